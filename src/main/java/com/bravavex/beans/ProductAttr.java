/*
 * Describes one attribute of a product: its category id, attribute id and name, value id and value
 * text, plus a deletion flag. All text fields are Strings passed straight through the constructor
 * and setters.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 商品属性类
 */
public class ProductAttr implements Serializable {

    /**
     * IsDel has no constructor parameter, so a new instance starts with false and only setIsDel
     * changes it. Its accessors are isIsDel and setIsDel, unlike the form other beans here use,
     * such as isPick for IsPick.
     */
    private boolean IsDel;
    private String ClassId;//商品分类
    private String AttributeId;//属性Id
    private String AttributeName;//属性名称
    private String AttributeValueId; //属性值Id
    private String AttributeValues;//属性值

    @Override
    public String toString() {
        return "ProductAttr{" +
                "ClassId='" + ClassId + '\'' +
                ", AttributeId='" + AttributeId + '\'' +
                ", AttributeName='" + AttributeName + '\'' +
                ", AttributeValueId='" + AttributeValueId + '\'' +
                ", AttributeValues='" + AttributeValues + '\'' +
                '}';
    }

    public String getAttributeValues() {
        return AttributeValues;
    }

    public void setAttributeValues(String attributeValues) {
        AttributeValues = attributeValues;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getAttributeId() {
        return AttributeId;
    }

    public void setAttributeId(String attributeId) {
        AttributeId = attributeId;
    }

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String attributeName) {
        AttributeName = attributeName;
    }

    public String getAttributeValueId() {
        return AttributeValueId;
    }

    public void setAttributeValueId(String attributeValueId) {
        AttributeValueId = attributeValueId;
    }

    /**
     * Takes the five String fields in field order. With five Strings in a row, swapped arguments
     * compile unnoticed.
     */
    public ProductAttr(String classId, String attributeId, String attributeName, String attributeValueId, String attributeValues) {
        ClassId = classId;
        AttributeId = attributeId;
        AttributeName = attributeName;
        AttributeValueId = attributeValueId;
        AttributeValues = attributeValues;
    }

    public boolean isIsDel() {
        return IsDel;
    }

    public void setIsDel(boolean IsDel) {
        this.IsDel = IsDel;
    }
}
