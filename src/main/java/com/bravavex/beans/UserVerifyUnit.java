/*
 * Describes one document item in real-name verification, which is either a picture or a piece of
 * text, together with its review outcome. Per the field notes, IsPicture decides whether InfoText
 * and VerifyName hold a picture name or text. The object can be built complete through the
 * eight-value constructor, or empty and then filled through setters.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 用户实名认证中 "证件照片"的数据结构
 */

public class UserVerifyUnit implements Serializable {
    /**
     * VerifyId : 0
     * UserId : string
     * TypeId : 0
     * IsPicture : true
     * InfoText : string
     * IsVerify : 0
     * VerifyContent : string
     * VerifyName : string
     */

    public UserVerifyUnit(int verifyId, int typeId, String userId, boolean isPicture, String infoText, int isVerify, String verifyContent, String verifyName) {
        // The parameters run verifyId, typeId, userId, unlike the order VerifyId, UserId, TypeId
        // in the field notes above. Swapping typeId and userId fails to compile because their
        // types differ, but swapping verifyId and isVerify, both int, would compile silently.
        VerifyId = verifyId;
        TypeId = typeId;
        UserId = userId;
        IsPicture = isPicture;
        InfoText = infoText;
        IsVerify = isVerify;
        VerifyContent = verifyContent;
        VerifyName = verifyName;
    }

    public UserVerifyUnit() {
    }

    private int VerifyId;
    private int TypeId;
    private String UserId;//建议为UID
    private boolean IsPicture;//是否是图片
    private String InfoText;//如果IsPicture为true ，那么此参数保存的是图片的名字,否则是文字
    /**
     * Though the field and its accessors look boolean, isVerify returns an int and setVerify takes
     * one, so isVerify() cannot serve directly as a condition.
     */
    private int IsVerify;
    private String VerifyContent;//退回指定字段项的理由

    private String VerifyName;//如果IsPicture为true 那么此参数保存的是图片的名字 否则为上面的InfoText参数


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getVerifyId() {
        return VerifyId;
    }

    public void setVerifyId(int verifyId) {
        VerifyId = verifyId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    /**
     * isPicture and setPicture read and write IsPicture, dropping its Is prefix.
     */
    public boolean isPicture() {
        return IsPicture;
    }

    public void setPicture(boolean picture) {
        IsPicture = picture;
    }

    public String getInfoText() {
        return InfoText;
    }

    public void setInfoText(String infoText) {
        InfoText = infoText;
    }

    public int isVerify() {
        return IsVerify;
    }

    public void setVerify(int verify) {
        IsVerify = verify;
    }

    public String getVerifyContent() {
        return VerifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        VerifyContent = verifyContent;
    }

    public String getVerifyName() {
        return VerifyName;
    }

    public void setVerifyName(String verifyName) {
        VerifyName = verifyName;
    }

    /**
     * For example, a picture item prints as UserVerifyUnit{VerifyId=1, TypeId=2, UserId='u1',
     * IsPicture=true, InfoText='a.jpg', IsVerify=0, VerifyContent='null', VerifyName='a.jpg'}.
     */
    @Override
    public String toString() {
        return "UserVerifyUnit{" +
                "VerifyId=" + VerifyId +
                ", TypeId=" + TypeId +
                ", UserId='" + UserId + '\'' +
                ", IsPicture=" + IsPicture +
                ", InfoText='" + InfoText + '\'' +
                ", IsVerify=" + IsVerify +
                ", VerifyContent='" + VerifyContent + '\'' +
                ", VerifyName='" + VerifyName + '\'' +
                '}';
    }
}
