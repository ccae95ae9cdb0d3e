/*
 * Base for live message-attachment models; toJson serializes the whole object through CommonUtils'
 * Gson, ignoring the send flag.
 */
package com.daltavia.model.live;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elvavik.common.CommonUtils;

import java.io.Serializable;

public abstract class BaseLiveModel implements MsgAttachment, Serializable {

    @Override
    public String toJson(boolean send) {
        return CommonUtils.gson().toJson(this);
    }
}
