/*
 * Holds one account's identity, student and job verification flags, each flag paired with a time
 * kept as a plain string, as a serializable value that can be passed whole between components.
 * Values come only from the eight-argument constructor or the setters, since there is no empty
 * constructor.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class AccountAuth implements Serializable {
    /**
     * No field is checked or parsed here. The time strings are stored exactly as given, and any
     * field may hold null.
     */
    private String TrueName;
    private String IdCard;        //身份证号
    private boolean IsAuth;        //身份是否认证
    private String AuthTime;        //身份认证时间
    private boolean IsStudent;    //是否学生
    private String StudentTime;    //学生认证有效期
    private boolean IsJob;        //是否职业认证
    private String JobTime;        //职业认证有效期

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    /**
     * Boolean getters drop the field's Is prefix, so isAuth reads IsAuth and isStudent reads
     * IsStudent.
     */
    public boolean isAuth() {
        return IsAuth;
    }

    public void setAuth(boolean auth) {
        IsAuth = auth;
    }

    public String getAuthTime() {
        return AuthTime;
    }

    public void setAuthTime(String authTime) {
        AuthTime = authTime;
    }

    public boolean isStudent() {
        return IsStudent;
    }

    public void setStudent(boolean student) {
        IsStudent = student;
    }

    public String getStudentTime() {
        return StudentTime;
    }

    public void setStudentTime(String studentTime) {
        StudentTime = studentTime;
    }

    public boolean isJob() {
        return IsJob;
    }

    public void setJob(boolean job) {
        IsJob = job;
    }

    public String getJobTime() {
        return JobTime;
    }

    public void setJobTime(String jobTime) {
        JobTime = jobTime;
    }

    /**
     * Arguments run name, id card, then each flag followed by its time. Because the strings and
     * booleans alternate this way, swapping two same-typed arguments still compiles, so callers
     * must keep this order.
     */
    public AccountAuth(String trueName, String idCard, boolean isAuth, String authTime, boolean isStudent, String studentTime, boolean isJob, String jobTime) {
        TrueName = trueName;
        IdCard = idCard;
        IsAuth = isAuth;
        AuthTime = authTime;
        IsStudent = isStudent;
        StudentTime = studentTime;
        IsJob = isJob;
        JobTime = jobTime;
    }
}
