package com.daltavia.model.events;

import java.io.Serializable;

/**
 * 分享成功
 */
public class ShareOKEvent implements Serializable {
}
