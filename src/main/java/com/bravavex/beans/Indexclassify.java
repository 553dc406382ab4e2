/*
 * Serializable node of a category tree. Each node carries its own id, a parent id, a category id,
 * a name, a type, a picture address, a sort order, a depth and a period flag, plus a list of child
 * nodes of the same type. The tree is built by passing the children list to the constructor or to
 * setSubIndexclassifys. The class never checks that PId, Deep and the child list agree with one
 * another.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class Indexclassify implements Serializable {





    private int Id;//id
    private int PId;//pid
    private String ClassId;//类别id
    private String Name;///类别名
    private int Type;//类别类型
    private String Pic;//图片地址
    private int Sort;//排序
    private int Deep;//深度
    private Boolean IsPeriod;//是否分期
    /**
     * Stored as the reference given to the constructor or setter, not a copy, so later edits to
     * that list change this node's children.
     */
    private List<Indexclassify> subIndexclassifys;//子类别列表

    /**
     * Prints the whole subtree, because List.toString calls toString on each child. For example, a
     * root with one child whose own list is null prints ...,
     * subIndexclassifys=[Indexclassify{Id=..., subIndexclassifys=null}]}.
     */
    @Override
    public String toString() {
        return "Indexclassify{" +
                "Id=" + Id +
                ", PId=" + PId +
                ", ClassId='" + ClassId + '\'' +
                ", Name='" + Name + '\'' +
                ", Type=" + Type +
                ", Pic='" + Pic + '\'' +
                ", Sort=" + Sort +
                ", Deep=" + Deep +
                ", IsPeriod=" + IsPeriod +
                ", subIndexclassifys=" + subIndexclassifys +
                '}';
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int PId) {
        this.PId = PId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public int getDeep() {
        return Deep;
    }

    public void setDeep(int deep) {
        Deep = deep;
    }

    public Boolean getPeriod() {
        return IsPeriod;
    }

    public void setPeriod(Boolean period) {
        IsPeriod = period;
    }

    public List<Indexclassify> getSubIndexclassifys() {
        return subIndexclassifys;
    }

    public void setSubIndexclassifys(List<Indexclassify> subIndexclassifys) {
        this.subIndexclassifys = subIndexclassifys;
    }

    /**
     * The is_Period argument sets IsPeriod. This is the only constructor, so all ten values are
     * needed to build a node.
     */
    public Indexclassify(int id, int PId, String classId, String name, int type, String pic, int sort, int deep, Boolean is_Period, List<Indexclassify> subIndexclassifys) {
        Id = id;
        this.PId = PId;
        ClassId = classId;
        Name = name;
        Type = type;
        Pic = pic;
        Sort = sort;
        Deep = deep;
        IsPeriod = is_Period;
        this.subIndexclassifys = subIndexclassifys;
    }
}
