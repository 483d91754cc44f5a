/*
 * Result of an action as a status code plus a message, which Jackson maps to the JSON keys result
 * and error. New instances start as RESULT_ERROR with an empty message, and the setResult helpers
 * overwrite both fields together. toJSON and parseJSON convert to and from text, and parsing skips
 * any keys other than these two.
 */
package com.brirovia.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionResult implements ITransferJSON {
	/**
	 * Only RESULT_OK counts as success in isOk; zero and every negative code mean failure.
	 */
	public static final int RESULT_OK = 1;
	public static final int RESULT_ERROR = 0;
	public static final int RESULT_UNKNOW = -1;
	public static final int RESULT_NOT_LOGIN = -2;
	public static final int RESULT_NOT_PRIVILEGE = -3;
	public static final int RESULT_NO_TOKEN = -4;
	// JSON tags
	public static final String TAG_RESULT = "result";
	public static final String TAG_ERROR = "error";
	public static final String TAG_DATA = "data";

	@JsonProperty(value = "result")
	protected int result;

	@JsonProperty(value = "error")
	protected String error;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Defaults to failure, so a result that no step has marked OK reads as an error.
	 */
	public ActionResult() {
		this.result = RESULT_ERROR;
		this.error = "";
	}

	public void setResultError(int result, String error) {
		this.result = result;
		this.error = error;
	}

	/**
	 * The argument is stored in error even on success, so that field can carry an informational
	 * message.
	 */
	public void setResultOk(String error) {
		this.setResultError(RESULT_OK, error);
	}

	public void setResultError(String error) {
		this.setResultError(RESULT_ERROR, error);
	}

	public void setResultUnknow(String error) {
		this.setResultError(RESULT_UNKNOW, error);
	}

	/**
	 * Copies both fields from another result; a null argument throws NullPointerException.
	 */
	public void setActionResult(ActionResult actionResult) {
		this.setResult(actionResult.getResult());
		this.setError(actionResult.getError());
	}

	/**
	 * The copy is a plain ActionResult, so an instance of a subclass is reduced to just result and
	 * error.
	 */
	public ActionResult toActionResult() {
		ActionResult actionResult = new ActionResult();
		actionResult.setActionResult(this);
		return actionResult;
	}

	@JsonIgnore
	public boolean isOk() {
		if (this.result == RESULT_OK) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "ActionResult [result=" + result + ", error=" + error + "]";
	}

	@Override
	public String toJSON() throws IOException {
		String aResult = "";
		ObjectMapper mapper = new ObjectMapper();
		aResult = mapper.writeValueAsString(this);
		mapper = null;
		return aResult;
	}
	/**
	 * Returns null instead of throwing when the text can't be parsed or mapped. The exception is
	 * only printed, so callers must check for null.
	 */
	public static ActionResult parseJSON(String jsonStr) {
		ActionResult aResult = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jf = new JsonFactory();
			JsonParser jp = jf.createParser(jsonStr);
			if (jp != null) {
				aResult = mapper.readValue(jp, ActionResult.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return aResult;

	}
}
