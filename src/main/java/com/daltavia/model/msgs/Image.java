/*
 * Carries one image message whose only payload is the content string.
 */
package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * 图片消息，content 为图片地址。
 */
public class Image extends BaseModel {
    public String content;
}
