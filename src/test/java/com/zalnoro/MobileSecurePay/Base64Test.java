/*
 * Checks Base64 encode and decode on fixed vectors with no, one and two padding characters,
 * against java.util.Base64 for every byte value, and on input decode must skip or reject with
 * null.
 */
package com.zalnoro.MobileSecurePay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64Test {

	@Test
	public void encodesAndDecodesTheStandardVectors() {
		String[][] vectors = { { "", "" }, { "f", "Zg==" }, { "fo", "Zm8=" }, { "foo", "Zm9v" },
				{ "foob", "Zm9vYg==" }, { "fooba", "Zm9vYmE=" }, { "foobar", "Zm9vYmFy" } };
		for (String[] v : vectors) {
			assertEquals(v[1], Base64.encode(v[0].getBytes(StandardCharsets.US_ASCII)));
			assertArrayEquals(v[0].getBytes(StandardCharsets.US_ASCII), Base64.decode(v[1]));
		}
	}

	@Test
	public void roundTripsEveryByteValueWithEachTailLength() {
		// Lengths 254, 255 and 256 leave remainders 2, 0 and 1 modulo 3, so every tail length is
		// encoded; bytes run from 255 down to 256−len, covering all values at 256.
		for (int len = 254; len <= 256; len++) {
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++)
				data[i] = (byte) (255 - i);
			String encoded = Base64.encode(data);
			assertEquals(java.util.Base64.getEncoder().encodeToString(data), encoded);
			assertArrayEquals(data, Base64.decode(encoded));
		}
	}

	@Test
	public void decodeSkipsWhitespaceAndRejectsMalformedText() {
		assertArrayEquals("foobar".getBytes(StandardCharsets.US_ASCII), Base64.decode(" Zm9v\r\n\tYmFy"));
		assertNull(Base64.decode(null));
		assertNull(Base64.encode(null));
		assertNull(Base64.decode("Zm9vY"));      // length not a multiple of 4
		assertNull(Base64.decode("Zm*vYmFy"));   // character outside the alphabet
		assertNull(Base64.decode("Zg==Zm9v"));   // padding before the last group
		assertNull(Base64.decode("Zg=a"));       // not correctly padded
		// One byte uses 8 of the 12 bits two characters carry; the remaining 4 must be zero.
		assertNull(Base64.decode("Zh=="));       // leftover bits of one byte not zero
		assertNull(Base64.decode("Zm9="));       // leftover bits of two bytes not zero
	}
}
