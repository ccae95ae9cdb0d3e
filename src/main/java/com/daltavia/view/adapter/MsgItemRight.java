/*
 * Differs from its base only in marking the inherited audio field as Type.Right.
 */
package com.daltavia.view.adapter;

import android.view.View;

import com.daltavia.view.MsgItem;

/**
 * A chat row of the current member, drawn on the right.
 */
public class MsgItemRight extends MsgItem {

    public MsgItemRight(View itemView) {
        super(itemView);
        audio.setType(Type.Right);
    }
}
