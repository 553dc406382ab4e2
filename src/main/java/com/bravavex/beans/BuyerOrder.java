/*
 * Carries eleven integer counters for a buyer's orders as a mutable Serializable bean: one per
 * state, two pending-payment totals and an update value. The eleven-argument constructor is the
 * only way to create one, so a caller must supply every value in declared order. Setters then
 * change single values. Because every parameter is an int, swapping two arguments still compiles
 * and only shows in the data, which toString makes visible.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class BuyerOrder implements Serializable{

    //字段
    private int StateAll;
    private int WaitPay;
    private int WaitFinance;
    private int WaitSend;
    private int WaitReceive;
    private int WaitEvaluate;
    private int Complete;
    private int Cancel;
    private int PeriodWaitPay;
    private int WeekWaitPay;
    /**
     * UpdateTime is an int like the counters, so whatever it holds must fit in 32 bits, up to
     * 2147483647. The class does no conversion.
     */
    private int UpdateTime;

    //构造方法
    public BuyerOrder(int stateAll, int waitPay, int waitFinance, int waitSend, int waitReceive, int waitEvaluate, int complete, int cancel, int periodWaitPay, int weekWaitPay, int updateTime) {
        // Each parameter is stored unchanged. Nothing checks that the counts are non-negative or
        // that StateAll agrees with the other counters.
        StateAll = stateAll;
        WaitPay = waitPay;
        WaitFinance = waitFinance;
        WaitSend = waitSend;
        WaitReceive = waitReceive;
        WaitEvaluate = waitEvaluate;
        Complete = complete;
        Cancel = cancel;
        PeriodWaitPay = periodWaitPay;
        WeekWaitPay = weekWaitPay;
        UpdateTime = updateTime;
    }

    //get,set方法
    public int getStateAll() {
        return StateAll;
    }

    public void setStateAll(int stateAll) {
        StateAll = stateAll;
    }

    public int getWaitPay() {
        return WaitPay;
    }

    public void setWaitPay(int waitPay) {
        WaitPay = waitPay;
    }

    public int getWaitFinance() {
        return WaitFinance;
    }

    public void setWaitFinance(int waitFinance) {
        WaitFinance = waitFinance;
    }

    public int getWaitSend() {
        return WaitSend;
    }

    public void setWaitSend(int waitSend) {
        WaitSend = waitSend;
    }

    public int getWaitReceive() {
        return WaitReceive;
    }

    public void setWaitReceive(int waitReceive) {
        WaitReceive = waitReceive;
    }

    public int getWaitEvaluate() {
        return WaitEvaluate;
    }

    public void setWaitEvaluate(int waitEvaluate) {
        WaitEvaluate = waitEvaluate;
    }

    public int getComplete() {
        return Complete;
    }

    public void setComplete(int complete) {
        Complete = complete;
    }

    public int getCancel() {
        return Cancel;
    }

    public void setCancel(int cancel) {
        Cancel = cancel;
    }

    public int getPeriodWaitPay() {
        return PeriodWaitPay;
    }

    public void setPeriodWaitPay(int periodWaitPay) {
        PeriodWaitPay = periodWaitPay;
    }

    public int getWeekWaitPay() {
        return WeekWaitPay;
    }

    public void setWeekWaitPay(int weekWaitPay) {
        WeekWaitPay = weekWaitPay;
    }

    public int getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(int updateTime) {
        UpdateTime = updateTime;
    }

    /**
     * Prints every field as name=value in declaration order. This makes it easy to compare a built
     * object against the arguments it was constructed with.
     */
    @Override
    public String toString() {
        return "BuyerOrder{" +
                "StateAll=" + StateAll +
                ", WaitPay=" + WaitPay +
                ", WaitFinance=" + WaitFinance +
                ", WaitSend=" + WaitSend +
                ", WaitReceive=" + WaitReceive +
                ", WaitEvaluate=" + WaitEvaluate +
                ", Complete=" + Complete +
                ", Cancel=" + Cancel +
                ", PeriodWaitPay=" + PeriodWaitPay +
                ", WeekWaitPay=" + WeekWaitPay +
                ", UpdateTime=" + UpdateTime +
                '}';
    }
}
