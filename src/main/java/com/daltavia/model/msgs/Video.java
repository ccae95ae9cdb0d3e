package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * 视频消息；树中只判断其是否存在。
 */
public class Video extends BaseModel {
}
