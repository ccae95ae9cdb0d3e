/*
 * POSTs to members/check a JSON body with member_id and city_id always set and bs and bs_type only
 * when non-empty. MembersCheckResponse parses the reply.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;
import com.elvavik.notification.utils.TextUtils;

import org.json.JSONObject;

public class MembersCheckRequest extends FreshRequest<MembersCheckResponse> {
    private static final String TAG = MembersCheckRequest.class.getSimpleName();
    private String bs;
    private String bsType;
    /**
     * cityId defaults to 0 and is always sent, so a request where setCityId was never called
     * carries "city_id": 0.
     */
    private int cityId;
    private String memberId;

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String getRequestBody() {
        try {
            JSONObject body = new JSONObject();
            // A null memberId drops the member_id key, because org.json removes keys that are put
            // with null.
            body.put("member_id", memberId);
            body.put("city_id", cityId);
            // Null or empty bs and bsType are left out rather than sent as blank strings.
            if (!TextUtils.isEmpty(bs))
                body.put("bs", bs);
            if (!TextUtils.isEmpty(bsType))
                body.put("bs_type", bsType);
            // Any exception while building falls through to the empty-string return below.
            return body.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public void setBsType(String bsType) {
        this.bsType = bsType;
    }

    @Override
    public String getApi() {
        return "members/check";
    }

    @Override
    public Class<MembersCheckResponse> getResponseClass() {
        return MembersCheckResponse.class;
    }
}
