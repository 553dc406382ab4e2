/*
 * Holds one specification value of a product as a Serializable bean: the product and base product
 * it belongs to, the spec's id and name, and the chosen value's id, name and image. It can only be
 * built through the seven-argument constructor and then changed through setters, because there is
 * no no-argument constructor. toString prints every field.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 商品规格属性对象
 */
public class ProductSpecification implements Serializable {

    /**
     * Field names keep an upper-case first letter, while accessors use the usual get/set prefix. A
     * field-based mapper such as Gson would read JSON keys spelled exactly like these fields.
     */
    private String ProductBaseId;
    private String ProductId;
    private String SpecId;
    private String SpeName;
    private String ValueId;
    private String ValueName;
    /**
     * Stored as given. Nothing here checks or builds a full URL from it.
     */
    private String ValueImage;

    @Override
    public String toString() {
        // Every field is a String and is wrapped in single quotes, so a null shows as 'null'.
        return "ProductSpecification{" +
                "ProductBaseId='" + ProductBaseId + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", SpecId='" + SpecId + '\'' +
                ", SpeName='" + SpeName + '\'' +
                ", ValueId='" + ValueId + '\'' +
                ", ValueName='" + ValueName + '\'' +
                ", ValueImage='" + ValueImage + '\'' +
                '}';
    }

    public String getProductBaseId() {
        return ProductBaseId;
    }

    public void setProductBaseId(String productBaseId) {
        ProductBaseId = productBaseId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getSpecId() {
        return SpecId;
    }

    public void setSpecId(String specId) {
        SpecId = specId;
    }

    public String getSpeName() {
        return SpeName;
    }

    public void setSpeName(String speName) {
        SpeName = speName;
    }

    public String getValueId() {
        return ValueId;
    }

    public void setValueId(String valueId) {
        ValueId = valueId;
    }

    public String getValueName() {
        return ValueName;
    }

    public void setValueName(String valueName) {
        ValueName = valueName;
    }

    public String getValueImage() {
        return ValueImage;
    }

    public void setValueImage(String valueImage) {
        ValueImage = valueImage;
    }

    /**
     * Parameters follow the field order, and all seven are plain Strings. A swapped pair compiles
     * without error, so keep the argument order matched to the field list. Null values are stored
     * as they are.
     */
    public ProductSpecification(String productBaseId, String productId, String specId, String speName, String valueId, String valueName, String valueImage) {
        ProductBaseId = productBaseId;
        ProductId = productId;
        SpecId = specId;
        SpeName = speName;
        ValueId = valueId;
        ValueName = valueName;
        ValueImage = valueImage;
    }
}
