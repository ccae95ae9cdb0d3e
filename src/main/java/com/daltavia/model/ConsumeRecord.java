/*
 * Records a gift consumption between two live members; its nested gift can be turned into a live
 * Gift for display.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.Gift;
import com.daltavia.model.live.LiveMember;

public class ConsumeRecord extends BaseModel{
    public String id;
    public LiveMember member;
    public LiveMember target;
    public ConsumeGift gift;
    public int count;
    public String content;
    public String desc;

    public class ConsumeGift extends BaseModel{
        @SerializedName("id")
        public int gift_id;
        public String name;
        public int price;
        public String icon_url;

        /**
         * Copies id, name, price and icon into a new Gift and takes count from the argument,
         * because the record keeps its count on the outer class.
         */
        public Gift liveGift(int recordGiftCount) {
            Gift gift = new Gift();
            gift.gift_id = gift_id;
            gift.name = name;
            gift.price = price;
            gift.icon_url = icon_url;
            gift.count = recordGiftCount;
            return gift;
        }
    }
}
