/*
 * Describes one specification group: its id, name, a selected flag and the SpeValue choices under
 * it. toString nests each SpeValue's own text inside the SpeValues list.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class SpecsModel implements Serializable {
    private String SpecId;
    private String SpecName;
    private boolean IsSelect;
    private List<SpeValue> SpeValues;

    public SpecsModel(String specId, String specName, boolean isSelect, List<SpeValue> speValues) {
        SpecId = specId;
        SpecName = specName;
        IsSelect = isSelect;
        SpeValues = speValues;
    }

    public String getSpecId() {
        return SpecId;
    }

    public void setSpecId(String specId) {
        SpecId = specId;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String specName) {
        SpecName = specName;
    }

    /**
     * Boolean accessors drop the Is prefix: isSelect and setSelect read and write IsSelect.
     */
    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this group.
     */
    public List<SpeValue> getSpeValues() {
        return SpeValues;
    }

    public void setSpeValues(List<SpeValue> speValues) {
        SpeValues = speValues;
    }


    @Override
    public String toString() {
        return "SpecsModel{" +
                "SpecId='" + SpecId + '\'' +
                ", SpecName='" + SpecName + '\'' +
                ", IsSelect=" + IsSelect +
                ", SpeValues=" + SpeValues +
                '}';
    }
}
