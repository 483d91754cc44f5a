/*
 * Sends one framed command to a device over a one-shot TCP connection, and its command-line entry
 * builds a LAN status query and sends it.
 */
package com.brirovia.ite.command.tcp;

import com.brirovia.ite.IErrorNotify;
import com.brirovia.ite.command.CommandGetLanStatus;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.search.udp.ITEUDPConst;
import com.brirovia.ite.search.udp.SendFrame;

public class ITETCPClient extends TCPClient{
	
	/**
	 * Returns at once: the frame is serialized here, but connecting and writing happen on the new
	 * client thread, so any error reaches errorNotify later.
	 */
	public static void send(String serverIP, int serverPort,SendFrame sendFrame,IErrorNotify errorNotify) {

		TCPClient client = new TCPClient(serverIP,serverPort);
		
		client.buffer = sendFrame.toByte();
		client.errorNotify = errorNotify;
		
		client.start();
		
	}

	public static void main(String[] args) throws Exception {
		
		String ip = args.length > 0 ? args[0] : "192.168.55.127";
		CommandPayloads cmdPayloads = CommandGetLanStatus.create_command();

		SendFrame sendFrame =new SendFrame(ip,(short)8001);	
		sendFrame.assign(cmdPayloads);
	
		String serverIP = args.length > 1 ? args[1] : "192.168.55.133";
		int serverPort = args.length > 2 ? Integer.parseInt(args[2]) : ITEUDPConst.TCP_PORT_COMMAND;
		send(serverIP,serverPort,sendFrame,null);
		// This print runs right after start, so it may appear before the send has finished.
		System.out.println(sendFrame);
		
	}
	
}
