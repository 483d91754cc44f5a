/*
 * Holds the unicast and multicast streaming modes with integer codes and display names. Lookup by
 * code, or by display name ignoring case, falls back to UNICAST for unknown input or a null name.
 */
package com.brirovia.ite.device;

public enum StreamingMode {
    UNICAST(0)/* Unicast */ {
	@Override
	public String toString() {
	    return "Unicast";
	}
    }, MULTICAST(1)/* Multicast */ {
	@Override
	public String toString() {
	    return "Multicast";
	}
    };

    private int code = 0;

    private StreamingMode(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static StreamingMode getStreamingMode(int code) {
	for (StreamingMode aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return StreamingMode.UNICAST;
    }

    /**
     * Matches the display names ignoring case, so "MULTICAST" gives MULTICAST and any other text
     * gives UNICAST.
     */
    public static StreamingMode getStramingMode(String kindName) {
	if (kindName != null) {
	    for (StreamingMode aType : values()) {
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return StreamingMode.UNICAST;
    }
}
