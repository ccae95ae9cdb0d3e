/*
 * The handler gets the action type, two typed values and a position.
 */
package com.daltavia.interfaces;

/**
 * 按钮点击的回调。
 */
public interface ButtonCallBack<T, V> {
    void onButton(ActionType type, T t, V v, int index);
}
