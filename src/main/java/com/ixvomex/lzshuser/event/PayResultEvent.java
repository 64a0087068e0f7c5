/*
 * Carries an int pay result code in a public field.
 */
package com.ixvomex.lzshuser.event;

public class PayResultEvent {
    public int code;

    public PayResultEvent(int code) {
        this.code = code;
    }
}
