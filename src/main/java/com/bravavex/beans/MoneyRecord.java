/*
 * Serializable record of one money entry: a buy label, two amount strings, a time string and an
 * int picture value, all set by the single constructor.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class MoneyRecord implements Serializable {

    private String buy;//买
    private String money_one;//金额
    private String time;//时间
    private String money_two;//平息
    private int pic;//图片

    /**
     * There is no empty constructor and no toString. The amounts and time stay as text, so any
     * arithmetic on them needs parsing first.
     */
    public MoneyRecord(String buy, String money_one, String time, String money_two, int pic) {
        this.buy = buy;
        this.money_one = money_one;
        this.time = time;
        this.money_two = money_two;
        this.pic = pic;

    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney_one() {
        return money_one;
    }

    public void setMoney_one(String money_one) {
        this.money_one = money_one;
    }

    public String getMoney_two() {
        return money_two;
    }

    public void setMoney_two(String money_two) {
        this.money_two = money_two;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

}
