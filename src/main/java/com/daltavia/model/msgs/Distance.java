/*
 * Carries one location message as a latitude and longitude pair of doubles.
 */
package com.daltavia.model.msgs;

import com.daltavia.model.BaseModel;

/**
 * 位置消息。
 */
public class Distance extends BaseModel {
    public double lat;
    public double lng;
}
