/*
 * Static helpers for null-tolerant string checks, for copying strings to and from byte arrays in
 * the platform default charset, and for hex dumps and parsing.
 */
package com.brirovia.utility;

public class StrUtil {
	public static boolean isEmpty(String str) {
		if ((str == null)||("".equals(str))) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when both are null or both hold the same characters; null against non-null gives false.
	 */
	public static boolean isSameString(String a, String b) {
		if (a != null) {
			if (!a.equals(b)) {
				return false;
			}
			if (a.compareTo(b) != 0) {
				return false;
			}
		}else {
			if (a != b) {
				return false;
			}
		}	
		
		return true;
	}
	/**
	 * Copies src's default-charset bytes into dstByte from dstOffset and returns the count
	 * written. A positive len caps the count, and the copy also stops at the array's end; for
	 * example, 5 bytes at offset 8 of a 10-byte array writes 2. Null or empty input, or an offset
	 * past the end, returns 0, and a negative offset is treated as 0.
	 */
	public static int String2Byte(String src, byte[] dstByte, int dstOffset, int len) {		
		if ((src == null)||("".equals(src))) {
			return 0;
		}
		if ((dstByte == null) || (dstByte.length <= 0)) {
			return 0;
		}
		else {
			if (dstOffset > dstByte.length){
				return 0;
			}
			if (dstOffset < 0) {
				dstOffset = 0;
			}
			byte[] byte_src = src.getBytes();
			int aLen = byte_src.length;
			if ((len > 0)&&(aLen > len)) {
				aLen = len;
			}
			if ((dstByte.length - dstOffset) < aLen) {
				aLen = dstByte.length - dstOffset;
			}				
			for (int j = 0; j < aLen; j++) {
				dstByte[dstOffset] = byte_src[j];
				dstOffset = dstOffset + 1;
			}
			
			return aLen;
		}
	}
	public static String Byte2String (byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		byte[] dstBytes= new byte[bytes.length];
		System.arraycopy(bytes, 0, dstBytes, 0, bytes.length);
		return new String(dstBytes);	
	}
	/**
	 * Offset is raised to 0 if negative, and len is cut to the bytes left; for example, offset 3
	 * and len 10 on 5 bytes decodes 2 bytes. An offset past the last byte gives "".
	 */
	public static String Byte2String (byte[] bytes, int offset,int len) {
		if ((bytes != null)&&(bytes.length>0)){
			int aOffset = offset;
			if (aOffset < 0) {
				aOffset = 0;
			}
			if (aOffset > (bytes.length-1)){
				return "";
			}
			int aLen = len;
			if (aLen > bytes.length - aOffset) {
				aLen = bytes.length - aOffset;
			}
			byte[] dst = new byte[aLen];
			for(int i=0; i<aLen; i++ ) {
				dst[i] = bytes[aOffset];
				aOffset++;
			}
			return StrUtil.Byte2String(dst);
		}else {
			return "";
		}
	}
	public static String getString(String str) {
		if (str != null) {
			return str.trim();
		}
		else {
			return "";
		}
	}
	
	public static String bytes2HEX(byte[] buffer, int len) {	

	    StringBuilder sb = new StringBuilder();
	    for (int i=0; i < len; i++)
	    {
	        // Each byte becomes 0x plus unpadded lowercase hex and a space, as unsigned: 5 gives
	        // "0x5 " and -1 gives "0xff ".
	        sb.append(String.format("0x%x ", buffer[i]));
	    }
	    return sb.toString();
	}
	public static String bytes2HEX(byte[] buffer) {
		return bytes2HEX(buffer, buffer.length);
	   

	}
    /**
     * Takes two hex digits per byte, high nibble first, so "1f" gives 0x1f. An odd length throws
     * StringIndexOutOfBoundsException on the last pair.
     */
    public static byte[] hex2Bytes(String hex) {

        int len = hex.length();
        byte[] data = new byte[len/2];

        for(int i=0;i<len;i+=2){
            data[i/2] = (byte)((Character.digit(hex.charAt(i),16)<<4)
                    + Character.digit(hex.charAt(i+1),16));
        }
        return data;
    }

}
