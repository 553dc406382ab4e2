/*
 * Serializable pair of a location string and a detail string, both set by the constructor and read
 * or replaced through getters and setters.
 */
package com.bravavex.beans;

import java.io.Serializable;

/*地址信息类*/
public class LocationInfo implements Serializable {
    private String loacation;
    private String detailLoc;
    private Boolean current;
    /**
     * Only constructor, so both strings must be given to build an instance.
     */
    public LocationInfo(String loacation, String detailLoc) {
        this.loacation = loacation;
        this.detailLoc = detailLoc;
    }
    public String getLoacation() {
        return loacation;
    }

    public void setLoacation(String loacation) {
        this.loacation = loacation;
    }

    public String getDetailLoc() {
        return detailLoc;
    }

    public void setDetailLoc(String detailLoc) {
        this.detailLoc = detailLoc;
    }
}
