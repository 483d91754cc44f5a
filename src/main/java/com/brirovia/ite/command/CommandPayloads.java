/*
 * Base of the device commands: holds a numeric command id and a byte payload that subclasses
 * decode. Each subclass here sets its id and a zeroed request payload in command_initial, and its
 * create_command builds an instance and calls that. Once a reply payload is stored via setPayloads
 * or assign, command_result and command_value read it. By default byte 0 is a status where 0 means
 * success and byte 1 is the first value. Several subclasses override payloadsIsExecOk or
 * commandResultFirstValue for replies without that status byte.
 */
package com.brirovia.ite.command;

import com.brirovia.utility.StrUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 所有解壓縮指令的parent, 包含一些解壓縮指令共用功能
 *
 */
public class CommandPayloads {
	public static final Logger LOGGER = LoggerFactory.getLogger(CommandPayloads.class.getName());
	/**
	 * These three ids sit at the top of the 16-bit range, and none of the command ids below uses
	 * them.
	 */
	public static final int TIMEOUT_COMMAND_ID = 0xFFFD;
	public static final int UNSUPPORT_COMMAND_ID = 0xFFFE;
	public static final int CORRUPTED_COMMAND_ID = 0xFFFF;
	public static final short COMMAND_SET_DHCP_MODE = 0x0001;
	public static final short COMMAND_SET_IP_ADDRESS = 0x0003;
	public static final short COMMAND_SET_GROUP_ID = 0x0005;
	public static final short COMMAND_SET_UART_BAUD_RATE = 0x0007;
	public static final short COMMAND_SET_MAC_ADDRESS = 0x0009;
	public static final short COMMAND_SET_SESSION_KEY = 0x000B;
	public static final short COMMAND_GET_LAN_STATUS = 0x000D;
	public static final short COMMAND_GET_SOURCE_HDCP_STATUS = 0x000F;
	public static final short COMMAND_GET_VIDEO_LOCK_STATUS = 0x0011;
	public static final short COMMAND_GET_GROUP_ID = 0x0013;
	public static final short COMMAND_GET_DHCP_MODE = 0x0015;
	public static final short COMMAND_GET_UART_BAUD_RATE = 0x0017;
	public static final short COMMAND_GET_IP_ADDRESS = 0x0019;
	public static final short COMMAND_GET_MAC_ADDRESS = 0x001B;
	public static final short COMMAND_SET_DEVICE_NAME = 0x001D;
	public static final short COMMAND_GET_DEVICE_NAME = 0x001F;
	public static final short COMMAND_GET_DEVICE_IP = 0x0021;
	public static final short COMMAND_FACTORY_RESET = 0x0023;
	public static final short COMMAND_SET_UPGRADE_FIRMWARE = 0x0025;
	public static final short COMMAND_GET_UPGRADE_STATE = 0x0027;
	public static final short COMMAND_GET_IP_CONFIG = 0x0029;
	public static final short COMMAND_SET_COMPANY_ID= 0x002B;
	public static final short COMMAND_GET_COMPANY_ID= 0x002D;
	public static final short COMMAND_SET_STREAMING_MODE= 0x002F;
	public static final short COMMAND_GET_STREAMING_MODE= 0x0031;

	public static final short COMMAND_REBOOT = 0x00F0;
	public static final short COMMAND_SET_DATA_TO_MCU = 0x01F2;
	public static final short COMMAND_GET_DATA_FROM_MCU = 0x01F4;
	
	public static final short COMMAND_SET_SCREEN_MODE = 0x0101;
	public static final short COMMAND_GET_SCREEN_MODE = 0x0105;
	public static final short COMMAND_GET_TX_DEVICE_IP = 0x0107;
	public static final short COMMAND_SET_INFO_DISPLAY_MODE = 0x0109;
	public static final short COMMAND_GET_INFO_DISPLAY_MODE = 0x010B;
	public static final short COMMAND_GET_RX_FIRMWARE_VERSION = 0x010D;
	public static final short COMMAND_SET_TV_WALL_MODE = 0x010F;
	public static final short COMMAND_SET_TV_WALL_WND = 0x0111;
	public static final short COMMAND_GET_TV_WALL = 0x0113;
	/**
	 * This block reuses the values of the block above, e.g. 0x0101 is both COMMAND_SET_SCREEN_MODE
	 * and COMMAND_SET_GROUP_VIDEO_BIT_RATE, so an id alone does not identify one of these
	 * commands.
	 */
	public static final short COMMAND_SET_GROUP_VIDEO_BIT_RATE = 0x0101;
	public static final short COMMAND_SET_VIDEO_OUT_MODE = 0x0105;
	public static final short COMMAND_SET_VIDEO_DOWN_SCALE_MODE = 0x0107;
	public static final short COMMAND_GET_GROUP_VIDEO_BIT_RATE = 0x0109;
	public static final short COMMAND_GET_VIDEO_OUT_MODE = 0x010B;
	public static final short COMMAND_GET_VIDEO_DOWN_SCALE_MODE = 0x010D;
	public static final short COMMAND_GET_TX_FIRMWARE_VERSION = 0x010F;
	public static final short COMMAND_SET_LOW_DELAY_MODE= 0x0111;
	public static final short COMMAND_GET_LOW_DELAY_MODE= 0x0113;
	public static final short COMMAND_SET_MULTICAST_MODE = 0x0115;
	public static final short COMMAND_GET_MULTICAST_MODE = 0x0117;
	
	/**
	 * Held as an int, which fits the 0xFFFD–0xFFFF ids; the short constants are all positive, so
	 * they widen unchanged.
	 */
	protected int commandId = 0;
	protected byte[] payloads;
	/**
	 * Tracks payloads.length, or 0 when payloads is null. Each setter in this class updates both
	 * fields together.
	 */
	protected short payloadSize = 0;

	public int getCommandId() {
		return commandId;
	}
	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public byte[] getPayloads() {
		return payloads;
	}
	/**
	 * Stores the caller's array itself, not a copy, so later changes to it show in this command. A
	 * null array sets the size to 0.
	 */
	public void setPayloads(byte[] payloads) {
		this.payloads = payloads;
		if(payloads != null){
			this.payloadSize = (short) (payloads==null?0:payloads.length);
		}else{
			this.payloadSize = 0;
		}
	}
	/**
	 * Allocates a zero-filled array of the given size, e.g. 1 gives {0x00}. A zero or negative
	 * size leaves payloads null and the size 0.
	 */
	public void initialPayloads(int payloadSize){
		if(payloadSize>0){
			this.payloadSize = (short) payloadSize;
			this.payloads = new byte[payloadSize];
			for(int i=0 ; i<payloadSize ; i++){
				this.payloads[i] = 0x00;
			}
		}else{
			this.payloads = null;
			this.payloadSize = 0;
		}
	}
	/**
	 * Side effect: if no payload exists yet, this getter allocates a 10-byte zeroed payload and
	 * returns 10.
	 */
	public short getPayloadSize() {
		if(payloads == null){
			initialPayloads(10);
		}
		return payloadSize;
	}
	/**
	 * Reallocates through initialPayloads, discarding the current payload contents.
	 */
	public void setPayloadSize(short payloadSize) {
		initialPayloads(payloadSize);
	}
	
	/**
	 * CommandPayloads copy
	 * @param src
	 */
	public void assign(Object src){
		if(src == null){
			return;
		}
		if(src instanceof CommandPayloads){
			CommandPayloads command = (CommandPayloads) src;
			this.setCommandId(command.getCommandId());
			this.setPayloads(command.getPayloads());
		}
	}
	/**
	 * Prints the id in decimal and hex, e.g. the reboot command shows commandId=240(0xf0),
	 * followed by the size and the payload bytes as hex.
	 */
	@Override
	public String toString(){
		String string = "";
		string += getClass().getSimpleName() + "=[";
		string += "commandId=" + commandId + "(" + String.format("0x%x", commandId) + ")";
		string += ", payloadSize=" + payloadSize;
		string += ", payloads=" + StrUtil.bytes2HEX(payloads);
		string += "]";
		return string;
	}
	/**
	 * 將byte[]內容填入目前的payload, offset即payload的index
	 * @param b
	 * @param offset
	 */
	public void fillPayloads(byte[] b, int offset){
		int index = offset;
		if(index<0){	
			return;
		}
		// Only the start index is range-checked. The bytes of b must also fit: with a size of 1,
		// offset 0 and a 2-byte b, the second write throws ArrayIndexOutOfBoundsException.
		if(index>=payloadSize){
			return;
		}
		for(int i=0 ; i<b.length ; i++){
			payloads[index] = b[i];
			index++;
		}
	}
	/**
	 * 塞值入payload array中固定位置
	 * @param b
	 */

	public void fillPayloads(byte[] b){
		fillPayloads(b, 0);
	}
	
	/**
	 * 是否為get指令
	 */
	public boolean isGetCommand(){
		// Treated as a get command by default; CommandSet returns false.
		return true;
	}
	/**
	 * Default success rule: at least one byte, and byte 0 equal to 0x00. A null or empty payload
	 * fails without indexing, because the size test short-circuits.
	 */
	protected boolean payloadsIsExecOk(){
		if((payloadSize > 0) && (payloads[0] == 0x00)){
			return true;
		}
		return false;
	}
	public byte commandResultFirstValue() {
		// Byte 1 is the first value after the status byte. A payload shorter than 2 returns 0,
		// which cannot be told apart from a real 0.
		if(payloadSize >= 2){
			return payloads[1];
		}
		return 0x00;
	}
	
	public void command_initial(){}
	/**
	 * Subclasses whose replies lack a status byte override payloadsIsExecOk to return true, which
	 * makes this true for them.
	 */
	public boolean command_result(){
		return payloadsIsExecOk();
	}	
	
	/**
	 * Empty in the base; the subclasses here return their command_value as text.
	 */
	public String command_value_string(){
		return "";
	}
}
