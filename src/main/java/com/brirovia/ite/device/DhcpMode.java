/*
 * Holds the Off and On DHCP modes with integer codes and display names. Lookup by code, or by
 * display name ignoring case, returns OFF when nothing matches or the name is null.
 */
package com.brirovia.ite.device;

@Deprecated
public enum DhcpMode {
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

    private DhcpMode(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static DhcpMode getDhcpMode(int code) {
	for (DhcpMode aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return DhcpMode.OFF;
    }

    public static DhcpMode getDhcpMode(String kindName) {
	if (kindName != null) {
	    for (DhcpMode aType : values()) {
		// Matches the display text, so "ON" or "on" gives ON and any other text gives OFF.
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return DhcpMode.OFF;
    }
}
