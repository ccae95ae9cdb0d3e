/*
 * Shows a share popup that works in one of two modes, chosen by setVideoCallParams before the
 * dialog is created. In normal mode, tapping the body opens MyInviteCodeActivity. In video-call
 * mode, the body shows the formatted reward, and tapping it shows a toast and finishes the running
 * VideoCallActivity. onCreate picks a male or female inner layout (female also covers matchmaker
 * and baby-cupid members), stores its body, money text and the shell's close button in public
 * fields, and wires the clicks. A dismiss listener also calls closeVideoCallActivity, so in
 * video-call mode any dismissal finishes the call activity if it is found.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.MyInviteCodeActivity;
import com.daltavia.activity.VideoCallActivity;
import com.daltavia.utils.WalletsUtils;

import me.daltavia.R;
import me.daltavia.databinding.LayoutSharePopupDialogBinding;
import me.daltavia.databinding.LayoutSharePopupFemaleBinding;
import me.daltavia.databinding.LayoutSharePopupMaleBinding;

public class SharePopupDialog extends AlertDialog {

    private String TAG = SharePopupDialog.class.getSimpleName();
    private LayoutSharePopupDialogBinding layout;
    private CurrentMember currentMember;
    /**
     * Read in onCreate to choose texts and cancelability, and read again in the click and dismiss
     * handlers at the time they run.
     */
    private boolean isVideoCall;
    /**
     * Used only in video-call mode, where it is formatted by WalletsUtils.getMoney into the money
     * text.
     */
    private int reward;
    public RelativeLayout imgBody;
    public TextView txtMoney;
    public ImageView imgClose;

    public SharePopupDialog(@NonNull Context context) {
        super(context);
    }

    public SharePopupDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SharePopupDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_dialog, null, false);
        setContentView(layout.getRoot());
        currentMember = CurrentMember.mine(getContext());
        // This is the shell's close button; the male branch hides it because the male layout wires
        // its own close button.
        imgClose = layout.btnClose;
        boolean isCupid = currentMember.isMatchmaker || currentMember.is_baby_cupid;
        if (!currentMember.isFemale() && !isCupid) {
            // Inflated without a parent and then added to layout.male, so its root receives
            // default layout params from addView.
            LayoutSharePopupMaleBinding male = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_male, null, false);
            male.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.male.addView(male.getRoot());
            layout.female.setVisibility(View.GONE);
            imgBody = male.male;
            txtMoney = male.txtMoney;
            // Outside video-call mode, the male money text keeps whatever its layout defines.
            if (isVideoCall) {
                txtMoney.setText(WalletsUtils.getMoney(reward));
            }
            imgClose.setVisibility(View.GONE);

        } else {
            layout.male.setVisibility(View.GONE);
            LayoutSharePopupFemaleBinding female = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_share_popup_female, layout.female, false);
            layout.female.addView(female.getRoot());
            imgBody = female.female;
            txtMoney = female.txtMoney;
            if (isVideoCall) {
                txtMoney.setText(WalletsUtils.getMoney(reward));
            } else {
                // Outside video-call mode, the amount is fixed at 10 for cupid members and 5 for
                // other female members, and the reward is not used.
                txtMoney.setText(isCupid ? "10" : "5");
                female.txtSharePopupDesc.setText("现金红包的领取机会");
            }
            imgClose.setVisibility(View.VISIBLE);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In video-call mode this tap does not call dismiss; it only shows the toast and
                // finishes the call activity.
                if (isVideoCall) {
                    Toast.makeText(getContext(), "恭喜你成功领取奖励", Toast.LENGTH_SHORT).show();
                    closeVideoCallActivity();
                } else {
                    dismiss();
                    Intent intent = new Intent(getContext(), MyInviteCodeActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // Back and outside-touch cancel work only in video-call mode; in normal mode the dialog
        // closes only through its close buttons or a body tap.
        setCancelable(isVideoCall);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        StatUtil.viewPage(getContext(), "page_share_popup");
        // Runs after every dismissal, whichever button or cancel caused it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeVideoCallActivity();
            }
        });
    }

    /**
     * Must be called before the first show, because onCreate reads both values while building the
     * views. A later call changes only the click and dismiss behaviour.
     */
    public void setVideoCallParams(boolean isVideoCall, int reward) {
        this.isVideoCall = isVideoCall;
        this.reward = reward;
    }

    /**
     * Does nothing outside video-call mode. It looks up the live instance through
     * MiApplication.getActivity, and a null result, meaning none is tracked, is ignored.
     */
    private void closeVideoCallActivity() {
        if (isVideoCall) {
            VideoCallActivity activity = ((MiApplication) getContext().getApplicationContext()).getActivity(VideoCallActivity.class);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
