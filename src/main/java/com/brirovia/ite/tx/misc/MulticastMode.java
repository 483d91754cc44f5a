/*
 * Maps multicast modes to integer codes and display names, with lookups by code or by
 * case-insensitive name that fall back to UDP when nothing matches, so callers always get a mode.
 */
package com.brirovia.ite.tx.misc;

public enum MulticastMode {
	/**
	 * UDP Multicast Mode
	 */
	UDP(0) {
		@Override
		public String toString(){
			return "UDP";
		}
	},

	/** RTP Multicast Mode */
	RTP(1) {
		@Override
		public String toString(){
			return "RTP";
		}
	};

	private int code;
	private MulticastMode(int code) {
		this.code = code;
	}
	public int getCode() { return code; }
	public static MulticastMode getMulticastMode(int code) {
		for(MulticastMode aType:MulticastMode.values()) {
			if (aType.code == code) return aType;
		}
		return MulticastMode.UDP;
	}
	/**
	 * A null name, or one with stray spaces such as "rtp ", matches nothing and yields UDP.
	 */
	public static MulticastMode getMulticastMode(final String kindName) {
		if (kindName != null) {
			for(MulticastMode aType:MulticastMode.values()) {
				if (aType.toString().equalsIgnoreCase(kindName)) {
					return aType;
				}
			}
		}
		return MulticastMode.UDP;
	}
}
