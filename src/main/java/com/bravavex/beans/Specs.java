/*
 * Groups a default product id with the list of specification groups and the list of product
 * details offered under them. The constructor and setters store the lists passed in, not copies,
 * and toString prints the nested lists through each element's own toString.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class Specs implements Serializable {
    private String DefaultProId;
    /**
     * The field shares its simple name with its element type, so the constructor and accessors
     * write the type as com.bravavex.beans.SpecsModel.
     */
    private List<SpecsModel> SpecsModel;
    private List<ProductDetail> ListProduct;

    /**
     * The only constructor, and there is no empty one, so all three values are given at creation;
     * any of them may be null.
     */
    public Specs(String defaultProId, List<com.bravavex.beans.SpecsModel> specsModel, List<ProductDetail> listProduct) {
        DefaultProId = defaultProId;
        SpecsModel = specsModel;
        ListProduct = listProduct;
    }

    public String getDefaultProId() {
        return DefaultProId;
    }

    public void setDefaultProId(String defaultProId) {
        DefaultProId = defaultProId;
    }

    public List<com.bravavex.beans.SpecsModel> getSpecsModel() {
        return SpecsModel;
    }

    public void setSpecsModel(List<com.bravavex.beans.SpecsModel> specsModel) {
        SpecsModel = specsModel;
    }

    public List<ProductDetail> getListProduct() {
        return ListProduct;
    }

    public void setListProduct(List<ProductDetail> listProduct) {
        ListProduct = listProduct;
    }

    @Override
    public String toString() {
        return "Specs{" +
                "DefaultProId='" + DefaultProId + '\'' +
                ", SpecsModel=" + SpecsModel +
                ", ListProduct=" + ListProduct +
                '}';
    }
}
