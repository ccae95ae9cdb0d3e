/*
 * Hashes text to a 32-character lower-case hex MD5 string; encrypt is getSign with the checked
 * exception turned unchecked.
 */
package com.elvavik.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The lower-case hex MD5 of the text.
     */
    public static String getSign(String text) throws NoSuchAlgorithmException {
        // Encoding as UTF-8 fixes the bytes, so the same text gives the same hash whatever the
        // device's default charset.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff passes the byte as 0 to 255, so -1 prints "ff", and %02x pads 0x0a
            // to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String encrypt(String text) {
        try {
            return getSign(text);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is rethrown unchecked
            // rather than handled.
            throw new IllegalStateException(e);
        }
    }
}
