package com.brirovia.utility;

import java.util.List;

public class StringUtil {
	/**
	 * Joins the items with the separator; an empty list gives "".
	 */
	public static String toString(List<String> list, char separator) {
		return String.join(String.valueOf(separator), list);
	}
}
