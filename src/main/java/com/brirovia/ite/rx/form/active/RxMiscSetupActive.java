/*
 * Adds the TV wall query to the receiver misc-setup controller. Once the shared Tx/Rx ids are
 * checked, a get-TV-wall frame becomes a CommandGetTVWall, and its reply is split into the panel's
 * mode and window fields.
 */
package com.brirovia.ite.rx.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.rx.CommandGetTVWall;
import com.brirovia.ite.rx.form.RxMiscSetupPanel;
import com.brirovia.ite.rx.misc.TVWallMode;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.utility.StrUtil;

public class RxMiscSetupActive extends TxRxMiscSetupActive {
	private RxMiscSetupPanel miscSetupPanel;
	
	public RxMiscSetupActive(RxMiscSetupPanel panel){
		super(panel);
		miscSetupPanel = panel;
	}
	
	protected CommandPayloads doSendFrame2Command(final SendFrame frame){
		CommandPayloads command = super.doSendFrame2Command(frame);
		// Only reached when the parent mapped nothing.
		if(command == null){
			switch(frame.getCommandId()){
			case CommandPayloads.COMMAND_GET_TV_WALL:
				command = new CommandGetTVWall();
				break;
			default:
				break;
			}
		}
		return command;
	}
	
	protected void doRefreshScreen(CommandPayloads command, String value){
		super.doRefreshScreen(command, value);
		String tmpStr = value;
		switch(command.getCommandId()){
		case CommandPayloads.COMMAND_GET_TV_WALL:
			// The reply must be comma-separated decimal text: mode, x, y, width, height. For
			// example, "1,0,0,960,540" passes 1 to TVWallMode.getMode and sets the window to x 0,
			// y 0, width 960, height 540. Fewer than five fields throws
			// ArrayIndexOutOfBoundsException, non-numeric text throws NumberFormatException, and
			// an empty reply leaves the panel unchanged.
			if(!StrUtil.isEmpty(tmpStr)){
				String[] strArray = tmpStr.split(",");
				miscSetupPanel.setTVWallMode(TVWallMode.getMode(Integer.parseInt(strArray[0], 10)));
				miscSetupPanel.setTVWallX(Integer.parseInt(strArray[1], 10));
				miscSetupPanel.setTVWallY(Integer.parseInt(strArray[2], 10));
				miscSetupPanel.setTVWallWidth(Integer.parseInt(strArray[3], 10));
				miscSetupPanel.setTVWallHeight(Integer.parseInt(strArray[4], 10));
			}
			break;
		default:
			break;
		}
	}
}
