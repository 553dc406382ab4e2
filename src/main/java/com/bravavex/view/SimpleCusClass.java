/*
 * Serializable node carrying an id, a name and a list of further SimpleCusClass nodes, so
 * instances can nest to any depth; an empty constructor allows filling by setters, and a
 * three-argument one sets everything at once.
 */
package com.bravavex.view;

import java.io.Serializable;
import java.util.List;

public class SimpleCusClass implements Serializable {
    private String CusClassId;
    private String Name;
    /**
     * Serializing a node also serializes this list and every node in it, which requires the List
     * implementation itself to be Serializable.
     */
    private List<SimpleCusClass> pidListCusClass;

    public SimpleCusClass() {
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which calls this method on each nested node,
        // so the text covers the whole subtree.
        return "SimpleCusClass{" +
                "CusClassId='" + CusClassId + '\'' +
                ", Name='" + Name + '\'' +
                ", pidListCusClass=" + pidListCusClass +
                '}';
    }

    public String getCusClassId() {
        return CusClassId;
    }

    public void setCusClassId(String cusClassId) {
        CusClassId = cusClassId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<SimpleCusClass> getPidListCusClass() {
        return pidListCusClass;
    }

    public void setPidListCusClass(List<SimpleCusClass> pidListCusClass) {
        this.pidListCusClass = pidListCusClass;
    }

    public SimpleCusClass(String cusClassId, String name, List<SimpleCusClass> pidListCusClass) {
        CusClassId = cusClassId;
        Name = name;
        this.pidListCusClass = pidListCusClass;
    }
}
