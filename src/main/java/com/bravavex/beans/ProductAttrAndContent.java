/*
 * Pairs a list of ProductAttr entries with one content String; both are stored as given and
 * returned by their getters.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class ProductAttrAndContent implements Serializable {

    private List<ProductAttr> ListAttr;
    private String Content;

    /**
     * The list is kept by reference, so later changes to it by the caller show through
     * getListAttr.
     */
    public ProductAttrAndContent(List<ProductAttr> listAttr, String content) {
        ListAttr = listAttr;
        Content = content;
    }

    public List<ProductAttr> getListAttr() {
        return ListAttr;
    }

    public void setListAttr(List<ProductAttr> listAttr) {
        ListAttr = listAttr;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
