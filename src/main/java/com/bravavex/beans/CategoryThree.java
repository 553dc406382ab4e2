package com.bravavex.beans;

//三级分类
public class CategoryThree {
}
