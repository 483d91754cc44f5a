/*
 * Packs shorts and ints into big-endian byte arrays and reads them back.
 */
package com.brirovia.utility;

/**
 * Big-endian conversions between numbers and bytes.
 */
public class IntUtil {
	public static byte[] shortTo2ByteArrayBE(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static short byteArrayToShortBE(byte[] bytes) {
		// The & 0xFF masks stop sign extension: the bytes {0x01, 0xFF} give 511, whereas an
		// unmasked 0xFF would widen to -1 and wipe the high byte.
		return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
	}

	public static byte[] intToByteArrayBE(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	/**
	 * Only the first four bytes are read; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public static int byteArrayToIntBE(byte[] bytes) {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | (bytes[i] & 0xFF);
		}
		return value;
	}
}
