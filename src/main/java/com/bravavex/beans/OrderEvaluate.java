/*
 * Bundles a product id, an order id, free text, a list of image strings and three integer scores
 * into one Serializable value with no logic of its own. Callers either pass all seven values to
 * the full constructor, or start from the empty one and fill fields through setters. Nothing
 * checks ranges, nulls or list contents.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or renaming a
 * member changes it, and earlier serialized copies then fail to read.
 */
public class OrderEvaluate implements Serializable{
    private String ProductId;
    private String OrderId;
    private int EvaluateLevel;
    private String Content;
    /**
     * The constructor and setter store the list reference as given. Serializing the bean also
     * needs the list itself to be serializable.
     */
    private List<String> EvaluateImgs;
    private int ProductQuality;
    private int ServiceAttitude;

    public OrderEvaluate(String productId, String orderId, int evaluateLevel, String content, List<String> evaluateImgs, int productQuality, int serviceAttitude) {
        ProductId = productId;
        OrderId = orderId;
        EvaluateLevel = evaluateLevel;
        Content = content;
        EvaluateImgs = evaluateImgs;
        ProductQuality = productQuality;
        ServiceAttitude = serviceAttitude;
    }
    public OrderEvaluate(){}

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public int getEvaluateLevel() {
        return EvaluateLevel;
    }

    public void setEvaluateLevel(int evaluateLevel) {
        EvaluateLevel = evaluateLevel;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<String> getEvaluateImgs() {
        return EvaluateImgs;
    }

    public void setEvaluateImgs(List<String> evaluateImgs) {
        EvaluateImgs = evaluateImgs;
    }

    public int getProductQuality() {
        return ProductQuality;
    }

    public void setProductQuality(int productQuality) {
        ProductQuality = productQuality;
    }

    public int getServiceAttitude() {
        return ServiceAttitude;
    }

    public void setServiceAttitude(int serviceAttitude) {
        ServiceAttitude = serviceAttitude;
    }
}
