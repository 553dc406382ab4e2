/*
 * Holds one int value, set in the constructor and read through getMsg.
 */
package com.bravavex.custom;

public class BadgeMsgEvent {
    private int msg;

    public BadgeMsgEvent(int i){
        this.msg = i;
    }

    public int getMsg() {
        return msg;
    }

}
