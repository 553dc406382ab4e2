/*
 * Holds a user's withdrawal status in four mutable fields with no constructor logic, so each value
 * stays at its Java default (false, null, 0.0) until its setter runs.
 */
package com.bravavex.beans;

/**
 * 定义保存用户可提现的金额等信息
 */

public class UserCashInfo {

    private boolean IsBindYmd;//是否绑定认证信息
    private String YmdAccount;//绑定的交易账户
    private double MaxCash;//提现总金额

    private String Mobile;//绑定时 预留的手机号

    /**
     * The getter is named isIsBindYmd rather than isBindYmd because the field name already begins
     * with Is.
     */
    public boolean isIsBindYmd() {
        return IsBindYmd;
    }

    public void setIsBindYmd(boolean IsBindYmd) {
        this.IsBindYmd = IsBindYmd;
    }

    public String getYmdAccount() {
        return YmdAccount;
    }

    public void setYmdAccount(String YmdAccount) {
        this.YmdAccount = YmdAccount;
    }

    public double getMaxCash() {
        return MaxCash;
    }

    public void setMaxCash(double MaxCash) {
        this.MaxCash = MaxCash;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
