/*
 * Extends the Update button action for receivers: after the base update, it pushes display and
 * TV-wall settings from the display and misc panels to the selected device. Screen mode and
 * on-screen info mode are sent only when they differ from the values cached on the ITERxDevice.
 * The cache is set after each send, so a repeated Update sends neither again. TV wall mode and
 * window are sent on every call, with the window first clipped to the 1920 by 1080 bound.
 */
package com.brirovia.ite.rx.form.active;

import com.brirovia.ite.ITE;
import com.brirovia.ite.command.rx.CommandSetInfoDisplayMode;
import com.brirovia.ite.command.rx.CommandSetScreenMode;
import com.brirovia.ite.command.rx.CommandSetTVWallMode;
import com.brirovia.ite.command.rx.CommandSetTVWallWnd;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;
import com.brirovia.ite.device.form.DeviceSelectPanel;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;
import com.brirovia.ite.device.form.active.Setup2ButtonActive;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.rx.display.InfoDisplayMode;
import com.brirovia.ite.rx.display.ScreenMode;
import com.brirovia.ite.rx.display.form.DisplaySetupPanel;
import com.brirovia.ite.rx.form.RxMiscSetupPanel;
import com.brirovia.ite.rx.misc.TVWallMode;

public class RxSetup2ButtonActive extends Setup2ButtonActive{
	/**
	 * Kept here because the superclass constructor receives only the misc panel; this is where
	 * screen and OSD modes are read from.
	 */
	public DisplaySetupPanel displaySetupPanel;
	public RxMiscSetupPanel miscSetupPanel;
	
	public RxSetup2ButtonActive(ITE ite, DeviceSelectPanel deviceSelectPanel, DeviceIPSetupPanel deviceIPSetupPanel, 
			RxMiscSetupPanel miscSetupPanel, ParamSetup2ButtonPanel setupButtonPanel, 
			DisplaySetupPanel displaySetupPanel){
		super(ite, deviceSelectPanel, deviceIPSetupPanel, miscSetupPanel, setupButtonPanel);
		this.displaySetupPanel = displaySetupPanel;
		this.miscSetupPanel = miscSetupPanel;
	}
	
	protected void doUpdate(final ITEDevice device){
		super.doUpdate(device);
		LOGGER.trace("RxSetup2ButtonActive doUpdate, " + device);
		
		// Devices that are not ITERxDevice get only the base update.
		if(device instanceof ITERxDevice){
			ITERxDevice rxDevice = (ITERxDevice)device;
			// ScreenMode
			ScreenMode curScreenMode = displaySetupPanel.getScreenMode();
			if(curScreenMode != rxDevice.getScreenMode()){
				ite.sendCommand(device, CommandSetScreenMode.create_command(curScreenMode));
				rxDevice.setScreenMode(curScreenMode);
			}
			// OSD
			InfoDisplayMode curOsdMode = displaySetupPanel.getOsdInfo();
			if(curOsdMode != rxDevice.getInfoDisplayMode()){
				ite.sendCommand(device, CommandSetInfoDisplayMode.create_command(curOsdMode));
				rxDevice.setInfoDisplayMode(curOsdMode);
			}

			// TVWall mode
			TVWallMode tvWallMode = miscSetupPanel.getTVWallMode();
			ite.sendCommand(device, CommandSetTVWallMode.create_command(tvWallMode));
			// TVWall wnd
			int x = miscSetupPanel.getTVWallX();
			int y = miscSetupPanel.getTVWallY();
			int width = miscSetupPanel.getTVWallWidth();
			int height = miscSetupPanel.getTVWallHeight();
			// Clips width so that x + width never exceeds 1920 and writes the clipped value back
			// to the panel. For example, x=1000 and width=1200 give 2200, so width becomes 920.
			// Height is clipped against 1080 the same way.
			if(x + width > 1920){
				width = 1920 - x;
				miscSetupPanel.setTVWallWidth(width);
			}
			if(y + height > 1080){
				height = 1080 - y;
				miscSetupPanel.setTVWallHeight(height);
			}
			// Sent after clipping, so the device and the panel hold the same window.
			ite.sendCommand(device, CommandSetTVWallWnd.create_command(x, y, width, height));
			
		}
	}
}
