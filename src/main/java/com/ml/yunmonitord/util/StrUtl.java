/*
 * Splits a semicolon-separated log string into lines ending in CRLF; a null input gives an empty
 * string.
 */
package com.ml.yunmonitord.util;

public class StrUtl {

	/**
	 * 用;分割 并加换行
	 */
	public static String spliLog(String log) {
		String str = "";
		try {
			String[] Log = log.split(";");
			if (Log != null && Log.length > 0) {
				for (String string : Log) {
					str += string + "\r\n";
				}

			}
		} catch (Exception e) {
		}
		return str;
	}
}
