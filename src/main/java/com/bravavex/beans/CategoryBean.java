/*
 * Holds a named category and its list of CategoryThree entries. Unlike the other beans here, it is
 * not Serializable.
 */
package com.bravavex.beans;

import java.util.ArrayList;
import java.util.List;

//一级分类
public class CategoryBean {
    private String cname;

    /**
     * Starts as an empty ArrayList, so getCtls returns a usable list until setCtls replaces it,
     * possibly with null.
     */
    private List<CategoryThree> ctls= new ArrayList<>();

    public String getCname() {
        return cname;
    }

    public List<CategoryThree> getCtls() {
        return ctls;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCtls(List<CategoryThree> ctls) {
        this.ctls = ctls;
    }
}
