/*
 * Holds a mobile number, a password and its strength rating as one serializable value. It is
 * filled either by the three-argument constructor or by the empty constructor followed by setters.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class AccountRegister implements Serializable {
    private String Mobile;              //手机号
    private String Pwd;                 //登录密码
    private int PwdRatio;               //密码强度

    public AccountRegister(String mobile, String pwd, int pwdRatio) {
        Mobile = mobile;
        Pwd = pwd;
        PwdRatio = pwdRatio;
    }

    /**
     * Leaves both strings null and PwdRatio at 0 until the setters run.
     */
    public AccountRegister() {
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public int getPwdRatio() {
        return PwdRatio;
    }

    public void setPwdRatio(int pwdRatio) {
        PwdRatio = pwdRatio;
    }

    @Override
    public String toString() {
        // Yields one line such as AccountRegister{Mobile='x', Pwd='y', PwdRatio=1}, with every
        // field included.
        return "AccountRegister{" +
                "Mobile='" + Mobile + '\'' +
                ", Pwd='" + Pwd + '\'' +
                ", PwdRatio=" + PwdRatio +
                '}';
    }
}
