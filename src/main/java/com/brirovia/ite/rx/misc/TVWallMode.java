/*
 * Converts a TV wall on/off setting between its numeric code, its display text and the enum
 * constant. Both lookups fall back to OFF for anything they do not recognise.
 */
package com.brirovia.ite.rx.misc;

public enum TVWallMode {
	OFF(0) {
		public String toString() {
			return "TV Wall Off";
		}
	},
	ON(1) {
		public String toString() {
			return "TV Wall On";
		}
	},
	;
	
	private int code;
	
	private TVWallMode(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public static TVWallMode getMode(int code) {
		for( TVWallMode aType : TVWallMode.values()) {
			if (aType.code == code) {
				return aType;
			}
		}
		// An unknown code, such as 7, gives OFF rather than null.
		return OFF;
	}

	/**
	 * Matches the display text without regard to case, so "tv wall on" gives ON. Null or unmatched
	 * text gives OFF.
	 */
	public static TVWallMode getMode(String kindName) {
		if ( kindName != null ) {
			for( TVWallMode aType : TVWallMode.values()) {
				if (aType.toString().equalsIgnoreCase(kindName)) {
					return aType;
				}
			}
		}
		return OFF;
	}

}
