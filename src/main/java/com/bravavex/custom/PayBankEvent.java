package com.bravavex.custom;

public class PayBankEvent {
    private String flag;

    public PayBankEvent(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
