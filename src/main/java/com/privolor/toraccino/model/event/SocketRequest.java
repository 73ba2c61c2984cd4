/*
 * Mutable request holder with label, detail, code and total; the one-argument constructor sets
 * only code.
 */
package com.privolor.toraccino.model.event;

public final class SocketRequest {
    public String label;
    public String detail;
    public int code;
    public int total;

    public SocketRequest(){

    }

    public SocketRequest(int code){
        this.code = code;
    }
}
