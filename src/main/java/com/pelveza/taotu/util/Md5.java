/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes.
 */
package com.pelveza.taotu.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /**
     * @return s 的 UTF-8 字节的 MD5, 32 位小写十六进制
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0-255 and %02x pads to two digits, so 10 becomes "0a" and the
                // result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5 and UTF-8, so this branch only rewraps checked
            // exceptions.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
