/*
 * Turns the JSON text of an IM custom attachment into a CustomMsg with Gson, logging the raw text
 * first.
 */
package com.daltavia.model.live.custom;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.elvavik.utils.Logger;

public class CustomAttachParser implements MsgAttachmentParser {
    private static final String TAG = CustomAttachParser.class.getSimpleName();

    @Override
    public MsgAttachment parse(final String s) {
        CustomMsg attachment = null;
        try {
            Logger.i(TAG, s);
            final Gson gson = new Gson();
            attachment = GsonInstrumentation.fromJson(gson, s, CustomMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
