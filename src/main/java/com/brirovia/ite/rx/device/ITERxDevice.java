/*
 * Holds the state of a receiver device on top of the shared device fields: the address of its
 * transmitter, its screen mode and its info display mode. Values arrive by copying another device
 * with assign, by parsing JSON, or from command replies routed through doRefresh.
 */
package com.brirovia.ite.rx.device;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.rx.display.InfoDisplayMode;
import com.brirovia.ite.rx.display.ScreenMode;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ITERxDevice extends ITEDevice {

	/**
	 * These start as an empty address, screen off and automatic info display until a copy, a parse
	 * or a reply sets them.
	 */
	protected String txDeviceIp = "";
	protected ScreenMode screenMode = ScreenMode.OFF;
	protected InfoDisplayMode infoDisplayMode = InfoDisplayMode.AUTO_MODE;

	public ITERxDevice() {
		super();
	}

	public String getTxDeviceIp() {
		return txDeviceIp;
	}

	public void setTxDeviceIp(String txDeviceIp) {
		this.txDeviceIp = txDeviceIp;
	}

	public ScreenMode getScreenMode() {
		return screenMode;
	}

	public void setScreenMode(ScreenMode screenMode) {
		this.screenMode = screenMode;
	}

	public InfoDisplayMode getInfoDisplayMode() {
		return infoDisplayMode;
	}

	public void setInfoDisplayMode(InfoDisplayMode infoDisplayMode) {
		this.infoDisplayMode = infoDisplayMode;
	}

	@Override
	public void assign(Object obj) {
		// Null is ignored. The parent copies the shared fields first, and the receiver fields are
		// copied only when the source is also a receiver device.
		if (obj == null)
			return;
		super.assign(obj);
		if (obj instanceof ITERxDevice) {
			ITERxDevice srcObj = (ITERxDevice) obj;
			setTxDeviceIp(srcObj.getTxDeviceIp());
			setScreenMode(srcObj.getScreenMode());
			setInfoDisplayMode(srcObj.getInfoDisplayMode());
		}
	}

	@Override
	public String toString() {
		return new StringBuilder("ITERxDevice=[").append(super.toString()).append(", txDeviceIp=").append(txDeviceIp)
				.append(", screenMode=").append(screenMode).append(", infoDisplayMode=").append(infoDisplayMode)
				.append("]").toString();
	}

	/**
	 * A new mapper is built on each call. Any parse or mapping failure is logged at trace level
	 * and yields null, so callers must check the result.
	 */
	public static ITERxDevice parseJSON(String jsonStr) {
		ITERxDevice aResult = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			JsonFactory jf = new JsonFactory();
			JsonParser jp = jf.createParser(jsonStr);
			if (jp != null) {
				aResult = mapper.readValue(jp, ITERxDevice.class);
			}
		} catch (Exception e) {
			LOGGER.trace(e.toString(), e);
		}
		return aResult;
	}

	// Applies a received command value to the matching RX property.
	@Override
	protected void doRefresh(CommandPayloads cmd, String value) {
		// The parent handles shared commands first. The switch then covers receiver commands only
		// and leaves any other id without further change.
		super.doRefresh(cmd, value);
		switch (cmd.getCommandId()) {
		case CommandPayloads.COMMAND_GET_RX_FIRMWARE_VERSION:
			// The firmware version reply is stored through the shared version setter.
			setVersion(value);
			break;
		case CommandPayloads.COMMAND_GET_SCREEN_MODE:
			// The reply text is converted by the enum's own lookup.
			setScreenMode(ScreenMode.getScreenMode(value));
			break;
		case CommandPayloads.COMMAND_GET_TX_DEVICE_IP:
			setTxDeviceIp(value);
			break;
		case CommandPayloads.COMMAND_GET_INFO_DISPLAY_MODE:
			setInfoDisplayMode(InfoDisplayMode.getInfoDisplayMode(value));
			break;
		}
	}

}
