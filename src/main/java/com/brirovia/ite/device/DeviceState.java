/*
 * Holds the two device states with integer codes and display names. Lookup by code, or by display
 * name ignoring case, returns IDLE when nothing matches, including a null name.
 */
package com.brirovia.ite.device;

public enum DeviceState {
    IDLE(0) {
	@Override
	public String toString() {
	    return "Idle";
	}
    }, RUNNING(1) {
	@Override
	public String toString() {
	    return "Running";
	}
    };

    private int code = 0;

    private DeviceState(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static DeviceState getDeviceState(int code) {
	for (DeviceState aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return DeviceState.IDLE;
    }

    public static DeviceState getDeviceState(String kindName) {
	if (kindName != null) {
	    for (DeviceState aType : values()) {
		// Compares against the overridden display text, so "running" and "RUNNING" both give
		// RUNNING.
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return DeviceState.IDLE;
    }
}
