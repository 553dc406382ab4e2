package com.bravavex.beans;

import java.io.Serializable;

/**
 * 一条搜索历史
 */
public class SearchData2 implements Serializable {
    private String Text;

    public SearchData2(String text) {
        Text = text;
    }

    public String getText() {
        return Text;
    }
}
