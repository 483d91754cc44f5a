/*
 * Adds three TX-only settings, video out mode, low delay and multicast, on top of the shared TX/RX
 * misc-setup handling. Set and get frames the parent does not map become the matching command
 * objects here; unlike TxDeviceInfoActive, this class makes no assign call. On refresh the parent
 * handles its own ids first. The string value passed in for a get reply is then routed to the
 * panel setter for that id, and set replies change nothing here.
 */
package com.brirovia.ite.tx.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.tx.CommandGetLowDelayMode;
import com.brirovia.ite.command.tx.CommandGetMulticastMode;
import com.brirovia.ite.command.tx.CommandGetVideoOutMode;
import com.brirovia.ite.command.tx.CommandSetLowDelayMode;
import com.brirovia.ite.command.tx.CommandSetMulticastMode;
import com.brirovia.ite.command.tx.CommandSetVideoOutMode;
import com.brirovia.ite.rx.form.active.TxRxMiscSetupActive;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.tx.form.TxMiscSetupPanel;

public class TxMiscSetupActive extends TxRxMiscSetupActive {

	private TxMiscSetupPanel miscSetupPanel;
	
	public TxMiscSetupActive(TxMiscSetupPanel miscSetupPanel){
		super(miscSetupPanel);
		this.miscSetupPanel = miscSetupPanel;
	}

	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = super.doSendFrame2Command(sendFrame);
		// Parent mappings take priority; this switch runs only when the parent returned null.
		if(result == null){
			// 父类无法处理的, 由子类处理.
			switch(sendFrame.getCommandId()){
				case CommandPayloads.COMMAND_SET_VIDEO_OUT_MODE:
					result = new CommandSetVideoOutMode();
					break;
				case CommandPayloads.COMMAND_GET_VIDEO_OUT_MODE:
					result = new CommandGetVideoOutMode();
					break;
				case CommandPayloads.COMMAND_SET_LOW_DELAY_MODE:
					result = new CommandSetLowDelayMode();
					break;
				case CommandPayloads.COMMAND_GET_LOW_DELAY_MODE:
					result = new CommandGetLowDelayMode();
					break;
				case CommandPayloads.COMMAND_SET_MULTICAST_MODE:
					result = new CommandSetMulticastMode();
					break;
				case CommandPayloads.COMMAND_GET_MULTICAST_MODE:
					result = new CommandGetMulticastMode();
					break;
				default:
					break;
			}
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value){
		super.doRefreshScreen(cmd, value);
		
		String tmpStr = value;
		
		switch(cmd.getCommandId()){
			case CommandPayloads.COMMAND_GET_VIDEO_OUT_MODE:
				// Video out and multicast modes are passed on as the raw string and are not
				// converted here.
				miscSetupPanel.setVideoOutMode(tmpStr);
				break;
			case CommandPayloads.COMMAND_GET_LOW_DELAY_MODE:
				// Low delay is on only when the value is exactly "1"; any other string, including
				// null, turns it off.
				miscSetupPanel.setLowDelayMode("1".equals(tmpStr));
				break;
			case CommandPayloads.COMMAND_GET_MULTICAST_MODE:
				miscSetupPanel.setMulticastMode(tmpStr);
				break;
			default:
				break;
		}
	}
}
