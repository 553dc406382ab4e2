package com.bravavex.custom;

/**
 * Plain holder whose public fields start null until set.
 */
public class StaggeredModel {
    /**
     * 瀑布流的实体类
     */
    public String icon;//图片路径
    public String desc;//文本内容
}
