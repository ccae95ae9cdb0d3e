package com.daltavia.model.live;

/**
 * 直播间贡献榜的一项；树中尚无读取字段的调用方。
 */
public class RoomContribution extends BaseLiveModel {
}
