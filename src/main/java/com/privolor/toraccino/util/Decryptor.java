package com.privolor.toraccino.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Decodes the live-quiz answer with the same scheme as TextCipher.
 */
public class Decryptor {

    public String decrypt(String cipherText, String key) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return new TextCipher().apply(cipherText, key);
    }
}
