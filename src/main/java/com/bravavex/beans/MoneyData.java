/*
 * Serializable row of financing display values: a title, a financing party, an amount, yield,
 * percentage and deadline text, a sum and a bar length. All eight are set together by the
 * constructor and read through the getters. The class stores each value as given and never derives
 * one from another, so percentage and bar hold only what the caller passes.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class MoneyData  implements Serializable {

    private String financing;//融资方
    /**
     * money, sum and bar are int, so fractional amounts cannot be stored here, while yield,
     * percentage and deadline are kept as text.
     */
    private int money;//融资金额
    private String yield;//收益
    private String percentage;//百分比
    private String deadline;//期限
    private int sum;//总和
    private int bar;//进度条长度
    private String title;//标题

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFinancing() {
        return financing;
    }

    public void setFinancing(String financing) {
        this.financing = financing;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getBar() {
        return bar;
    }

    public void setBar(int bar) {
        this.bar = bar;
    }

    /**
     * Takes title first, though that field is declared last; the other arguments follow the field
     * order.
     */
    public MoneyData(String title, String financing, int money, String yield, String percentage, String deadline, int sum, int bar) {
        this.title = title;
        this.financing = financing;
        this.money = money;
        this.yield = yield;
        this.percentage = percentage;
        this.deadline = deadline;
        this.sum = sum;
        this.bar = bar;
    }

}
