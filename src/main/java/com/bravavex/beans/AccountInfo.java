/*
 * Carries an account's login name, contact strings, two password strings with their strength
 * ratings, an overall rating, several verification states and a registration stamp, all as plain
 * serializable fields. Ratings and states are ints with no range check, so their meaning is set by
 * the code that reads them. Values come in through the fourteen-argument constructor or the
 * setters, and toString joins every field into one line.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    private String LoginName;    //登录名/手机号
    private String Mobile;    //绑定的手机号，没有绑定为空
    private String Email;        //绑定的邮箱，没有绑定为空
    private String Password;    //登录密码
    private int PasswordRatio;    //密码强度
    private String PayPwd;        //支付密码
    private int PayPwdRatio;    //支付密码强度
    private int AccountRatio; //账户安全指数
    /**
     * AutonymVerify, PeriodVerifyType, PeriodVerify, ShopVerify and AgentVerify are independent
     * ints. Nothing in this class ties one state to another or keeps them consistent.
     */
    private int AutonymVerify;    //实名认证状态
    private int PeriodVerifyType;//分期认证类型
    private int PeriodVerify; //分期认证状态
    private int ShopVerify;    //店铺认证状态
    private int AgentVerify;    //代理商认证状态
    /**
     * Stored as an int, so any stamp held here is limited to the int range; no conversion to a
     * date happens in this class.
     */
    private int RegisterTime;    //注册时间戳

    /**
     * Parameters follow the field declaration order exactly. Four Strings come first, then ints
     * with one String between them, so a swapped pair of same-typed arguments compiles without
     * error and lands in the wrong field.
     */
    public AccountInfo(String loginName, String mobile, String email, String password, int passwordRatio, String payPwd, int payPwdRatio, int accountRatio, int autonymVerify, int periodVerifyType, int periodVerify, int shopVerify, int agentVerify, int registerTime) {
        LoginName = loginName;
        Mobile = mobile;
        Email = email;
        Password = password;
        PasswordRatio = passwordRatio;
        PayPwd = payPwd;
        PayPwdRatio = payPwdRatio;
        AccountRatio = accountRatio;
        AutonymVerify = autonymVerify;
        PeriodVerifyType = periodVerifyType;
        PeriodVerify = periodVerify;
        ShopVerify = shopVerify;
        AgentVerify = agentVerify;
        RegisterTime = registerTime;
    }

    /**
     * Every accessor below is a direct field read or write. Nothing is validated, trimmed or
     * copied on the way in or out.
     */
    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public int getPasswordRatio() {
        return PasswordRatio;
    }

    public void setPasswordRatio(int passwordRatio) {
        PasswordRatio = passwordRatio;
    }

    public String getPayPwd() {
        return PayPwd;
    }

    public void setPayPwd(String payPwd) {
        PayPwd = payPwd;
    }

    public int getPayPwdRatio() {
        return PayPwdRatio;
    }

    public void setPayPwdRatio(int payPwdRatio) {
        PayPwdRatio = payPwdRatio;
    }

    public int getAccountRatio() {
        return AccountRatio;
    }

    public void setAccountRatio(int accountRatio) {
        AccountRatio = accountRatio;
    }

    public int getAutonymVerify() {
        return AutonymVerify;
    }

    public void setAutonymVerify(int autonymVerify) {
        AutonymVerify = autonymVerify;
    }

    public int getPeriodVerifyType() {
        return PeriodVerifyType;
    }

    public void setPeriodVerifyType(int periodVerifyType) {
        PeriodVerifyType = periodVerifyType;
    }

    public int getPeriodVerify() {
        return PeriodVerify;
    }

    public void setPeriodVerify(int periodVerify) {
        PeriodVerify = periodVerify;
    }

    public int getShopVerify() {
        return ShopVerify;
    }

    public void setShopVerify(int shopVerify) {
        ShopVerify = shopVerify;
    }

    public int getAgentVerify() {
        return AgentVerify;
    }

    public void setAgentVerify(int agentVerify) {
        AgentVerify = agentVerify;
    }

    public int getRegisterTime() {
        return RegisterTime;
    }

    public void setRegisterTime(int registerTime) {
        RegisterTime = registerTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed bare, giving for example
        // LoginName='abc', PasswordRatio=2. A null string prints as 'null'.
        return "AccountInfo{" +
                "LoginName='" + LoginName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Email='" + Email + '\'' +
                ", Password='" + Password + '\'' +
                ", PasswordRatio=" + PasswordRatio +
                ", PayPwd='" + PayPwd + '\'' +
                ", PayPwdRatio=" + PayPwdRatio +
                ", AccountRatio=" + AccountRatio +
                ", AutonymVerify=" + AutonymVerify +
                ", PeriodVerifyType=" + PeriodVerifyType +
                ", PeriodVerify=" + PeriodVerify +
                ", ShopVerify=" + ShopVerify +
                ", AgentVerify=" + AgentVerify +
                ", RegisterTime=" + RegisterTime +
                '}';
    }
}
