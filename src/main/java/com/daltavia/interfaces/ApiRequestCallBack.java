/*
 * Generic over the result passed to onSuccess; onError receives only a message string.
 */
package com.daltavia.interfaces;

/**
 * 接口请求的回调：onStart、onEnd 包住请求，然后 onSuccess 或 onError。
 */
public interface ApiRequestCallBack<T> {
    void onStart();

    void onEnd();

    void onSuccess(T t);

    void onError(String error);
}
