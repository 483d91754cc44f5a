/*
 * Group box that holds a screen-mode panel and an OSD-information panel and exposes their
 * selections as enum values. After a successful set command, it copies the chosen value into a
 * receiver device object so that the object matches what was sent. Captions can be swapped for
 * translated text.
 */
package com.brirovia.ite.rx.display.form;

import com.brirovia.form.GroupBox;
import com.brirovia.form.il8nStr;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.ITESearchedDevice;
import com.brirovia.ite.device.form.arrange.MiscGridBag;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.rx.display.InfoDisplayMode;
import com.brirovia.ite.rx.display.ScreenMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplaySetupPanel extends GroupBox {
	private static final long serialVersionUID = 1L;
	public static final Logger LOGGER = LoggerFactory.getLogger(DisplaySetupPanel.class.getName());
	public ScreenModePanel screenModePanel = null;
	public OSDInfoPanel osdInfoPanel = null;

	public DisplaySetupPanel() {
		super();
		add(screenModePanel = new ScreenModePanel("Screen Mode"));
		add(osdInfoPanel = new OSDInfoPanel("OSD Information"));

		// Each child panel is laid out around its own combo box, so the layout needs the combo
		// boxes to exist first.
		screenModePanel.setLayout(new MiscGridBag(screenModePanel.cbScreenMode));
		osdInfoPanel.setLayout(new MiscGridBag(osdInfoPanel.cbOSDInfo));
	}

	public DisplaySetupPanel(String caption) {
		this();
		setCaption(caption);
	}

	public ScreenMode getScreenMode() {
		return screenModePanel.getScreenMode();
	}

	public void setScreenMode(ScreenMode screenMode) {
		screenModePanel.setScreenMode(screenMode);
	}

	public InfoDisplayMode getOsdInfo() {
		return osdInfoPanel.getOsdInfo();
	}

	public void setOsdInfo(InfoDisplayMode osdInfo) {
		osdInfoPanel.setOsdInfo(osdInfo);
	}

	/**
	 * Only the two set command ids write to the device. The value comes from the panel's current
	 * selection, not from the command, so the selection must not change between sending and this
	 * call.
	 */
	protected void doCommandResult2Device(CommandPayloads cmd, ITEDevice device) {
		if (device instanceof ITERxDevice) {
			ITERxDevice dv = (ITERxDevice) device;
			switch (cmd.getCommandId()) {
			case CommandPayloads.COMMAND_SET_SCREEN_MODE:
				dv.setScreenMode(getScreenMode());
				break;
			case CommandPayloads.COMMAND_SET_INFO_DISPLAY_MODE:
				dv.setInfoDisplayMode(getOsdInfo());
				break;
			default:
				break;
			}
		} else {
			LOGGER.trace("device is not ITERxDevice");
		}
	}

	/**
	 * Skips null commands, get commands and commands where command_result() is false, so the
	 * device object changes only after a set command succeeds.
	 */
	public void CommandResult2Device(CommandPayloads cmd, ITEDevice device) {
		if (cmd == null || cmd.isGetCommand() || !cmd.command_result())
			return;
		doCommandResult2Device(cmd, device);
	}

	@Deprecated
	public void setDevice(ITESearchedDevice device) {
	}

	
	/**
	 * With a null il8n the captions keep their current text. The second argument of each call
	 * matches the caption given in the constructor.
	 */
	public void refreshIl8n(il8nStr il8n) {
		if (il8n == null)
			return;
		screenModePanel.setCaption(il8n.getString("ScreenMode", "Screen Mode"));
		osdInfoPanel.setCaption(il8n.getString("OSDInformation", "OSD Information"));
	}
}
