package com.pritedor.teacher.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Server half of the DUOWEI encoding: the private key matching RSAUtils.PUBLIC_KEY in the app,
 * and the decryption (base64, then RSA blocks of key size / 8 bytes, joined into UTF-8 text).
 */
public final class Rsa {

    /** 1024-bit RSA private key, PKCS#8, base64. Lives only here. */
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALgy7MKfr0mrmkt6qZe6DMWKhM3Iuma3IfSniG7d8S6uV/m+k2bkf3EcXMYvaN/AEvqAY22tXjCGaTpbiarvH+6B+KCVGyfIV4e4+KjqbH/VkNBv6I6HL9JSLWnQdiFXIXkeiMdaLnnxIzTz/rvR2x4Vy86J+feWKlWInLVytQINAgMBAAECgYBWWEDV5sbjcNaOJTzUi/kqrIkecca3GYeISPRSjCVfrYg94RD1vYzj99ihal3t7Pq4hHCXXBp4ArnXCkvZXeiIOLBLNMLnB2QUX2QmgalwM4jEOmLWQbENErTjmgHEuIjQL8kLxd3QyIrFVxpbBxMXDBU9Hp8rjszi/jXw7wXegQJBAN3wptHd9wwRWD4MlsoVI09Dm3cctZ3Nc6ZfHxDEIe4FQRftypYmh3cFyrbqiofjiKshwQzAdHb6U9I4bynA1uECQQDUd4ofyPzRagtrSPO0Mfr+o71KiOTmBgITfpNJ+rj8QEDalpdYQ1K6ruUCuZgqU1Rkb+UCIFHhy02owEMTuUytAkEAxMkFUR4LV8LlSBcneETnyvc6GJH3ItUxTvoWdGpDX2V/QvVP5HSDNnCHPkqVzEleO8axAlp+qaPpwILTZeUbYQJBAIGdr5D2f22OAQthRPNgLlwcLgWDgAjoD2ovJNHT9/hDho0To56/639h5OoFqVPg5DIlpRLn/qv96BGTwRgOSj0CQD0b8umjU421dQdvERiyZvVWXXH+LlrCl6KUT+CgLUVIp5rvnCQ6BmZu3/pcHsd2WozC8X6XFLh8CIrJPCi7V8I=";

    private Rsa() {
    }

    public static String decrypt(String base64) throws Exception {
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        int blockSize = key.getModulus().bitLength() / 8;
        byte[] data = Base64.getDecoder().decode(base64.trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
