/*
 * Converts between numeric uids and member id strings with AES/CBC and PKCS5 padding, using the
 * key and IV bytes of a KeyIv entry. encrypt turns the uid's decimal text into lowercase hex, and
 * decryptInt reverses that. Both directions build a fresh Cipher per call through cipher, and both
 * turn every exception into a sentinel result.
 */
package com.daltavia.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 会员 id 与数字 uid 之间的编码：uid 的十进制串经 AES/CBC 加密后的小写十六进制串即会员 id
 * （服务端用同一个类）。只用 JDK，不依赖 Android。
 */
public class AESUtil {

    public enum KeyIv {
        MEMBER("dlt.member.k2017", "dlt.member.iv017");

        final String key;
        final String iv;

        KeyIv(String key, String iv) {
            this.key = key;
            this.iv = iv;
        }
    }

    /**
     * Creates a new Cipher on every call, so no cipher state carries over between calls. The key
     * and IV are the UTF-8 bytes of the entry's two strings.
     */
    private static Cipher cipher(int mode, KeyIv keyIv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyIv.key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyIv.iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encrypt(int uid, KeyIv keyIv) {
        return encrypt(String.valueOf(uid), keyIv);
    }

    /**
     * 失败时返回 ""。
     */
    public static String encrypt(String src, KeyIv keyIv) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, keyIv).doFinal(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints as
                // "ff" and every byte gives exactly two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 失败时返回 0。
     */
    public static int decryptInt(String src, KeyIv keyIv) {
        try {
            // Every two hex characters make one byte; the integer division drops an odd trailing
            // character.
            byte[] bytes = new byte[src.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
            }
            String uid = new String(cipher(Cipher.DECRYPT_MODE, keyIv).doFinal(bytes), StandardCharsets.UTF_8);
            return Integer.parseInt(uid);
        } catch (Exception e) {
            return 0;
        }
    }
}
