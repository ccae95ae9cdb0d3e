/*
 * The handler gets the kind of action and the clicked item.
 */
package com.daltavia.interfaces;

/**
 * 列表项点击的回调。
 */
public interface LiveOnItemClickListener<T> {
    void clickItem(ActionType type, T t);
}
