/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 uppercase hex digits.
 */
package com.belvinor.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 32位大写十六进制
 */
public class MD5 {

	public String getMD5ofStr(String inbuf) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(inbuf.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5 and UTF-8, so both checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff lifts negative bytes into 0–255, so byte -1 prints as FF rather than a
			// sign-extended value.
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
