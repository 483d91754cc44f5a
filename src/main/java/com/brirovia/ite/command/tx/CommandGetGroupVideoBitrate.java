/*
 * Queries the video bitrate of one group. The request carries the group code in its single payload
 * byte, and the bitrate is read from reply bytes 1 and 2.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.tx.VideoGroupId;
import com.brirovia.utility.StrUtil;

public class CommandGetGroupVideoBitrate extends CommandPayloads {
	protected VideoGroupId videoGroupId = VideoGroupId.SD;

	public CommandGetGroupVideoBitrate(VideoGroupId videoGroupId) {
		this.videoGroupId = videoGroupId;
	}

	public VideoGroupId getVideoGroupId() {
		return videoGroupId;
	}

	public void setVideoGroupId(VideoGroupId videoGroupId) {
		this.videoGroupId = videoGroupId;
	}

	@Override
	public void assign(Object src) {
		// A null source leaves this object unchanged. A source of another type gets only what
		// super.assign copies and keeps this group id.
		if (src == null) {
			return;
		}

		super.assign(src);
		if (src instanceof CommandGetGroupVideoBitrate) {
			CommandGetGroupVideoBitrate obj = (CommandGetGroupVideoBitrate) src;
			setVideoGroupId(obj.getVideoGroupId());
		}

	}

	@Override
	public String toString() {
		String result = "CommandGetGroupVideoBitrate=[" + "commandId=" + commandId + ", payloadSize=" + payloadSize;
		result += ", videoGroupId=" + videoGroupId;
		result += ", payloads=" + StrUtil.bytes2HEX(payloads);
		result += "]";
		return result;
	}

	public static CommandPayloads create_command(VideoGroupId videoGroupId) {
		CommandGetGroupVideoBitrate obj = new CommandGetGroupVideoBitrate(videoGroupId);
		obj.command_initial();

		// Written after command_initial has sized payloads to one byte, and the code is cut to a
		// byte.
		obj.payloads[0] = (byte) videoGroupId.getCode();

		return obj;
	}

	public Integer command_value() {
		if (command_result() && payloadSize >=2+1) {
			// The short is widened as unsigned, so bytes 0xFF 0xFF give 65535, not -1. A failed
			// result or a reply shorter than three bytes gives 0.
			return Short.toUnsignedInt(SendFrame.bytes2Short(payloads, 1));
		}
		return 0;
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_GET_GROUP_VIDEO_BIT_RATE;
		initialPayloads(1);
	}

	@Override
	public String command_value_string() {
		return command_value().toString();
	}

}
