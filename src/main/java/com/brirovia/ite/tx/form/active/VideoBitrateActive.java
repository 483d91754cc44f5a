/*
 * Decodes group video-bitrate replies and writes a get reply's value into the panel field for one
 * video group. The group is held in videoGroupId, which defaults to FULL_HD. doSendFrame2Command
 * passes it to each command it builds, so setVideoGroupId must be called before a reply for
 * another group is processed. doRefreshScreen parses the reply string as a base-10 int and chooses
 * the FHD, HD or SD setter by that same group.
 */
package com.brirovia.ite.tx.form.active;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.tx.CommandGetGroupVideoBitrate;
import com.brirovia.ite.command.tx.CommandSetGroupVideoBitrate;
import com.brirovia.ite.device.form.active.DeviceBaseActive;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.tx.VideoGroupId;
import com.brirovia.ite.tx.form.VideoBitratePanel;

public class VideoBitrateActive extends DeviceBaseActive {

	private VideoBitratePanel videoBitratePanel;
	/**
	 * Shared by the command factory and the refresh step; changing it between a send and its reply
	 * changes which panel field the reply lands in.
	 */
	private VideoGroupId videoGroupId = VideoGroupId.FULL_HD;
	
	public VideoBitrateActive(VideoBitratePanel videoBitratePanel){
		this.videoBitratePanel = videoBitratePanel;
	}

	@Override
	protected CommandPayloads doSendFrame2Command(SendFrame sendFrame) {
		CommandPayloads result = null;
		switch(sendFrame.getCommandId()){
			case CommandPayloads.COMMAND_SET_GROUP_VIDEO_BIT_RATE:
				result = new CommandSetGroupVideoBitrate(videoGroupId);
				break;
			case CommandPayloads.COMMAND_GET_GROUP_VIDEO_BIT_RATE:
				result = new CommandGetGroupVideoBitrate(videoGroupId);
				break;
			default:
				break;
		}
		
		return result;
	}

	@Override
	protected void doRefreshScreen(CommandPayloads cmd, String value) {
		String tmpStr = value;

		switch(cmd.getCommandId()){
			case CommandPayloads.COMMAND_GET_GROUP_VIDEO_BIT_RATE:
				// Integer.parseInt throws NumberFormatException for a null, empty or non-numeric
				// value, and nothing here catches it.
				int bitrate = Integer.parseInt(tmpStr, 10);

				switch(videoGroupId){
					case FULL_HD:
						videoBitratePanel.setFHD(bitrate);
						break;
					case HD:
						videoBitratePanel.setHD(bitrate);
						break;
					case SD:
						videoBitratePanel.setSD(bitrate);
						break;
					// For any other group the parsed bitrate is dropped and the panel is left
					// unchanged.
					default:
						break;
				}
				
				break;
			default:
				break;
		}
	}
	
	public VideoGroupId getVideoGroupId() {
		return videoGroupId;
	}

	public void setVideoGroupId(VideoGroupId videoGroupId) {
		this.videoGroupId = videoGroupId;
	}
	
}
