/*
 * Carries one voice message whose only payload is the content string.
 */
package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * 语音消息，content 为音频地址。
 */
public class Audio extends BaseModel {
    public String content;
}
