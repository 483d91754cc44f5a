/*
 * Turns replies to the video down-scale mode commands into command objects and shows a successful
 * get reply's FHD and HD values on the downscale panel. doSendFrame2Command chooses the command
 * class by the frame's command id and returns null for any other id. refreshScreen converts the
 * received frame with the inherited sendFrame2Command and acts only when a command comes back.
 * doRefreshScreen is left empty, so all panel updates happen in refreshScreen.
 */
package com.brirovia.ite.tx.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.tx.CommandGetDownScaleMode;
import com.brirovia.ite.command.tx.CommandSetDownScaleMode;
import com.brirovia.ite.device.form.active.DeviceBaseActive;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.tx.form.DownscaleSetupPanel;

public class DownscaleSetupActive extends DeviceBaseActive {

	private DownscaleSetupPanel downscaleSetupPanel;
	
	public DownscaleSetupActive(DownscaleSetupPanel downscaleSetupPanel){
		this.downscaleSetupPanel = downscaleSetupPanel;
	}
	
	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;
		switch(sendFrame.getCommandId()){
			case CommandPayloads.COMMAND_SET_VIDEO_DOWN_SCALE_MODE:
				result = new CommandSetDownScaleMode();
				break;
			case CommandPayloads.COMMAND_GET_VIDEO_DOWN_SCALE_MODE:
				result = new CommandGetDownScaleMode();
				break;
			default:
				break;
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {

	}

	@Override
	public void refreshScreen(SendFrame recFrame) {
		LOGGER.trace("DownscaleSetupActive refreshScreen, " + recFrame);
		CommandPayloads cmd = sendFrame2Command(recFrame);
		if(cmd != null){
			if(cmd.command_result()){
				// command execute ok.
				if(cmd instanceof CommandGetDownScaleMode){
					CommandGetDownScaleMode command = (CommandGetDownScaleMode)cmd;
					downscaleSetupPanel.setFHD(command.command_value_fhd());
					downscaleSetupPanel.setHD(command.command_value_hd());
				}
			}else{
				// command execute is not ok.
				LOGGER.trace("DownscaleSetupActive refreshScreen cmd execute is not ok.");
				// On a failed reply the panel is reset to FHD 0 and HD 1 instead of keeping what
				// it showed before.
				downscaleSetupPanel.setFHD((byte)0);
				downscaleSetupPanel.setHD((byte)1);
			}
		}
	}
	
}
