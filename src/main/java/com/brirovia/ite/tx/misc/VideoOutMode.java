/*
 * Lists the four video output choices, each with an integer code and a display text, and resolves
 * either form back to a mode, defaulting to LOOPTHROUGH_NETWORK.
 */
package com.brirovia.ite.tx.misc;

public enum VideoOutMode {
	/**
	 * Loopthrough and Network Output
	 */
	LOOPTHROUGH_NETWORK(0) {
		@Override
		public String toString(){
			return "Loopthrough and Network Output";
		}
	},

	/** Disable network output */
	DISABLE_NETWORK(1) {
		@Override
		public String toString(){
			return "Disable Network Output";
		}
	},

	/** Disable loopthrough output */
	DISABLE_LOOPTHROUGH(2) {
		@Override
		public String toString(){
			return "Disable Loopthrough Output";
		}
	},

	/** Disable all video output (loopthrough and network) */
	DISABLE_ALL_VIDEO(3) {
		@Override
		public String toString(){
			return "Disable All Video Output";
		}
	};

	private int code;
	private VideoOutMode(int code) {
		this.code = code;
	}
	public int getCode() { return code; }
	/**
	 * Searches codes 0 to 3 in turn; an unknown code such as 7 returns LOOPTHROUGH_NETWORK rather
	 * than null.
	 */
	public static VideoOutMode getVideoOutMode(int code) {
		for(VideoOutMode aType:VideoOutMode.values()) {
			if (aType.code == code) return aType;
		}
		return VideoOutMode.LOOPTHROUGH_NETWORK;
	}
	/**
	 * Matches against the toString text, not the constant name, so "disable all video output"
	 * finds DISABLE_ALL_VIDEO but "DISABLE_ALL_VIDEO" falls back to the default.
	 */
	public static VideoOutMode getVideoOutMode(final String kindName) {
		if (kindName != null) {
			for(VideoOutMode aType:VideoOutMode.values()) {
				if (aType.toString().equalsIgnoreCase(kindName)) {
					return aType;
				}
			}
		}
		return VideoOutMode.LOOPTHROUGH_NETWORK;
	}
}
