/*
 * Overrides two DeviceBaseActive hooks for the display setup screen. One builds a typed command
 * object for each of the four screen-mode and info-display command ids found in a sent frame. The
 * other pushes values returned by the two get commands into the combo boxes of the panel passed to
 * the constructor.
 */
package com.brirovia.ite.rx.display.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.rx.CommandGetInfoDisplayMode;
import com.brirovia.ite.command.rx.CommandGetScreenMode;
import com.brirovia.ite.command.rx.CommandSetInfoDisplayMode;
import com.brirovia.ite.command.rx.CommandSetScreenMode;
import com.brirovia.ite.device.form.active.DeviceBaseActive;
import com.brirovia.ite.rx.display.form.DisplaySetupPanel;
import com.brirovia.ite.search.udp.SendFrame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplaySetupActive extends DeviceBaseActive {
	public static final Logger LOGGER = LoggerFactory.getLogger(DisplaySetupActive.class.getName());

	private DisplaySetupPanel displaySetupPanel;

	public DisplaySetupActive(DisplaySetupPanel displaySetupPanel) {
		this.displaySetupPanel = displaySetupPanel;
	}

	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;
		switch (sendFrame.getCommandId()) {
		case CommandPayloads.COMMAND_SET_SCREEN_MODE:
			result = new CommandSetScreenMode();
			break;
		case CommandPayloads.COMMAND_GET_SCREEN_MODE:
			result = new CommandGetScreenMode();
			break;
		case CommandPayloads.COMMAND_SET_INFO_DISPLAY_MODE:
			result = new CommandSetInfoDisplayMode();
			break;
		case CommandPayloads.COMMAND_GET_INFO_DISPLAY_MODE:
			result = new CommandGetInfoDisplayMode();
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {
		LOGGER.trace(getClass().getSimpleName() + " doRefreshScreen, " + cmd + ", value:" + value);
		String tmpStr = value;
		switch (cmd.getCommandId()) {
		case CommandPayloads.COMMAND_GET_SCREEN_MODE:
			displaySetupPanel.screenModePanel.setSelected(tmpStr);
			break;
		case CommandPayloads.COMMAND_GET_INFO_DISPLAY_MODE:
			displaySetupPanel.osdInfoPanel.setSelected(tmpStr);
			break;
		default:
			break;
		}
	}
}
