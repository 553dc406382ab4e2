/*
 * Holds one trace record: a time string, an integer state, an info string and an operator string.
 * It is Serializable and does no validation.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class OrderTraceList implements Serializable{
    private String HandleTime;
    private int State;
    private String HandleInfo;
    private String Operator;

    /**
     * This is the only constructor and it needs all four values. Java serialization can still
     * rebuild instances without a no-argument constructor because the class extends Object
     * directly.
     */
    public OrderTraceList(String handleTime, int state, String handleInfo, String operator) {
        HandleTime = handleTime;
        State = state;
        HandleInfo = handleInfo;
        Operator = operator;
    }

    public String getHandleTime() {
        return HandleTime;
    }

    public void setHandleTime(String handleTime) {
        HandleTime = handleTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getHandleInfo() {
        return HandleInfo;
    }

    public void setHandleInfo(String handleInfo) {
        HandleInfo = handleInfo;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    /**
     * String fields are wrapped in single quotes and null ones print as null, so the output suits
     * logging rather than parsing.
     */
    @Override
    public String toString() {
        return "OrderTraceList{" +
                "HandleTime='" + HandleTime + '\'' +
                ", State=" + State +
                ", HandleInfo='" + HandleInfo + '\'' +
                ", Operator='" + Operator + '\'' +
                '}';
    }
}
