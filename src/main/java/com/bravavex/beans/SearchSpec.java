/*
 * One spec filter for a search: a spec id plus its chosen values, used as an element of
 * SearchObject's Specs list. The two-argument constructor takes a raw List and stores it by
 * reference, so element types aren't checked at compile time.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class SearchSpec implements Serializable {
    private String specId;

    public SearchSpec(String specId, List specValues) {
        this.specId = specId;
        this.specValues = specValues;
    }

    public SearchSpec() {
    }

    private List<SearchSpecValue> specValues;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public List<SearchSpecValue> getSpecValues() {
        return specValues;
    }

    public void setSpecValues(List<SearchSpecValue> specValues) {
        this.specValues = specValues;
    }

    @Override
    public String toString() {
        return "SearchSpec{" +
                "specId='" + specId + '\'' +
                ", specValues=" + specValues +
                '}';

    }
}
