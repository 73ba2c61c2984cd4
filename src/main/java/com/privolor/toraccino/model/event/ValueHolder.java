package com.privolor.toraccino.model.event;

public final class ValueHolder {
    public String text;

    /**
     * text is still null after construction; assign the public field afterwards.
     */
    public ValueHolder() {
        this.text = text;
    }
}
