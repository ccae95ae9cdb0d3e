/*
 * A full-screen dialog that opens TortureQuestionActivity with a question bank id and shows up to
 * three member avatars. Constructing the dialog shows it at once, and the first show runs
 * onCreate, which builds the layout, reads the saved bank id and asks the server to create a bank
 * when that id is 0. setMembers fills the avatars from the given list or, when that list is empty,
 * from a favourites request.
 */
package com.daltavia.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.CreateQuestionBankResponse;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.utils.StatusBarUtils;
import com.daltavia.activity.TortureQuestionActivity;
import com.daltavia.model.Member;

import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaDialogSetQaBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetQADialog extends AlertDialog {
    public DaltaviaDialogSetQaBinding layout;
    private Context context;
    /**
     * 0 means no bank; an id returned by the create request is kept only in this field and is not
     * written to preferences here.
     */
    private int questionBankId;
    private String pageName;

    public SetQADialog(Context context, String pageName) {
        super(context, R.style.daltavia_set_qa_dialog);
        this.context = context;
        this.pageName = pageName;
        // The first show runs onCreate, so layout exists once the constructor returns and
        // setMembers can be called right after.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_dialog_set_qa, null, false);
        layout.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        layout.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatUtil.count(context, "click_asking_question", pageName);
                Intent intent = new Intent(context, TortureQuestionActivity.class);
                // If tapped before the create request replies, the extra is still 0.
                intent.putExtra("question_bank_id", questionBankId);
                context.startActivity(intent);
                dismiss();
            }
        });

        // A saved true flag only swaps the button label.
        boolean tortureQuestion = PrefUtils.getBoolean(context, "torture_question", false);
        if (tortureQuestion) {
            layout.btnSave.setText("修改问题");
        }

        questionBankId = PrefUtils.getInt(context, "question_bank_id", 0);
        if (questionBankId == 0) {
            apiCreateQuestionBank();
        }

        setContentView(layout.getRoot());
        // The cast requires the context passed to the constructor to be an Activity.
        StatusBarUtils.initActivityStatusBarColor((Activity) context);

        // Resized after setContentView so the dialog fills the screen in both directions.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void apiCreateQuestionBank() {
        MiApi.getInstance().createQuestionBank(CurrentMember.mine(getContext()).id).enqueue(new Callback<CreateQuestionBankResponse>() {
            @Override
            public void onResponse(Call<CreateQuestionBankResponse> call, Response<CreateQuestionBankResponse> response) {
                if (response.isSuccessful()) {
                    // Failures are ignored and leave the id at 0.
                    questionBankId = response.body().question_bank_id;
                }
            }

            @Override
            public void onFailure(Call<CreateQuestionBankResponse> call, Throwable t) {

            }
        });
    }

    public void setMembers(List<Member> members) {
        if (members != null && members.size() > 0) {
            loadAvatar(members);
        } else {
            // Fallback when no members are given: requests favourites for the current member with
            // 3; a failure leaves the avatars untouched.
            MiApi.getInstance().favourites(CurrentMember.mine(getContext()).id, 3).enqueue(new Callback<List<Member>>() {
                @Override
                public void onResponse(Call<List<Member>> call, Response<List<Member>> response) {
                    if (response.isSuccessful()) {
                        loadAvatar(response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<Member>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Fills the left, middle and right avatars from the first three members, in that order; fewer
     * members leave the remaining slots untouched and extra members are ignored. A null or empty
     * list, including a null reply body, does nothing.
     */
    private void loadAvatar(List<Member> members) {
        if (members == null || members.size() == 0) {
            return;
        }

        ImageDownloader.getInstance().loadCirCle(context, layout.imgLeftAvatar, members.get(0).avatar_url,
                R.drawable.daltavia_shape_circle_translucent_gray);

        if (members.size() >= 2) {
            ImageDownloader.getInstance().loadCirCle(context, layout.imgMiddleAvatar, members.get(1).avatar_url,
                    R.drawable.daltavia_shape_circle_light_gray);
        }

        if (members.size() >= 3) {
            ImageDownloader.getInstance().loadCirCle(context, layout.imgRightAvatar, members.get(2).avatar_url,
                    R.drawable.daltavia_shape_circle_translucent_gray);
        }
    }
}
