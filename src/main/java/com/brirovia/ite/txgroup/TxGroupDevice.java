/*
 * Models the link between a Tx group and an Rx device: an id from DataId plus the group id and the
 * Rx device id, serialized as tx_group_id and rx_device_id. Validation checks the two link ids,
 * assign copies them from another instance, and equality compares only that pair. parseJSON builds
 * an instance from JSON text.
 */
package com.brirovia.ite.txgroup;

import com.brirovia.data.DataId;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TxGroupDevice extends DataId {
	public static final Logger LOGGER = LoggerFactory.getLogger(TxGroupDevice.class.getName()) ;

	// -----------------------------------------------------------
	// field name
	// -----------------------------------------------------------
	public static final String TAG_TX_GROUP_ID = "tx_group_id";
	public static final String TAG_RX_DEVICE_ID = "rx_device_id";

	// -----------------------------------------------------------
	// properties
	// -----------------------------------------------------------
	@JsonProperty(TAG_TX_GROUP_ID)
	protected int txGroupId = 0;

	@JsonProperty(TAG_RX_DEVICE_ID)
	protected int rxDeviceId = 0;

	// -----------------------------------------------------------
	// properties
	// -----------------------------------------------------------
	public int getTxGroupId() {
		return txGroupId;
	}

	public void setTxGroupId(final int txGroupId) {
		this.txGroupId = txGroupId;
	}

	public int getRxDeviceId() {
		return rxDeviceId;
	}

	public void setRxDeviceId(final int deviceId) {
		this.rxDeviceId = deviceId;
	}

	// -----------------------------------------------------------
	// public methods
	// -----------------------------------------------------------
	@Override
	public String isValid() {
		// Checking stops at the first failure, so when both ids are bad only the group id message
		// is reported; an empty string means valid.
		if (!DataId.isValidId(this.txGroupId)) {
			return "group id is Invalid.";
		}

		if (!DataId.isValidId(this.rxDeviceId)) {
			return "Rx device id is Invalid.";
		}
		return "";
	}

	@Override
	public void assign(final Object obj) {
		if (obj == null) return;

		// The base copy runs for any non-null source; the two link ids are copied only when the
		// source is also a TxGroupDevice.
		super.assign(obj);

		if (obj instanceof TxGroupDevice) {
			final TxGroupDevice srcObj = (TxGroupDevice) obj;
			this.setTxGroupId(srcObj.getTxGroupId());
			this.setRxDeviceId(srcObj.getRxDeviceId());
		}
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("TxGroupDevice=[")
				.append(super.toString())
				.append(", txGroupId=").append(txGroupId)
				.append(", rxDeviceId=").append(rxDeviceId)
				.append("]")
				.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		// Two links are equal when both the group id and the Rx device id match, whatever their
		// own ids, so the pair rather than the record id decides equality.
		if (obj instanceof TxGroupDevice) {
			final TxGroupDevice srcObj = (TxGroupDevice) obj;

			if (this.txGroupId != srcObj.txGroupId) return false;
			if (this.rxDeviceId != srcObj.rxDeviceId) return false;

			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Builds a fresh mapper and parser on each call; any parse or mapping error yields null and is
	 * logged at trace level only.
	 */
	public static TxGroupDevice parseJSON(final String jsonStr) {
		TxGroupDevice aResult = null;
		try {
			final ObjectMapper mapper = new ObjectMapper();
			final JsonFactory jf = new JsonFactory();
			final JsonParser jp = jf.createParser(jsonStr);

			if (jp != null) {
				aResult = mapper.readValue(jp, TxGroupDevice.class);
			}
		}
		catch(Exception e) {
			LOGGER.trace(e.toString(), e);
		}
		return aResult;
	}
}
