/*
 * Carries one text message whose content string is its sole field.
 */
package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * 文字消息，content 为 HTML。
 */
public class Text extends BaseModel {
    public String content;
}
