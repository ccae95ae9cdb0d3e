package com.daltavia.interfaces;

/**
 * Kinds of action a user can take in a room; each constant's own comment gives its meaning.
 */
public enum ActionType {
    PRESENT, //送了一个普通礼物
    GUEST_PRESENT,//游客
    VIP_PRESENT,//送了一个VIP礼物
    OPEN_MICROPHONE, //开了一个麦
    CLOSE_MICROPHONE, //关了一个麦
    MAKE_PAIR, //连线
    END, //对房间的房主执行了结束视频请求
    REMOVE, //踢人
    BANNED,//禁言
    REPORT,//举报
    CHAT,//聊天
    GIVE_GIFT, //送礼
    APPLY_MIC,//申请上麦
    CANCEL_MIC,//撤销申请上麦
    ROOM_SYNC,//房间更新
    AT,//@成员
    ADMIN_STTING//设置管理员
}
