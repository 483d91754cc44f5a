/*
 * Maps screen off and on to codes 0 and 1 and to readable labels. It looks a mode up by code, or
 * by label ignoring case, and returns OFF for null or unmatched input.
 */
package com.brirovia.ite.rx.display;

public enum ScreenMode {
	OFF(0) {
		@Override
		public String toString() {
			return "Screen Off";
		}
	},
	ON(1) {
		@Override
		public String toString() {
			return "Screen On";
		}
	};
	private int code;

	private ScreenMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static ScreenMode getScreenMode(int code) {
		for (ScreenMode sm : values()) {
			if (sm.code == code)
				return sm;
		}
		return OFF;
	}

	public static ScreenMode getScreenMode(String kname) {
		if (kname != null) {
			for (ScreenMode km : values()) {
				if (km.toString().equalsIgnoreCase(kname))
					return km;
			}
		}
		return OFF;
	}
}
