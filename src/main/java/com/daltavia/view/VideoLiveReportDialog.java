/*
 * Builds the reporting dialog for a live video chat room. The constructor sets up a wheel of fixed
 * reasons plus a free-text field. Confirming with a valid selection calls apiPostReport. That
 * method first asks the NIM ChatRoomService to kick the target member from the chat room with the
 * chosen reason, then posts a report to the backend. The backend result is shown as a toast.
 * Callers only construct the object, because all dialog setup happens in the constructor.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Report;
import com.daltavia.model.ReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoLiveReportDialog{

    private Context mContext;
    private String mRoomId, mTargetMemberId;

    public VideoLiveReportDialog(final Context context, String roomId, String targetMemberId) {
        mContext = context;
        mRoomId = roomId;
        mTargetMemberId = targetMemberId;
        // The order matters: the dialog's SELECT_INDEX is used as a direct index into this list.
        final List<String> reasons = new ArrayList<String>() {{
            add("代孕");
            add("酒托");
            add("钱财欺骗");
            add("性别与真人不符");
            add("资料虚假");
            add("昵称不雅");
            add("其他");
        }};

        CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {

            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // A negative or out-of-range index sends nothing. The negative button also does
                // nothing.
                if (dialog.SELECT_INDEX >= 0 && dialog.SELECT_INDEX < reasons.size()) {
                    String reason = reasons.get(dialog.SELECT_INDEX);
                    // The free text is turned into a string with String.valueOf, so the report is
                    // built from whatever text the field holds.
                    String extra = String.valueOf(dialog.editTextContent.getText());
                    apiPostReport(reason, extra);
                }
            }
        });

        dialog.wheeListContent.setOffset(1);
        dialog.editTextContent.setVisibility(View.VISIBLE);
        dialog.editTextContent.setHint(R.string.mi_reporter_reason_add_hint);
        dialog.textHeader.setText("举报中心");
        dialog.setWheeSelectItems(reasons, 3);
    }

    private void apiPostReport(String reason, String extra) {
        // Kick
        Map<String, Object> kickReason = new HashMap<>();
        kickReason.put("reason", reason);
        // The kick is requested before the report is sent and does not depend on it; its result is
        // not observed.
        NIMClient.getService(ChatRoomService.class).kickMember(mRoomId, mTargetMemberId, kickReason);

        // Report
        CurrentMember currentMember = CurrentMember.mine(mContext);
        ReportData data = new ReportData();
        // The report is authenticated with the current member's id and token.
        data.user_id = currentMember.id;
        data.token = currentMember.token;
        Report report = new Report();
        report.reported_member_id = mTargetMemberId;
        // Joins the chosen reason and the free text. For example, reason "其他" and text "spam" give
        // "其他 -> spam"; empty text leaves only the reason followed by " -> ".
        report.reason = reason + " -> " + extra;
        report.report_type = Report.Type.Report.value;
        data.report = report;

        MiApi.getInstance().postReport(data).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
                } else {
                    MiApi.makeText(mContext, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                MiApi.makeExceptionText(mContext, "请求失败", t);
            }
        });
    }
}
