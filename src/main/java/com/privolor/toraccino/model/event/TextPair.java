/*
 * Plain holder pairing two strings in public, mutable first and second fields.
 */
package com.privolor.toraccino.model.event;

public final class TextPair {
    public String first;
    public String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
