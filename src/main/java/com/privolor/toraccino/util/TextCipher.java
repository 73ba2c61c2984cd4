/*
 * Turns a Base64 string back into UTF-8 text by AES decryption under a key derived from a
 * passphrase, and Decryptor delegates to it.
 */
package com.privolor.toraccino.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the live-quiz texts: Base64 of AES/ECB/PKCS5Padding, keyed with the first 16 bytes of
 * the SHA-256 of the key string.
 */
public class TextCipher {

    public String apply(String text, String key) throws NoSuchAlgorithmException, NoSuchPaddingException {
        Charset utf8 = Charset.forName("UTF-8");
        // SHA-256 always yields 32 bytes and copyOf keeps the first 16, so the key string of any
        // length becomes an AES-128 key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(utf8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        try {
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            // The text must be Base64 without line breaks, and the decrypted bytes are read as
            // UTF-8.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), utf8);
        } catch (GeneralSecurityException e) {
            // A wrong key, bad padding or a length that is not a multiple of 16 is rethrown
            // unchecked, so callers only declare the two checked exceptions from the getInstance
            // calls.
            throw new IllegalArgumentException(e);
        }
    }
}
