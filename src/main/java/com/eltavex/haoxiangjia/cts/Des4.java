/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding, then Base64-encodes the result
 * without '=' padding. decode undoes these steps in reverse order, so the two match up only when
 * both use the same secretKey and iv.
 */
package com.eltavex.haoxiangjia.cts;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Des4 {

    private static final String secretKey = "YOUR_KEY";
    /**
     * Used by both encode and decode; CBC needs an 8-byte IV, and both directions must use the
     * same one.
     */
    private static byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * PKCS5 pads up to a multiple of 8 bytes: 5 input bytes encrypt to 8, and exactly 8 input
     * bytes encrypt to 16.
     */
    public static String encode(String origin) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptedData = cipher.doFinal(origin.getBytes());
        return  Base64.encodeToString(encryptedData, Base64.NO_PADDING);
    }

    /**
     * Throws on text that is not valid Base64, and usually on text encrypted with another key,
     * because the padding check after decryption fails.
     */
    public static String decode(String origin) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key,zeroIv);
        byte[] decryptedData = Base64.decode(origin, Base64.NO_PADDING);
        decryptedData = cipher.doFinal(decryptedData);
        String decrypedStr = new String(decryptedData);
        return decrypedStr;
    }
}
