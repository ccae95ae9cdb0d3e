/*
 * Reward entry with an integer price in fen. RewardType supplies the category string used in
 * requests.
 */
package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * 奖励：price 单位为分；taken 表示该类奖励是否已领取。
 */
public class Reward extends BaseLiveModel {
    public int price;
    public boolean taken;

    public enum RewardType {
        BLIND_DATE_DURATION("blind_date_duration"); // 相亲时长奖励

        /** 请求参数 category 的值 */
        public final String type;

        RewardType(String type) {
            this.type = type;
        }
    }
}
