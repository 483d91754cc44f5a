/*
 * Maps the four upgrade phases to integer codes and to display names, and turns either form back
 * into a constant. Unknown codes and null or unmatched names fall back to UPLOADING instead of
 * failing.
 */
package com.brirovia.ite.device;

public enum UpgradeState {
	UPLOADING(0) {
		@Override
		public String toString() {
			return "Uploading";
		}
	},
	WRITING(1) {
		@Override
		public String toString() {
			return "Writing";
		}
	},
	SUCCESS(2) {
		@Override
		public String toString() {
			return "Success";
		}
	},
	FAILURE(3) {
		@Override
		public String toString() {
			return "Failure";
		}
	};
	private int code;

	private UpgradeState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static UpgradeState getUpgradeState(int code) {
		for (UpgradeState state : values()) {
			if (state.code == code) {
				return state;
			}
		}

		return UPLOADING;
	}

	public static UpgradeState getUpgradeState(String kindName) {
		if (kindName != null) {
			for (UpgradeState state : values()) {
				// Matching uses the overridden display names and ignores case, so "success" or
				// "SUCCESS" both give SUCCESS.
				if (state.toString().equalsIgnoreCase(kindName)) {
					return state;
				}
			}
		}

		return UPLOADING;
	}

}
