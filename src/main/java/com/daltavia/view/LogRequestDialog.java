/*
 * Builds a wheel-style selection dialog of fixed problem categories plus a free-text box, and
 * sends the choice for one member to the server. The constructor does all setup: it fills the
 * reason list, creates the dialog with a confirm callback, then configures the header, hint and
 * wheel. Confirming joins the chosen label and the typed text into one string and passes it to
 * apiLogRequest. That method sends it through MiApi.logRequest.
 */
package com.daltavia.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.view.CustomDialog;
import com.daltavia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogRequestDialog {

    private Context context;

    public LogRequestDialog(Context context, final String memberId) {
        this.context = context;
        // The wheel's selected index is used directly as a position in this list, so the order
        // here must match the items handed to setWheeSelectItems below.
        final List<String> reasons = new ArrayList<String>() {{
            add("回声");
            add("电流声");
            add("黑屏");
            add("耳机外放问题");
            add("马赛克");
            add("显示离线");
            add("性别不符");
            add("其他");

        }};
        CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }

            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                // A negative or too-large index sends nothing and the dialog callback simply
                // returns.
                if (dialog.SELECT_INDEX >= 0 && dialog.SELECT_INDEX < reasons.size()) {
                    String reason = reasons.get(dialog.SELECT_INDEX);
                    // The request text is label + " -> " + typed text, e.g. index 2 with typed
                    // "abc" gives "黑屏 -> abc"; an empty box still leaves the trailing " -> ".
                    String extra = String.valueOf(dialog.editTextContent.getText());
                    apiLogRequest(memberId, reason + " -> " + extra);
                }
            }
        });
        dialog.editTextContent.setVisibility(View.VISIBLE);
        dialog.editTextContent.setHint(R.string.mi_reporter_reason_add_hint);
        dialog.textHeader.setText(R.string.mi_reporter_center);
        // This replaces the header text set on the line above, so this literal is what is
        // displayed.
        dialog.textHeader.setText("上报问题");
        dialog.wheeListContent.setOffset(1);// 设置偏移的个数
        dialog.setWheeSelectItems(reasons, 3);

    }

    private void apiLogRequest(String memberId, String reason) {
        MiApi.getInstance().logRequest(
                memberId,
                reason
        ).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The toast needs both a successful HTTP status and a context that AppUtils still
                // reports as existing; failures are silently ignored.
                if (response.isSuccessful() && AppUtils.contextExist(context)) {
                    Toast.makeText(context, "问题已上报，感谢您的支持！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

}
