/*
 * Holds one int message, fixed at construction and returned by getMsg.
 */
package com.bravavex.custom;

public class MsgEvent {
    private int msg;

    public MsgEvent(int i){
        this.msg = i;
    }

    public int getMsg() {
        return msg;
    }

}
