/*
 * Holds two strings and an int, all set together by the single constructor and changeable through
 * setters. There is no no-argument constructor, so creating one requires all three values.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class ShopMyData2 implements Serializable{

    private String Context2;

    public ShopMyData2(String context1, int pic, String context2) {
        Context1 = context1;
        this.pic = pic;
        Context2 = context2;
    }

    public String getContext1() {
        return Context1;
    }

    public void setContext1(String context1) {
        Context1 = context1;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getContext2() {
        return Context2;
    }

    public void setContext2(String context2) {
        Context2 = context2;
    }

    private int pic;
    private String Context1;
}
