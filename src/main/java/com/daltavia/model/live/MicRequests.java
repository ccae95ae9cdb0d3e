/*
 * One mic-link request as mapped by Gson; the JSON key "id" fills requests_id.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.Member;

/**
 * 连麦申请；status 为 checking、cancel 或 approval。
 */
public class MicRequests extends BaseLiveModel {
    @SerializedName("id")
    public String requests_id;
    public Member member;
    public String status;
}
