/*
 * Holds a title, a list of User objects and an int type code, all set by the constructor and
 * changed through setters.
 */
package com.bravavex.beans;

import java.util.List;

/**
 * FragmentRight界面的Headview的Bean类
 */
public class FragmentRight_Content_Bean {
    /**
     * The fields are package-private, so classes in com.bravavex.beans can bypass the accessors.
     */
    String mTopTitle;
    List<User> mList;
    int mType;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getList.
     */
    public FragmentRight_Content_Bean(String topTitle, List<User> list, int type) {
        mTopTitle = topTitle;
        mList = list;
        mType = type;
    }

    public List<User> getList() {
        return mList;
    }

    public void setList(List<User> list) {
        mList = list;
    }

    public String getTopTitle() {
        return mTopTitle;
    }

    public void setTopTitle(String topTitle) {
        mTopTitle = topTitle;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
