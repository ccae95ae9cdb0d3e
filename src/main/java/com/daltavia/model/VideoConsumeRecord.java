/*
 * Holds only the member who spent roses; any other fields come from BaseLiveModel.
 */
package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.LiveMember;

/**
 * 男用户视频消耗玫瑰的记录（自定义消息 CM_VIDEO_INVITE_CONSUME）。
 */
public class VideoConsumeRecord extends BaseLiveModel {
    public LiveMember member;
}
