/*
 * Models a transmitter group: a named record from the DataIdName base plus the id of one Tx
 * device, serialized to JSON as group_name and tx_device_id. The name lives in the base class, and
 * the group-name accessors only relay to it so Jackson can map it under its own key. Validation,
 * copying and equality start from the base behaviour and then add the device id and a limit on
 * name length.
 */
package com.brirovia.ite.txgroup;

import com.brirovia.data.DataIdName;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

public class TxGroup extends DataIdName {
	/**
	 * Upper bound checked by isValid: a 33-character name is rejected and a 32-character name
	 * passes.
	 */
	public static final int TX_GROUP_NAME_MAX_LEN = 32;

	// -----------------------------------------------------------
	// field name
	// -----------------------------------------------------------
	public static final String TAG_GROUP_NAME = "group_name";
	public static final String TAG_TX_DEVICE_ID = "tx_device_id";

	// -----------------------------------------------------------
	// properties
	// -----------------------------------------------------------
	@JsonProperty(TAG_TX_DEVICE_ID)
	protected int txDeviceId = 0;

	// -----------------------------------------------------------
	// constructor/destructor
	// -----------------------------------------------------------
	public TxGroup() {
		super();
	}

	public TxGroup(final String groupName) {
		super(groupName);
	}

	// -----------------------------------------------------------
	// properties
	// -----------------------------------------------------------
	@JsonProperty(TAG_GROUP_NAME)
	public String getGroupName() {
		return super.getName();
	}

	@JsonProperty(TAG_GROUP_NAME)
	public void setGroupName(final String groupName) {
		super.setName(groupName);
	}

	public int getTxDeviceId() {
		return txDeviceId;
	}

	public void setTxDeviceId(final int txDeviceId) {
		this.txDeviceId = txDeviceId;
	}

	// -----------------------------------------------------------
	// public methods
	// -----------------------------------------------------------
	@Override
	public String isValid() {
		// The base checks run first and their message wins; the length is checked only when they
		// return an empty string.
		String validStr = super.isValid();
		if (!StrUtil.isEmpty(validStr)) {
			return validStr;
		}

		if (this.getGroupName().length() > TX_GROUP_NAME_MAX_LEN) {
			return "group name length is too long. max is " + TX_GROUP_NAME_MAX_LEN + ".";
		}

		return "";
	}

	@Override
	public void assign(final Object obj) {
		if (obj == null) return;

		// The base copy happens even for a source that is not a TxGroup; the device id is copied
		// only when the source is a TxGroup.
		super.assign(obj);

		if (obj instanceof TxGroup) {
			final TxGroup srcObj = (TxGroup) obj;
			this.setTxDeviceId(srcObj.getTxDeviceId());
		}
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("TxGroup=[")
				.append("id=").append(id)
				.append(", groupName=").append(this.getGroupName())
				.append(", txDeviceId=").append(txDeviceId)
				.append("]")
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality looks only at the group name and the device id, so two groups with different
		// ids but the same name and device compare equal.
		if (obj instanceof TxGroup) {
			final TxGroup srcObj = (TxGroup) obj;

			if (!Objects.equals(this.getGroupName(), srcObj.getGroupName())) return false;
			if (this.txDeviceId != srcObj.getTxDeviceId()) return false;

			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns null rather than throwing when the text cannot be parsed or mapped; the cause is
	 * logged at trace level only.
	 */
	public static TxGroup parseJSON(final String jsonStr) {
		TxGroup aResult = null;
		try {
			final ObjectMapper mapper = new ObjectMapper();
			final JsonFactory jf = new JsonFactory();
			final JsonParser jp = jf.createParser(jsonStr);

			if (jp != null) {
				aResult = mapper.readValue(jp, TxGroup.class);
			}
		}
		catch(Exception e) {
			LOGGER.trace(e.toString(), e);
		}
		return aResult;
	}
}
