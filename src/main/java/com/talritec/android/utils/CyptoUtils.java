/*
 * Computes MD5 digests as hex text with the JDK's MessageDigest.
 */
package com.talritec.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

/**
 * Hashing helpers.
 */
public class CyptoUtils {

    /** The MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits. */
    public static String stringToMD5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff
                // and not sign-extended; %02x pads 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
