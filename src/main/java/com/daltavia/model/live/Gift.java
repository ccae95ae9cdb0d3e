/*
 * Gift attachment; JSON "id" fills gift_id, and count keeps its default of 1 when the JSON omits
 * it.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class Gift extends BaseLiveModel {
    @SerializedName("id")
    public int gift_id;
    public String icon_url;
    public String name;
    public int count = 1;
    public Integer[] counts;
    public int price;
    public boolean against;
}
