/*
 * Holds the link-down and link-up LAN states with integer codes and display names. Lookup by code,
 * or by display name ignoring case, falls back to LINK_DOWN for unknown input or null.
 */
package com.brirovia.ite.device;

public enum LanStatus {
    LINK_DOWN(0)/* Link Down */ {
	@Override
	public String toString() {
	    return "Link Down";
	}
    }, LINK_UP(1)/* Link Up */ {
	@Override
	public String toString() {
	    return "Link Up";
	}
    };

    private int code = 0;

    private LanStatus(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static LanStatus getLanStatus(int code) {
	for (LanStatus aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return LanStatus.LINK_DOWN;
    }

    public static LanStatus getLanStatus(String kindName) {
	if (kindName != null) {
	    for (LanStatus aType : values()) {
		// The display text includes a space, so "link up" matches but "LINK_UP" does not and gives
		// LINK_DOWN.
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return LanStatus.LINK_DOWN;
    }
}
