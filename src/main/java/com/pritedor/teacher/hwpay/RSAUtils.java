package com.pritedor.teacher.hwpay;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Encrypts the request parameters into the DUOWEI field. The server holds the private key that
 * matches PUBLIC_KEY.
 */
public class RSAUtils {

    /**
     * 1024-bit RSA public key, X.509 encoded, base64.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4MuzCn69Jq5pLeqmXugzFioTNyLpmtyH0p4hu3fEurlf5vpNm5H9xHFzGL2jfwBL6gGNtrV4whmk6W4mq7x/ugfiglRsnyFeHuPio6mx/1ZDQb+iOhy/SUi1p0HYhVyF5HojHWi558SM08/670dseFcvOifn3lipViJy1crUCDQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * The parameters as one JSON object.
     */
    public static String getString(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    /**
     * Encrypts data block by block (key size / 8 - 11 bytes of plain text per block), joins the
     * cipher blocks and returns them as base64 without line breaks.
     */
    public static String encryptData(byte[] data) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            int blockSize = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
