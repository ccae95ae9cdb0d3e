package com.daltavia.model;

import java.io.Serializable;

/**
 * 直播奖励说明（Api.getRewardInstructions）；树中尚无读取字段的调用方。
 */
public class VideoRewardInstructions implements Serializable {
}
