/*
 * Tracks a repeated gift between members; count starts at 1 for a new instance, and Gson maps JSON
 * id to gift_id.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;

public class SameGift {

    @SerializedName("id")
    public int gift_id;
    public String targetId;

    public  int count = 1;

    public String memberId;

    public int position;

    public boolean isSuperCount;
    public boolean isComplteAnim;
}
