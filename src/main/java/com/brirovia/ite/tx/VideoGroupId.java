/*
 * Defines three video groups, each with a numeric code and a display name. Codes or names are
 * mapped back to a constant, and SD is returned when nothing matches.
 */
package com.brirovia.ite.tx;

public enum VideoGroupId {
    FULL_HD(0) {
            @Override
            public String toString() {
                return "Full HD";
            }
    },
    HD(1) {
        @Override
        public String toString() {
            return "HD";
        }
    },
    SD(2) {
        @Override
        public String toString() {
            return "SD";
        }
    },
    ;

    private int code;


    private VideoGroupId(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Scans values() in order and compares codes. For example, code 1 gives HD, while 7 or -1
     * falls through and gives SD.
     */
    public static VideoGroupId getVideoGroupId(int code) {
        for (VideoGroupId aType : VideoGroupId.values()) {
            if (aType.code == code) {
                return aType;
            }
        }
        return VideoGroupId.SD;
    }

    /**
     * Compares against toString rather than name(), ignoring case. So "full hd" gives FULL_HD, but
     * "FULL_HD" or a null name gives SD.
     */
    public static VideoGroupId getVideoGroupId(String kindName) {
        if (kindName != null) {
            for (VideoGroupId aType : VideoGroupId.values()) {
                if (aType.toString().equalsIgnoreCase(kindName)) {
                    return aType;
                }
            }
        }
        return VideoGroupId.SD;
    }

}
