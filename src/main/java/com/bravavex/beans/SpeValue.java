/*
 * Pairs a specification value id with its display name as a serializable bean, and toString prints
 * both in quotes.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class SpeValue implements Serializable {

    /**
     * SpeValueId : 属性值id
     * SpeValues : 属性值名称
     */

    private String SpeValueId;
    private String SpeValues;


    @Override
    public String toString() {
        return "SpeValue{" +
                "SpeValueId='" + SpeValueId + '\'' +
                ", SpeValues='" + SpeValues + '\'' +
                '}';
    }

    public String getSpeValueId() {
        return SpeValueId;
    }

    public void setSpeValueId(String speValueId) {
        SpeValueId = speValueId;
    }

    public String getSpeValues() {
        return SpeValues;
    }

    public void setSpeValues(String speValues) {
        SpeValues = speValues;
    }

    /**
     * The only constructor, so each instance needs both strings up front; setters can change them
     * later.
     */
    public SpeValue(String speValueId, String speValues) {
        SpeValueId = speValueId;
        SpeValues = speValues;
    }
}
