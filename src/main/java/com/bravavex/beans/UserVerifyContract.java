/*
 * Holds one contact person in real-name verification: the contact's name, relation and phone, plus
 * the review fields IsVerify, VerifyContent and VerifyName. No constructor is declared, so only
 * the implicit no-argument one exists, and every field starts at 0 or null until its setter runs.
 * Unlike its neighbours it declares no toString, so printing it, including inside a
 * UserVerifyPeriod list, gives Object's default class-and-hash text.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 用户实名认证中 "联系人"的数据结构
 */

public class UserVerifyContract implements Serializable {
    /**
     * VerifyId : 0
     * UserId : string
     * TypeId : 0
     * Name : string
     * Relation : string
     * Phone : string
     * PhonePwd : string
     * IsVerify : 0
     * VerifyContent : string
     * VerifyName : {}
     */

    private int VerifyId;
    private String UserId;
    private int TypeId;
    private String Name;
    private String Relation;
    private String Phone;
    private String PhonePwd;
    /**
     * IsVerify is an int, not a boolean, and its accessors keep the getIsVerify and setIsVerify
     * names. What each number means is not defined in this type.
     */
    private int IsVerify;
    private String VerifyContent;
    /**
     * VerifyName is typed Object, and the field notes show its sample as {}. Callers therefore
     * have to check and cast whatever getVerifyName returns before using it.
     */
    private Object VerifyName;

    public int getVerifyId() {
        return VerifyId;
    }

    public void setVerifyId(int VerifyId) {
        this.VerifyId = VerifyId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getPhonePwd() {
        return PhonePwd;
    }

    public void setPhonePwd(String PhonePwd) {
        this.PhonePwd = PhonePwd;
    }

    public int getIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(int IsVerify) {
        this.IsVerify = IsVerify;
    }

    public String getVerifyContent() {
        return VerifyContent;
    }

    public void setVerifyContent(String VerifyContent) {
        this.VerifyContent = VerifyContent;
    }

    public Object getVerifyName() {
        return VerifyName;
    }

    public void setVerifyName(Object VerifyName) {
        this.VerifyName = VerifyName;
    }

}
