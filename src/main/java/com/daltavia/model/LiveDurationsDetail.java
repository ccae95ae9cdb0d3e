/*
 * Splits one day's live time into day and night periods, each with the time still needed, all in
 * seconds.
 */
package com.daltavia.model;

import java.io.Serializable;

/**
 * 一天的直播时长明细（Api.getLiveDurations）：白天、晚上时段的直播时长与距离奖励还差的时长，单位秒。
 */
public class LiveDurationsDetail implements Serializable {
    public String date;
    public int day_duration;
    public int day_remain;
    public int night_duration;
    public int night_remain;
}
