/*
 * Adds the TX firmware-version command to the shared device-info handling. Frames the parent
 * cannot map are matched here, and a command built here is filled from the frame with assign. On
 * refresh the parent updates its own fields first. A firmware-version reply then writes the TX and
 * encoder version strings to the panel, showing "-----" for either one that is empty. The panel is
 * held under its TX type as well as passed to the parent, which gives access to setVersion and
 * setEncoderVersion.
 */
package com.brirovia.ite.tx.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.tx.CommandGetTxFirmwareVersion;
import com.brirovia.ite.device.form.active.DeviceInfoActive;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.tx.form.TxDeviceInfoPanel;
import com.brirovia.utility.StrUtil;

public class TxDeviceInfoActive extends DeviceInfoActive {

	private TxDeviceInfoPanel deviceInfoPanel;
	
	public TxDeviceInfoActive(TxDeviceInfoPanel deviceInfoPanel){
		super(deviceInfoPanel);
		this.deviceInfoPanel = deviceInfoPanel;
	}
	
	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = super.doSendFrame2Command(sendFrame);
		if(result == null){
			// 父类无法处理的, 由子类处理.
			switch(sendFrame.getCommandId()){
				case CommandPayloads.COMMAND_GET_TX_FIRMWARE_VERSION:
					result = new CommandGetTxFirmwareVersion();
					break;
				default:
					break;
			}
			
			if(result != null){
				// Only commands created here are assigned; a command returned by the parent is
				// passed back as it is.
				result.assign(sendFrame);
			}
		}
		
		return result;
	}
	
	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value){
		super.doRefreshScreen(cmd, value);
		
		switch(cmd.getCommandId()){
			case CommandPayloads.COMMAND_GET_TX_FIRMWARE_VERSION:
				// The instanceof check guards the cast in case a command with this id has another
				// class.
				if(cmd instanceof CommandGetTxFirmwareVersion){
					CommandGetTxFirmwareVersion command = (CommandGetTxFirmwareVersion)cmd;
					String tmpStr = command.command_value_tx_firmware_version();
					// When StrUtil.isEmpty reports the string empty, a dash placeholder is shown
					// instead of a blank field.
					if(StrUtil.isEmpty(tmpStr)){
						tmpStr = "-----";
					}
					deviceInfoPanel.setVersion(tmpStr);
					
					tmpStr = command.command_value_encoder_firmware_version();
					if(StrUtil.isEmpty(tmpStr)){
						tmpStr = "-----";
					}
					deviceInfoPanel.setEncoderVersion(tmpStr);
				}
				
				break;
			default:
				break;
		}
	}
}
