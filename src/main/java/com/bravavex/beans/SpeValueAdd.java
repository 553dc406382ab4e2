/*
 * Carries the three strings for a new specification item: spec id, value id and value text. Unlike
 * the neighbouring beans it does not implement Serializable.
 */
package com.bravavex.beans;

/**
 * 添加商品项实体类
 */

public class SpeValueAdd {
    /**
     * addSpecId : string
     * addSpeValueId : string
     * addSpeValues : string
     */

    private String addSpecId;
    private String addSpeValueId;
    private String addSpeValues;

    /**
     * Assigns in parameter order; all three are Strings, so swapped arguments compile unnoticed.
     */
    public SpeValueAdd(String addSpecId, String addSpeValueId, String addSpeValues) {
        this.addSpecId = addSpecId;
        this.addSpeValueId = addSpeValueId;
        this.addSpeValues = addSpeValues;
    }

    /**
     * Leaves all three fields null, which toString then prints as addSpecId='null' and so on.
     */
    public SpeValueAdd() {
    }

    public String getAddSpecId() {
        return addSpecId;
    }

    public void setAddSpecId(String addSpecId) {
        this.addSpecId = addSpecId;
    }

    public String getAddSpeValueId() {
        return addSpeValueId;
    }

    public void setAddSpeValueId(String addSpeValueId) {
        this.addSpeValueId = addSpeValueId;
    }

    public String getAddSpeValues() {
        return addSpeValues;
    }

    public void setAddSpeValues(String addSpeValues) {
        this.addSpeValues = addSpeValues;
    }

    @Override
    public String toString() {
        return "SpeValueAdd{" +
                "addSpecId='" + addSpecId + '\'' +
                ", addSpeValueId='" + addSpeValueId + '\'' +
                ", addSpeValues='" + addSpeValues + '\'' +
                '}';
    }
}
