/*
 * Differs from its base only in marking the inherited audio field as Type.Left.
 */
package com.daltavia.view.adapter;

import android.view.View;

import com.daltavia.view.MsgItem;

/**
 * A chat row of the other member, drawn on the left.
 */
public class MsgItemLeft extends MsgItem {

    public MsgItemLeft(View itemView) {
        super(itemView);
        audio.setType(Type.Left);
    }
}
