/*
 * Holds the two device kinds, Rx and Tx, with integer codes and display names. Lookup by code, or
 * by display name ignoring case, falls back to RX on no match or a null name.
 */
package com.brirovia.ite.device;

public enum DeviceType {
    RX(0)/* Rx */ {
	@Override
	public String toString() {
	    return "Rx";
	}
    }, TX(1)/* Tx */ {
	@Override
	public String toString() {
	    return "Tx";
	}
    };

    private int code = 0;

    private DeviceType(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static DeviceType getDeviceType(int code) {
	for (DeviceType aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return DeviceType.RX;
    }

    public static DeviceType getDeviceType(String kindName) {
	if (kindName != null) {
	    for (DeviceType aType : values()) {
		// Compares against the display text, so "tx" gives TX and an unknown text such as "rx1"
		// gives RX.
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return DeviceType.RX;
    }
}
