/*
 * Lists the local IPv4 addresses with their broadcast addresses. It walks each network interface
 * that is up and each IPv4 address on it. The interface's own broadcast is used where it reports
 * one; otherwise the broadcast is computed from the address and prefix length through IntUtil and
 * IPBytes.
 */
package com.brirovia.nettools;

import com.brirovia.utility.IPBytes;
import com.brirovia.utility.IntUtil;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetTools {
	public static final Logger LOGGER = LoggerFactory.getLogger(NetTools.class.getName());

	/**
	 * Maps each local IPv4 address to its broadcast address, sorted by address. Where an interface
	 * reports no broadcast (loopback), it is derived from the prefix: 127.0.0.1/8 gives
	 * 127.255.255.255. Never null.
	 */
	public static Map<String, String> getIpv4Broadcast() {
		Map<String, String> map = new TreeMap<String, String>();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp()) {
					continue;
				}
				for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
					if (!(ia.getAddress() instanceof Inet4Address)) {
						continue;
					}
					String broadcast;
					if (ia.getBroadcast() != null) {
						broadcast = ia.getBroadcast().getHostAddress();
					} else {
						int ip = IntUtil.byteArrayToIntBE(ia.getAddress().getAddress());
						int hostBits = 32 - ia.getNetworkPrefixLength();
						// With prefix 24, hostBits is 8 and ip | 255 sets the last octet to all
						// ones. Prefix 0 takes the -1 branch, because Java shifts an int by its
						// count mod 32, so 1 << 32 would be 1.
						int bc = hostBits >= 32 ? -1 : ip | ((1 << hostBits) - 1);
						broadcast = IPBytes.bytes2IP(IntUtil.intToByteArrayBE(bc), 0);
					}
					// An address seen on two interfaces keeps the broadcast found later; the keys
					// sort as strings.
					map.put(ia.getAddress().getHostAddress(), broadcast);
				}
			}
		} catch (SocketException e) {
			// A SocketException still returns the addresses gathered before it.
			LOGGER.warn(e.toString(), e);
		}
		return map;
	}
}
