/*
 * Signs text with RSA: the private key string is Base64-decoded as a PKCS#8 key spec, the UTF-8
 * bytes of content are signed with SHA1WithRSA, and the signature is returned Base64-encoded.
 */
package com.zalnoro.MobileSecurePay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名公共类
 */
public class RsaSigner {
	public static String sign(String content,String privateKey){
        String charset = "utf-8";
        try{
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update( content.getBytes(charset) );
            return Base64.encode(signature.sign());
        }catch(Exception e){
            // Any failure, such as a malformed key or null content, is printed and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }
}
