/*
 * Single-method contract, setBar, with no parameters or result, for title bar setup.
 */
package com.yb.gxjcy.interfaces;

/**
 * 标题栏接口
 */
public interface BarInterface {

    public void setBar();

}
