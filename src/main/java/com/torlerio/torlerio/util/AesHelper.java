/*
 * Encrypts a string with AES in ECB mode under the static key and returns the ciphertext as
 * lowercase hex through toHex. The key string's bytes are used directly as the AES key, so their
 * count must be a valid AES key length or cipher.init throws InvalidKeyException.
 */
package com.torlerio.torlerio.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {
	
	/**
	 * Public and mutable, and read on every encrypt call, so assigning it changes the key for all
	 * later calls.
	 */
	public static String key = "REPLACE_WITH_32_CHARACTER_KEY_01";
	
	
	public static String encrypt(String value) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		// getBytes uses the platform default charset for both the key and, below, the plain text.
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		
		// PKCS5 padding rounds the output up to a multiple of 16 bytes. A 20-byte input gives 32
		// bytes, which is 64 hex characters.
		byte[] encrypted = cipher.doFinal(value.getBytes());
		
		return toHex(encrypted);
	}
	
	
	// hex digit values, indexed by (character - '0')
	private static final long[] lookupTable = new long['f' - '0' + 1];
	private static final char[] HEX_DIGITS =
	{
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};

	/**
	 * The index is char minus '0', so 'A' lands at 17 and 'f' at 54, the last slot. Upper- and
	 * lower-case letters get the same value.
	 */
	static
	{
		lookupTable['0' - '0'] = 0x0;
		lookupTable['1' - '0'] = 0x1;
		lookupTable['2' - '0'] = 0x2;
		lookupTable['3' - '0'] = 0x3;
		lookupTable['4' - '0'] = 0x4;
		lookupTable['5' - '0'] = 0x5;
		lookupTable['6' - '0'] = 0x6;
		lookupTable['7' - '0'] = 0x7;
		lookupTable['8' - '0'] = 0x8;
		lookupTable['9' - '0'] = 0x9;

		lookupTable['a' - '0'] = lookupTable['A' - '0'] = 0xA;
		lookupTable['b' - '0'] = lookupTable['B' - '0'] = 0xB;
		lookupTable['c' - '0'] = lookupTable['C' - '0'] = 0xC;
		lookupTable['d' - '0'] = lookupTable['D' - '0'] = 0xD;
		lookupTable['e' - '0'] = lookupTable['E' - '0'] = 0xE;
		lookupTable['f' - '0'] = lookupTable['F' - '0'] = 0xF;
	}
	
	
	public static String toHex(byte[] raw) 
	{
		// Returns null rather than an empty string for empty or null input.
		if (raw == null || raw.length == 0) {
			return null;
		}
		final StringBuilder hex = new StringBuilder(2 * raw.length);
		for (int i = 0; i < raw.length; i++) {
			// High nibble first. Masking before the shift keeps negative bytes in 0 to 15, so byte
			// -1 (0xFF) becomes "ff" and byte 10 becomes "0a".
			hex.append(HEX_DIGITS[(raw[i] & 0xF0) >> 4]).append(
			HEX_DIGITS[(raw[i] & 0x0F)]);
		}
		return hex.toString();
	}
	
}
