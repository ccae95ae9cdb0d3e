/*
 * Text helpers; unlike the platform's version, isEmpty here takes any Object.
 */
package com.elvavik.notification.utils;

import android.text.Html;

public class TextUtils {

    /**
     * True for null, a zero-length text and the number 0 (callers pass ages and amounts too).
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Number) {
            // doubleValue covers every Number type, so 0, 0L, 0.0 and -0.0 all count as empty.
            return ((Number) value).doubleValue() == 0;
        }
        // Any other type, such as a Boolean or a list, is never empty.
        return false;
    }

    public static CharSequence fromHtml(String source) {
        return Html.fromHtml(source);
    }
}
