// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
