/*
 * Checks that RsaSigner signs text with SHA1withRSA from a Base64 PKCS#8 private key and returns
 * Base64, and that it returns null for key strings it cannot read.
 */
package com.zalnoro.MobileSecurePay;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;

public class RsaSignerTest {

	@Test
	public void signsWithSha1RsaThatThePublicKeyVerifies() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		// The non-ASCII subject makes the check over UTF-8 bytes fix the charset that sign() must
		// use.
		String content = "partner=\"2088\"&subject=\"套餐\"&total_fee=\"5.00\"";

		String sign = RsaSigner.sign(content, Base64.encode(pair.getPrivate().getEncoded()));

		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(pair.getPublic());
		verifier.update(content.getBytes(StandardCharsets.UTF_8));
		assertTrue(verifier.verify(java.util.Base64.getDecoder().decode(sign)));
	}

	@Test
	public void returnsNullForAKeyThatIsNotPkcs8() {
		// Neither key string gives a usable key, and sign() must answer null instead of throwing.
		assertNull(RsaSigner.sign("a=b", "Zm9vYmFy"));
		assertNull(RsaSigner.sign("a=b", "not base64"));
	}
}
