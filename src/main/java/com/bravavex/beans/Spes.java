/*
 * Identifies one chosen specification value by spec id and value id, with an optional picture.
 * equals and hashCode use only the two ids, so Spes objects can serve as keys in hash sets or
 * maps.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class Spes implements Serializable {
    /**
     * SpecId : 规格id（比如颜色，手机内存）
     * SpeValueId : 对应的规格值id（比如白色，2g内存）
     * SpeCaValuePic : 对应的图片
     */

    private String SpecId;
    private String SpeValueId;
    private String SpeCaValuePic;

    /**
     * Leaves all three fields null; such an object equals only another with null ids.
     */
    public Spes() {
    }

    @Override
    public String toString() {
        return "Spes{" +
                "SpecId='" + SpecId + '\'' +
                ", SpeValueId='" + SpeValueId + '\'' +
                ", SpeCaValuePic='" + SpeCaValuePic + '\'' +
                '}';
    }

    public Spes(String specId, String speValueId, String speCaValuePic) {
        SpecId = specId;
        SpeValueId = speValueId;
        SpeCaValuePic = speCaValuePic;
    }

    public String getSpecId() {
        return SpecId;
    }

    /**
     * Changing an id while the object sits in a hash set or map changes its hash and leaves it
     * unreachable there.
     */
    public void setSpecId(String specId) {
        SpecId = specId;
    }

    public String getSpeValueId() {
        return SpeValueId;
    }

    public void setSpeValueId(String speValueId) {
        SpeValueId = speValueId;
    }

    public String getSpeCaValuePic() {
        return SpeCaValuePic;
    }

    public void setSpeCaValuePic(String speCaValuePic) {
        SpeCaValuePic = speCaValuePic;
    }

    @Override
    public boolean equals(Object obj)//规格id和规格值id都相等时视为同一规格，图片不参与比较
    {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Spes.
        if (obj != null && getClass() == obj.getClass()) {

            Spes u = (Spes) obj;

            // A null id matches only a null id.
            if ((this.getSpecId() == null ? u.getSpecId() == null : this.getSpecId().equals(u.getSpecId()))
                    && (this.getSpeValueId() == null ? u.getSpeValueId() == null : this.getSpeValueId().equals(u.getSpeValueId()))) {
                return true;
            }
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Mixes the same two ids that equals compares, keeping equal objects on equal hashes; a
        // null id adds 0, so Spes(null, null, x) hashes to 0.
        int result = SpecId != null ? SpecId.hashCode() : 0;
        result = 31 * result + (SpeValueId != null ? SpeValueId.hashCode() : 0);
        return result;
    }
}
