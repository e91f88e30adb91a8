/*
 * Computes MD5 digests as lowercase hex strings, either of a string's UTF-8 bytes in one call or
 * of a file's content read in 8192-byte chunks; both paths take a fresh digest from newMd5 and
 * format the 16-byte result with toHex.
 */
package com.mobile.bizo.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 checksums as lowercase hex strings, of a text or of a file's content.
 */
public class HashHelper {

	public static String calculateMD5(String text) {
		MessageDigest digest = newMd5();
		return toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
	}

	public static String calculateMD5(File file) throws IOException {
		MessageDigest digest = newMd5();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			// A read may fill only part of the buffer, so only the first count bytes go into the
			// digest.
			while ((count = in.read(buffer)) != -1) {
				digest.update(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return toHex(digest.digest());
	}

	private static MessageDigest newMd5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 is not available", e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The high nibble is written first, then the low one; the mask drops sign extension,
			// so byte 0xA5 (-91) gives 10 and 5, written "a5".
			sb.append(Character.forDigit((b >> 4) & 0xF, 16));
			sb.append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
