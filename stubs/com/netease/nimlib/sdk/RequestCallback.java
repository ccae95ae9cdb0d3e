// Stand-in for the NetEase IM SDK (the chat cloud): a small in-process replacement; see NimCloud.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
