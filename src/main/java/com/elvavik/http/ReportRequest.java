/*
 * POSTs a report about another member to reports.json. The setters fill five string fields;
 * getRequestBody puts token and user_id at the top level and nests reported_member_id, reason and
 * report_type under report. ReportResponse parses nothing from the reply.
 */
package com.elvavik.http;

import com.android.volley.Request;
import com.elvavik.http.volley.FreshRequest;

import org.json.JSONObject;

public class ReportRequest extends FreshRequest<ReportResponse> {
    private static final String TAG = ReportRequest.class.getSimpleName();

    private String user_id;
    private String token;
    private String reported_member_id;
    private String reason;
    private String report_type;

    @Override
    public String getApi() {
        return "reports.json";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Class<ReportResponse> getResponseClass() {
        return ReportResponse.class;
    }

    @Override
    public String getRequestBody() {
        try {
            JSONObject body = new JSONObject();
            JSONObject report_detail = new JSONObject();
            // Fields never set are null, and org.json removes keys put with null, so they are
            // absent rather than sent as null. Example: with no reason set, report holds only
            // reported_member_id and report_type.
            body.put("token", this.token);
            body.put("user_id", this.user_id);
            report_detail.put("reported_member_id", this.reported_member_id);
            report_detail.put("reason", this.reason);
            report_detail.put("report_type", this.report_type);
            // report is always attached, even when all three of its fields were unset and it is
            // therefore empty.
            body.put("report", report_detail);
            return body.toString();
        } catch (Exception e) {
            // Any exception while building falls through to the empty-string return below.
            e.getMessage();
        }
        return "";
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReported_member_id(String reported_member_id) {
        this.reported_member_id = reported_member_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }


}
