/*
 * Maps the three info-display modes to integer codes and readable labels, and back again; both
 * lookups return AUTO_MODE when nothing matches.
 */
package com.brirovia.ite.rx.display;

public enum InfoDisplayMode {
	AUTO_MODE(0) {
		@Override
		public String toString() {
			return "Info Display Auto Mode";
		}
	},
	ON_MODE(1) {
		@Override
		public String toString() {
			return "Info Display On Mode";
		}
	},
	OFF_MODE(2) {
		@Override
		public String toString() {
			return "Info Display Off Mode";
		}
	};
	private int code;

	private InfoDisplayMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static InfoDisplayMode getInfoDisplayMode(int code) {
		for (InfoDisplayMode m : values()) {
			if (m.code == code)
				return m;
		}
		return AUTO_MODE;
	}

	/**
	 * Matches the toString label, not the constant name, and ignores case. For example, "info
	 * display on mode" gives ON_MODE, while "ON_MODE" or null gives AUTO_MODE.
	 */
	public static InfoDisplayMode getInfoDisplayMode(String Infodisplaymode) {
		if (Infodisplaymode != null) {
			for (InfoDisplayMode m : values()) {
				if (m.toString().equalsIgnoreCase(Infodisplaymode))
					return m;
			}
		}
		return AUTO_MODE;
	}
}
