/*
 * Sends edits from the TX setup panels to a device in doUpdate, after the parent's update. Each
 * bitrate, down-scale, video-out, low-delay and multicast value on the panels is compared with the
 * value cached on the ITETxDevice. For each difference, a set command is sent through ite and the
 * cache is written straight away. A device that is not an ITETxDevice gets only the parent's
 * update. The misc settings are sent only when the misc panel is a TxMiscSetupPanel.
 */
package com.brirovia.ite.tx.form.active;

import com.brirovia.ite.ITE;
import com.brirovia.ite.command.tx.CommandSetDownScaleMode;
import com.brirovia.ite.command.tx.CommandSetGroupVideoBitrate;
import com.brirovia.ite.command.tx.CommandSetLowDelayMode;
import com.brirovia.ite.command.tx.CommandSetMulticastMode;
import com.brirovia.ite.command.tx.CommandSetVideoOutMode;
import com.brirovia.ite.device.ITEDevice;
import com.brirovia.ite.device.form.DeviceIPSetupPanel;
import com.brirovia.ite.device.form.DeviceSelectPanel;
import com.brirovia.ite.device.form.ParamSetup2ButtonPanel;
import com.brirovia.ite.device.form.active.Setup2ButtonActive;
import com.brirovia.ite.tx.VideoGroupId;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.brirovia.ite.tx.form.DownscaleSetupPanel;
import com.brirovia.ite.tx.form.TxMiscSetupPanel;
import com.brirovia.ite.tx.form.VideoBitratePanel;
import com.brirovia.ite.tx.misc.MulticastMode;
import com.brirovia.ite.tx.misc.VideoOutMode;

public class TxSetup2ButtonActive extends Setup2ButtonActive {

	/**
	 * Set once in the constructor; doUpdate reads the FHD, HD and SD bitrates from it.
	 */
	public VideoBitratePanel videoBitratePanel;
	/**
	 * Its FHD and HD values are indexes, which VideoGroupId.getVideoGroupId turns into group ids
	 * before they are sent.
	 */
	public DownscaleSetupPanel downscaleSetupPanel;
	
	public TxSetup2ButtonActive(ITE ite, DeviceSelectPanel deviceSelectPanel
			, DeviceIPSetupPanel deviceIPSetupPanel
			, TxMiscSetupPanel miscSetupPanel
			, ParamSetup2ButtonPanel btnPanel
			, VideoBitratePanel videoBitratePanel
			, DownscaleSetupPanel downscaleSetupPanel){
		super(ite, deviceSelectPanel, deviceIPSetupPanel, miscSetupPanel, btnPanel);
		this.videoBitratePanel = videoBitratePanel;
		this.downscaleSetupPanel = downscaleSetupPanel;
	}

	@Override
	protected void doUpdate(ITEDevice oldDevice) {
		super.doUpdate(oldDevice);
		
		LOGGER.trace("TxSetup2ButtonActive doUpdate, " + oldDevice);
		
		// Only TX devices hold the cached bitrate, down-scale and misc values compared below.
		if(oldDevice instanceof ITETxDevice){
			ITETxDevice txDevice = (ITETxDevice)oldDevice;
			// 设置视频码率
			int fhd = videoBitratePanel.getFHD();
			int hd = videoBitratePanel.getHD();
			int sd = videoBitratePanel.getSD();
			
			// This is an else-if chain, so at most one bitrate group is sent per update; the first
			// changed group is sent now and ITE sends the next changed group, HD then SD, when the
			// reply to the one before comes.
			// The cast to short keeps only the low 16 bits of the panel value.
			if(fhd != txDevice.getVideoBitrateFHD()){
				ite.sendCommand(oldDevice, CommandSetGroupVideoBitrate.create_command_fhd((short)fhd));
				// The cache is written right after the send, so the next update compares against
				// the sent value; no device reply is awaited here.
				txDevice.setVideoBitrateFHD(fhd);
			}else if(hd != txDevice.getVideoBitrateHD()){
				ite.sendCommand(oldDevice, CommandSetGroupVideoBitrate.create_command_hd((short)hd));
				txDevice.setVideoBitrateHD(hd);
			}else if(sd != txDevice.getVideoBitrateSD()){
				ite.sendCommand(oldDevice, CommandSetGroupVideoBitrate.create_command_sd((short)sd));
				txDevice.setVideoBitrateSD(sd);
			}
			
			// 设置降采样
			int fhdIndex = downscaleSetupPanel.getFHD();
			if(fhdIndex != txDevice.getDownscaleFHD()){
				// FULL_HD names the group being scaled, and the target group comes from the
				// panel's index.
				ite.sendCommand(oldDevice, CommandSetDownScaleMode.create_command(VideoGroupId.FULL_HD, VideoGroupId.getVideoGroupId(fhdIndex)));
				txDevice.setDownscaleFHD((byte)VideoGroupId.getVideoGroupId(fhdIndex).getCode());
			}
			
			// HD is checked separately from FHD, so both down-scale commands can go out in one
			// update, unlike the bitrate chain.
			int hdIndex = downscaleSetupPanel.getHD();
			if(hdIndex != txDevice.getDownscaleHD()){
				ite.sendCommand(oldDevice, CommandSetDownScaleMode.create_command(VideoGroupId.HD, VideoGroupId.getVideoGroupId(hdIndex)));
				txDevice.setDownscaleHD((byte)VideoGroupId.getVideoGroupId(hdIndex).getCode());
			}
			
			// 视频源, 低延迟 和 组播
			if(miscSetupPanel instanceof TxMiscSetupPanel){
				TxMiscSetupPanel txMiscSetupPanel = (TxMiscSetupPanel)miscSetupPanel;
				VideoOutMode videoOutMode = txMiscSetupPanel.getVideoOutMode();
				if(videoOutMode != txDevice.getVideoOutMode()){
					ite.sendCommand(oldDevice, CommandSetVideoOutMode.create_command(videoOutMode));
					txDevice.setVideoOutMode(videoOutMode);
				}
				
				// Each of the three misc settings is compared and sent on its own, so one update
				// can send all three.
				boolean lowDelayMode = txMiscSetupPanel.getLowDelayMode();
				if(lowDelayMode != txDevice.isLowDelayMode()){
					ite.sendCommand(oldDevice, CommandSetLowDelayMode.create_command(lowDelayMode));
					txDevice.setLowDelayMode(lowDelayMode);
				}
				
				MulticastMode multicastMode = txMiscSetupPanel.getMulticastMode();
				if(multicastMode != txDevice.getMulticastMode()){
					ite.sendCommand(oldDevice, CommandSetMulticastMode.create_command(multicastMode));
					txDevice.setMulticastMode(multicastMode);
				}
			}
			
			
			
		}
	}
	
}
