/*
 * Pairs the unlocked and locked video states with codes 0 and 1 and display names, and looks a
 * state up by code or by case-insensitive name.
 */
package com.brirovia.ite.device;

public enum VideoLockStatus {
	UNLOCK(0) {
		@Override
		public String toString() {
			return "Unlock";
		}
	},
	LOCK(1) {
		@Override
		public String toString() {
			return "Lock";
		}
	};
	private int code;

	private VideoLockStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static VideoLockStatus getVideoLockStatus(int code) {
		for (VideoLockStatus state : values()) {
			if (state.code == code) {
				return state;
			}
		}

		// Any code other than 0 or 1, and a null or unmatched name below, yields UNLOCK rather
		// than an error.
		return UNLOCK;
	}

	public static VideoLockStatus getVideoLockStatus(String kindName) {
		if (kindName != null) {
			for (VideoLockStatus state : values()) {
				if (state.toString().equalsIgnoreCase(kindName)) {
					return state;
				}
			}
		}

		return UNLOCK;
	}

}
