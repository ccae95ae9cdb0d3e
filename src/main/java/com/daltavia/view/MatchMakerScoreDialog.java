/*
 * Shows a rating dialog with four mutually exclusive checkboxes, submits the chosen grade for the
 * female member of a video room, and on success updates a caller-owned bottom bar. The caller must
 * call setBottom with the bottom-bar binding and room before the user confirms; otherwise
 * submission shows a failure toast. Row clicks and checkbox changes both go through setChecked,
 * which keeps at most one box checked. Confirm turns the checked position into a Grade via
 * Grade.getGrade and sends grade.value through MiApi.setGrade. After a successful response it
 * writes grade.valueName into the bottom bar and dismisses.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Grade;
import com.daltavia.model.live.LiveMember;
import com.daltavia.model.live.VideoRoom;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaDialogScoreBinding;
import me.daltavia.databinding.DaltaviaViewVideoBottomBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchMakerScoreDialog extends AlertDialog implements View.OnClickListener {

    private DaltaviaDialogScoreBinding binding;
    /**
     * Supplied by setBottom; apiSetGrade refuses to submit while it is null, and setGradeText
     * writes into it on success.
     */
    public DaltaviaViewVideoBottomBinding bottomBinding;
    /**
     * 10 means nothing has been chosen and apiSetGrade rejects it. The value is kept between
     * confirms, so after one successful choice a later confirm with no box checked resubmits the
     * previous index.
     */
    private int index = 10;
    /**
     * List position is the grade index: cbA is 0 through cbD at 3.
     */
    private List<CheckBox> cbList;
    private VideoRoom videoRoom;
    private Context context;

    public MatchMakerScoreDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MatchMakerScoreDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public MatchMakerScoreDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the content view, so the binding is only
        // usable after onCreate has run.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.daltavia_dialog_score,null,false);
        setContentView(binding.getRoot());
        init();
    }

    private void init(){
        cbList = new ArrayList<>();
        cbList.add(binding.cbA);cbList.add(binding.cbB);
        cbList.add(binding.cbC);cbList.add(binding.cbD);

        for (int i = 0; i < cbList.size(); i++) {
            final int boxIndex = i;
            cbList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Only a box becoming checked reacts; the false events caused when setChecked
                    // unchecks the others are ignored, which stops the listeners from calling each
                    // other.
                    if (isChecked) {
                        setChecked(boxIndex);
                    }
                }
            });
        }
        binding.layoutA.setOnClickListener(this);
        binding.layoutB.setOnClickListener(this);
        binding.layoutC.setOnClickListener(this);
        binding.layoutD.setOnClickListener(this);
        binding.txtConfirm.setOnClickListener(this);

        setdialogTheme();
    }

    /**
     * Checks the box at index and unchecks every other one; an index outside 0..3 leaves all
     * unchecked.
     */
    private void setChecked(int index) {
        for (int i = 0; i < cbList.size(); i++) {
            cbList.get(i).setChecked(index == i);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_a:
                setChecked(0);
                break;

            case R.id.layout_b:
                setChecked(1);
                break;

            case R.id.layout_c:
                setChecked(2);
                break;

            case R.id.layout_d:
                setChecked(3);
                break;

            case R.id.txt_confirm:
                setGrade();
                break;
            default:
                break;
        }
    }

    private void setGrade() {
        // The first checked box wins; if none is checked, index keeps its earlier value.
        for (int i = 0; i < cbList.size(); i++) {
            if (cbList.get(i).isChecked()) {
                index = i;
                break;
            }
        }
        apiSetGrade(index);
    }

    private void apiSetGrade(int index) {
        final Grade grade = Grade.getGrade(index);
        final LiveMember memberInfo = getFemaleInfo();
        Logger.i("MatchMakerScoreDialog","apiSetGrade index = "+index+", grade = "+grade+", memberInfo = "+memberInfo);
        // Any missing piece (no room or female, empty member id, unknown grade, no bottom binding,
        // or no choice yet) ends with one generic failure toast and no request.
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.member_id) || grade == null || bottomBinding == null || index == 10) {
            Toast.makeText(context,"评分失败",Toast.LENGTH_SHORT).show();
            return;
        }
        MiApi.getInstance()
                .setGrade(memberInfo.member_id, grade.value)
                .enqueue(new Callback<ApiResult>() {
                    @Override
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        Logger.i("MatchMakerScoreDialog","response.isSuccessful() = "+response.isSuccessful()+", response.body() = "+response.body());
                        // Success also needs a non-null body; otherwise MiApi.makeText reports the
                        // response to the user.
                        if (response.isSuccessful() && response.body() != null) {
                            setGradeText(grade.valueName);
                            Toast.makeText(context,"评分成功",Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            MiApi.makeText(context, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult> call, Throwable t) {
                        MiApi.makeExceptionText(context, "请求失败：", t);
                    }
                });
    }

    private LiveMember getFemaleInfo() {
        // Null until setBottom has supplied a room.
        return videoRoom != null ? videoRoom.getFemale() : null;
    }

    private void setGradeText(String valueName) {
        Logger.i("MatchMakerScoreDialog","setGradeText valueName = "+valueName);
        // An empty name hides the score text and shows the plain "打分" label; any other name shows
        // it with the "重新打分" label.
        boolean isNull = TextUtils.isEmpty(valueName);
        bottomBinding.txtAccount.setVisibility(isNull ? View.GONE : View.VISIBLE);
        bottomBinding.txtScore.setText(isNull ? "打分" : "重新打分");
        bottomBinding.txtAccount.setText(isNull ? Grade.RANK_D.valueName : valueName);
    }

    public void setBottom(DaltaviaViewVideoBottomBinding self, VideoRoom videoRoom) {
        bottomBinding = self;
        this.videoRoom = videoRoom;
    }

    private void setdialogTheme() {
        if (context != null) {

            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Dialog width is 60% of the screen width, truncated, e.g. 1080 px gives 648 px; this
            // runs from init, after the content view is set.
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = (int) (d.widthPixels * 0.6);
            getWindow().setAttributes(p);
            getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.daltavia_shape_videoinvite_dialog));
        }
    }

}
