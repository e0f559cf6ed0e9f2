/*
 * Computes MD5 digests of files and strings and renders them as hex, 32 characters for the 16-byte
 * digest. File hashing reads in 1 KB chunks and returns an empty string for a blank path, a
 * non-file or any read error, so callers must treat an empty result as failure. The variants
 * differ in case and charset: the file methods and getStringMD5 give uppercase, while
 * getStringMD5forUTF8 and getStringMD5Lower give lowercase. Only getStringMD5forUTF8 fixes the
 * encoding to UTF-8; the others use the platform default.
 */
package com.ml.yunmonitord.download;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
	/**
	 * 获取文件MD5值
	 */
	public static String getFileMD5(String filePath) {
		if (!TextUtils.isEmpty(filePath)){
			File file = new File(filePath);
			return getFileMD5(file);
		}else{
			return "";
		}
	}

	public static String getFileMD5(File file){
		if (file == null || !file.isFile()) {
			return "";
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return bytesToHexString(digest.digest());
	}

	public static String bytesToHexString(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (bytes == null || bytes.length <= 0) {
			return "";
		}
		for (int i = 0; i < bytes.length; i++) {
			// Masking turns the signed byte into 0 to 255: byte -1 becomes 255 and prints as ff.
			// Byte 10 prints as a and is padded to 0a, so every byte takes exactly two digits.
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString().toUpperCase();
	}

	public static String getStringMD5(String val) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes without a charset uses the platform default, so non-ASCII input can hash
			// differently here than in getStringMD5forUTF8.
			md5.update(val.getBytes());
			byte[] m = md5.digest();

			StringBuilder stringBuilder = new StringBuilder();
			for(int i = 0; i < m.length; ++i) {
				String tmpStr = Integer.toHexString(0xFF & m[i]);
				if (tmpStr.length() == 1) {
					stringBuilder.append("0");
				}
				stringBuilder.append(tmpStr);
			}
			return stringBuilder.toString().toUpperCase();
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
			return "";
		}
	}

	public static String getStringMD5forUTF8(String val) {
		try {
			byte[] utf= val.getBytes("utf-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(utf);
			byte[] m = md.digest();
			StringBuilder stringBuilder = new StringBuilder();
			for(int i = 0; i < m.length; ++i) {
				String tmpStr = Integer.toHexString(0xFF & m[i]);
				if (tmpStr.length() == 1) {
					stringBuilder.append("0");
				}
				stringBuilder.append(tmpStr);
			}
			return stringBuilder.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
			return "";
		}
	}

	public static String getStringMD5Lower(String val) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(val.getBytes());
			byte[] m = md5.digest();

			StringBuilder stringBuilder = new StringBuilder();
			for(int i = 0; i < m.length; ++i) {
				String tmpStr = Integer.toHexString(0xFF & m[i]);
				if (tmpStr.length() == 1) {
					stringBuilder.append("0");
				}
				stringBuilder.append(tmpStr);
			}
			return stringBuilder.toString();
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
			return "";
		}
	}
}
