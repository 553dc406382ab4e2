/*
 * Describes one administrative area with an int id, full name, pinyin, location and three level
 * flags. The flags are separate booleans, so this class does not stop an area being marked as both
 * province and city, or as none.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class UserArea implements Serializable {
    /**
     * Id : int
     * FullName : string
     * IsProvince : true
     * IsCity : true
     * IsRegion : true
     * Pinyin : string
     * Location : string
     */

    private int Id;
    private String FullName;
    private boolean IsProvince;
    private boolean IsCity;
    private boolean IsRegion;
    private String Pinyin;
    private String Location;

    /**
     * The only constructor, so every instance is built with all seven values; there is no empty
     * constructor for code that fills fields later through setters.
     */
    public UserArea(int id, String fullName, boolean isProvince, boolean isCity, boolean isRegion, String pinyin, String location) {
        Id = id;
        FullName = fullName;
        IsProvince = isProvince;
        IsCity = isCity;
        IsRegion = isRegion;
        Pinyin = pinyin;
        Location = location;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    /**
     * Boolean accessors drop the Is prefix: isProvince/setProvince, isCity/setCity and
     * isRegion/setRegion.
     */
    public boolean isProvince() {
        return IsProvince;
    }

    public void setProvince(boolean province) {
        IsProvince = province;
    }

    public boolean isCity() {
        return IsCity;
    }

    public void setCity(boolean city) {
        IsCity = city;
    }

    public boolean isRegion() {
        return IsRegion;
    }

    public void setRegion(boolean region) {
        IsRegion = region;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String pinyin) {
        Pinyin = pinyin;
    }

    /**
     * Location is a plain String stored as given; its format isn't parsed here.
     */
    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * Prints all seven fields with Strings quoted, so a null name shows as FullName='null'.
     */
    @Override
    public String toString() {
        return "UserArea{" +
                "Id=" + Id +
                ", FullName='" + FullName + '\'' +
                ", IsProvince=" + IsProvince +
                ", IsCity=" + IsCity +
                ", IsRegion=" + IsRegion +
                ", Pinyin='" + Pinyin + '\'' +
                ", Location='" + Location + '\'' +
                '}';
    }
}
