/*
 * Carries a system hint message; getContent ignores its Context and returns the stored text as is.
 */
package com.daltavia.model.msgs;

import android.content.Context;

import com.daltavia.model.BaseModel;

/**
 * 系统提示消息。
 */
public class Hint extends BaseModel {
    public String content;

    public String getContent(Context context) {
        return content;
    }
}
