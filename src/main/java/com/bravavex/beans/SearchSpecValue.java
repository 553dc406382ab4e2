package com.bravavex.beans;

import java.io.Serializable;

public class SearchSpecValue implements Serializable {
    private String specValueId;

    public String getSpecValueId() {
        return specValueId;
    }

    public void setSpecValueId(String specValueId) {
        this.specValueId = specValueId;
    }
}
