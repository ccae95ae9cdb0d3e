/*
 * Shows a reward-sharing popup whose inner layout depends on the current member: female,
 * matchmaker or baby-cupid members get one layout and everyone else gets another. onCreate
 * inflates an outer shell and adds the chosen inner layout to its content container. It then
 * copies that layout's close button, money text and footer into public fields, so both variants
 * are wired the same way. Close only dismisses, while the footer dismisses and then opens
 * MyInviteCodeActivity. The window is made transparent and a page-view stat is recorded.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavik.model.CurrentMember;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.MyInviteCodeActivity;

import me.daltavia.R;
import me.daltavia.databinding.LayoutShareGetRewardDialogBinding;
import me.daltavia.databinding.LayoutShareGetRewardFemaleBinding;
import me.daltavia.databinding.LayoutShareGetRewardMaleBinding;

public class ShareGetRewardDialog extends AlertDialog {

    private String TAG = ShareGetRewardDialog.class.getSimpleName();
    private LayoutShareGetRewardDialogBinding layout;
    private CurrentMember currentMember;
    /**
     * These public views are assigned only in onCreate, so they are null until the dialog has been
     * created by its first show.
     */
    public ImageView imgClose;
    public TextView txtMoney;
    public Button imgFooter;


    public ShareGetRewardDialog(@NonNull Context context) {
        super(context);
    }

    public ShareGetRewardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public ShareGetRewardDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell has no parent here; setContentView attaches it as the dialog's content.
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_get_reward_dialog, null, false);
        setContentView(layout.getRoot());
        currentMember = CurrentMember.mine(getContext());
        // Matchmaker and baby-cupid members get the female layout regardless of gender.
        if (currentMember.isFemale() || currentMember.isMatchmaker || currentMember.is_baby_cupid) {
            // The content container is passed only for layout params; because attachToParent is
            // false, the explicit addView is still required.
            LayoutShareGetRewardFemaleBinding female = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_get_reward_female, layout.content, false);
            layout.content.addView(female.getRoot());
            imgClose = female.btnClose;
            txtMoney = female.txtMoney;
            imgFooter = female.footer;
        } else {
            LayoutShareGetRewardMaleBinding male = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_get_reward_male, layout.content, false);
            layout.content.addView(male.getRoot());
            imgClose = male.btnClose;
            txtMoney = male.txtMoney;
            imgFooter = male.footer;
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the activity is started from the dialog's
                // context.
                dismiss();
                Intent intent = new Intent(getContext(), MyInviteCodeActivity.class);
                getContext().startActivity(intent);
            }
        });
        // A transparent window background lets only the inflated layout's own shape show, instead
        // of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing both flags makes the dialog window focusable and lets it interact with the
        // input method.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        StatUtil.viewPage(getContext(), "page_share_get_reward");
    }

}
