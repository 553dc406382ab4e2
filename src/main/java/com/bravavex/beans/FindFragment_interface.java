/*
 * Single-method callback interface that receives one String through setBack.
 */
package com.bravavex.beans;

public interface FindFragment_interface {
    public void setBack(String back);//接口实现Fragment之间传值
}
