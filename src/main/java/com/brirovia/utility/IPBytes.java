/*
 * Converts IP addresses between text and raw byte arrays through InetAddress.
 */
package com.brirovia.utility;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPBytes {
	public static byte[] ip2Bytes(String ip) {
		InetAddress byteIp;
		
		try {
			// getByName also accepts host names and may then do a DNS lookup; an unknown name
			// prints the trace and gives null.
			byteIp = InetAddress.getByName(ip);
			return byteIp.getAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return null;
		}
			
	}
	public static void ip2Bytes(String ip, byte[] buffer, int offset) {
		byte[] bytes = IPBytes.ip2Bytes(ip);
		if (bytes != null) {
			// Writes exactly four bytes starting at offset. On a failed lookup the buffer is left
			// unchanged.
			buffer[offset] = bytes[0];
			buffer[offset + 1] = bytes[1];
			buffer[offset + 2] = bytes[2];
			buffer[offset + 3] = bytes[3];			
		}			
	}
	public static String bytes2IP(byte[] buffer,int offset) {
		byte[] byteIP = new byte[4];
		for(int i=0; i<4; i++) {
			byteIP[i] = buffer[offset + i];
		}
		
		try {
			InetAddress address = InetAddress.getByAddress(byteIP);
			return address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return "";
		}		
	}
}
