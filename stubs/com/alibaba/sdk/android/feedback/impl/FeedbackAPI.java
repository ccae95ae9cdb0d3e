// Stand-in for the Alibaba feedback service: no feedback service here, so nothing is ever
// unread.
package com.alibaba.sdk.android.feedback.impl;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {
    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        // Always answers 0 at once and never calls onError; the real SDK asks its server for the
        // count.
        callback.onSuccess(0);
    }

    /** The service's feedback page: there is no such page here, so nothing opens. */
    public static void openFeedbackActivity() {
    }
}
