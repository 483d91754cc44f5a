/*
 * Builds the command that sets the bitrate of one video group as a three-byte payload: the group
 * code, then the bitrate. The group is also kept as a field so that assign and toString carry it.
 */
package com.brirovia.ite.command.tx;

import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSet;
import com.brirovia.ite.tx.VideoGroupId;
import com.brirovia.utility.IntUtil;
import com.brirovia.utility.StrUtil;

public class CommandSetGroupVideoBitrate extends CommandSet {
	protected VideoGroupId videoGroupId = VideoGroupId.SD;

	public CommandSetGroupVideoBitrate(VideoGroupId videoGroupId) {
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
		if (src == null) {
			return;
		}

		super.assign(src);
		if (src instanceof CommandSetGroupVideoBitrate) {
			CommandSetGroupVideoBitrate obj = (CommandSetGroupVideoBitrate) src;
			setVideoGroupId(obj.getVideoGroupId());
		}

	}

	@Override
	public String toString() {
		String result = "CommandSetGroupVideoBitrate=[" + "commandId=" + commandId + ", payloadSize=" + payloadSize;
		result += ", videoGroupId=" + videoGroupId;
		result += ", payloads=" + StrUtil.bytes2HEX(payloads);
		result += "]";
		return result;
	}

	public static CommandPayloads create_command(VideoGroupId videoGroupId, short bitrate) {
		// A negative bitrate gives null, so callers must check the result. The accepted range is 0
		// to 32767.
		if (bitrate < 0) {
			return null;
		}

		CommandSetGroupVideoBitrate obj = new CommandSetGroupVideoBitrate(videoGroupId);
		obj.command_initial();

		// Byte 0 holds the group code, cut to a byte, and the bitrate goes after it.
		obj.payloads[0] = (byte) videoGroupId.getCode();

		// in 2 bytes big endian
		byte[] b = IntUtil.shortTo2ByteArrayBE(bitrate);

		// Writes from offset 1. For example, bitrate 1000 (0x03E8) makes bytes 1 and 2 into 0x03
		// 0xE8.
		obj.fillPayloads(b, 1);

		return obj;
	}

	/**
	 * These shorthands fix the group and still return null for a negative bitrate.
	 */
	public static CommandPayloads create_command_fhd(short bitrate) {
		return create_command(VideoGroupId.FULL_HD, bitrate);
	}

	public static CommandPayloads create_command_hd(short bitrate) {
		return create_command(VideoGroupId.HD, bitrate);
	}

	public static CommandPayloads create_command_sd(short bitrate) {
		return create_command(VideoGroupId.SD, bitrate);
	}

	@Override
	public void command_initial() {
		commandId = COMMAND_SET_GROUP_VIDEO_BIT_RATE;

		// VideoGroupId : 1 byte
		// bitrate: 2 bytes
		initialPayloads(3);

	}
}
