/*
 * Shows a dialog as soon as it is constructed, telling the remaining call time and offering to buy
 * roses. It cannot be cancelled. Each button records a statistics event and dismisses the dialog,
 * and the positive one first opens the rose purchase page. Callers update the time text through
 * refreshContent.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.elvavik.common.CommonUtils;
import com.elvavik.utils.StatUtil;

import me.daltavia.R;
import me.daltavia.databinding.VideoCallDialogCountDownBinding;

public class VideoCallCountDownDialog extends AlertDialog {

    private VideoCallDialogCountDownBinding binding;

    public VideoCallCountDownDialog(Context context) {
        super(context);
        // show() runs onCreate on the first call, so binding exists once the constructor returns
        // and refreshContent can be called.
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.video_call_dialog_count_down, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        // Back presses and outside taps do nothing, so only the two buttons close the dialog.
        setCancelable(false);
        binding.negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(getContext(), "click_cupid_cancel_buy_rose"
                        , "page_cupid_video");
                dismiss();
            }
        });
        binding.positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(getContext(), "click_cupid_confirm_buy_rose"
                        , "page_cupid_video");
                CommonUtils.gotoBuyRose(getContext(), "click_buy_rose%page_cupid_video");
                dismiss();
            }
        });
    }


    public void refreshContent(String restTime) {
        // The restTime string is inserted as it is into the localized template.
        binding.descText.setText(getContext().getString(R.string.video_call_dialog_rest_time, restTime));
    }
}
