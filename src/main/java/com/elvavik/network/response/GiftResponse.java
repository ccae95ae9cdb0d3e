/*
 * Extends BaseLiveModel with a rose count, a gift list, and the separate rose and against_gift
 * entries.
 */
package com.elvavik.network.response;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.Gift;

import java.util.List;

public class GiftResponse extends BaseLiveModel {
    public int rose_count;
    public List<Gift> gift;
    public Gift rose;
    public Gift against_gift;
}
