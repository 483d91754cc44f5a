/*
 * Holds the Off and On HDCP states with integer codes and display names. Lookup by code, or by
 * display name ignoring case, returns OFF for an unknown code, an unknown name or null.
 */
package com.brirovia.ite.device;

public enum HdcpStatus {
    OFF(0)/* Off */ {
	@Override
	public String toString() {
	    return "Off";
	}
    }, ON(1)/* On */ {
	@Override
	public String toString() {
	    return "On";
	}
    };

    private int code = 0;

    private HdcpStatus(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static HdcpStatus getHdcpStatus(int code) {
	for (HdcpStatus aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return HdcpStatus.OFF;
    }

    public static HdcpStatus getHdcpStatus(String kindName) {
	if (kindName != null) {
	    for (HdcpStatus aType : values()) {
		// "On" in any case maps to ON, and anything else falls through to OFF.
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return HdcpStatus.OFF;
    }
}
