/*
 * One line of reward instruction text, held in desc.
 */
package com.daltavia.model;

import java.io.Serializable;

/**
 * 直播时段奖励说明的一条（Api.getRewardInstructions）。
 */
public class VideoRewardInstructions implements Serializable {
    public String desc;
}
