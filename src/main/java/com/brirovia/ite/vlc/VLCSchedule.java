/*
 * Extends a week schedule with a file name, stored under the JSON key file_name. The file name is
 * added to validation, copying, equality and text output, each time after the parent's own
 * handling. parseJSON builds an instance from a JSON string with Jackson.
 */
package com.brirovia.ite.vlc;

import com.brirovia.ite.schedule.WeekSchedule;
import com.brirovia.utility.StrUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VLCSchedule extends WeekSchedule {
	public static final Logger LOGGER = LoggerFactory.getLogger(VLCSchedule.class.getName());

	public static final String TAG_FILE_NAME = "file_name";

	@JsonProperty(value = VLCSchedule.TAG_FILE_NAME)
	protected String fileName = "";

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public String isValid() {

		// An empty string means valid. The parent's message wins, so the file name is checked only
		// once the week schedule itself passes.
		String validStr=super.isValid();

		if (!StrUtil.isEmpty(validStr)) {
			return validStr;
		}

		if (StrUtil.isEmpty(fileName)) {
			return "file name is empty.";
		}

		return "";
	}

	public void assign(Object obj) {

		if (obj == null) {
			return;
		}

		super.assign(obj);

		// A source of any other type still gets the parent's fields copied, while fileName is left
		// as it was.
		if (obj instanceof VLCSchedule) {
			VLCSchedule srcObj = (VLCSchedule) obj;

			setFileName(srcObj.getFileName());
		}
	}

	@Override
	public String toString() {
		return new StringBuilder("VLCSchedule=[").append(super.toString()).append(", fileName=").append(fileName)
				.append("]").toString();
	}

	@Override
	public boolean equals(Object obj) {

		if (! super.equals(obj)) {
			return false;
		}

		if (obj instanceof VLCSchedule) {
			VLCSchedule srcObj = (VLCSchedule) obj;

			return Objects.equals(fileName, srcObj.getFileName());
		}

		return false;
	}

	public static VLCSchedule parseJSON(String jsonStr) {
		VLCSchedule aResult = null;

		try {

			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jf = new JsonFactory();

			JsonParser jp = jf.createParser(jsonStr);

			if (jp != null) {
				aResult = mapper.readValue(jp, VLCSchedule.class);
			}
		} catch (Exception e) {
			LOGGER.trace(e.toString(), e);
		}

		return aResult;
	}
}
