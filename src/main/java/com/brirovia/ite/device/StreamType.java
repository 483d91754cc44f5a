/*
 * Holds the UDP and RTP stream types with integer codes and display names. Lookup by code, or by
 * display name ignoring case, returns AV_OVER_UDP when nothing matches or the name is null.
 */
package com.brirovia.ite.device;

public enum StreamType {
    AV_OVER_UDP(0) {
	@Override
	public String toString() {
	    return "AV Over UDP";
	}
    }, AV_OVER_RTP(1) {
	@Override
	public String toString() {
	    return "AV Over RTP";
	}
    };

    private int code = 0;

    private StreamType(int code) {
	this.code = code;
    }

    public int getCode() {
	return code;
    }

    public static StreamType getStreamType(int code) {
	for (StreamType aType : values()) {
	    if (aType.code == code) {
		return aType;
	    }
	}

	return StreamType.AV_OVER_UDP;
    }

    public static StreamType getStreamType(String kindName) {
	if (kindName != null) {
	    for (StreamType aType : values()) {
		// Compares against display text with spaces, so "av over rtp" gives AV_OVER_RTP but
		// "AV_OVER_RTP" gives AV_OVER_UDP.
		if (aType.toString().equalsIgnoreCase(kindName)) {
		    return aType;
		}
	    }
	}

	return StreamType.AV_OVER_UDP;
    }
}
