package com.daltavia.model;

import java.io.Serializable;

/**
 * 直播时长明细（Api.getLiveDurations）；树中尚无读取字段的调用方。
 */
public class LiveDurationsDetail implements Serializable {
}
