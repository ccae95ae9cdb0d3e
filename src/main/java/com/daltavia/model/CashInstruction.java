package com.daltavia.model;

import java.io.Serializable;

/**
 * 提现说明（Api.getInstructions）；树中尚无读取字段的调用方。
 */
public class CashInstruction implements Serializable {
}
