package com.daltavia.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.squareup.otto.Subscribe;
import com.elvavik.http.ChatMsgListRequest;
import com.elvavik.http.ChatMsgListResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.AdvCountResponse;
import com.elvavik.network.response.CreateQuestionBankResponse;
import com.elvavik.network.response.FemaleHomeResponse;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MsgCenterActivity;
import com.daltavia.model.Follow;
import com.daltavia.model.Member;
import com.daltavia.view.SetQADialog;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaFragmentHomeFemaleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFemaleFragment extends DaltaviaBaseFragment {
    private static final String TAG = HomeFemaleFragment.class.getSimpleName();

    private FemaleHomeCardFragment fragmentFav;
    private FemaleHomeCardFragment fragmentFollow;

    private Handler handler = new Handler(Looper.getMainLooper());

    /*************************************************************************
     * data binding
     */
    private DaltaviaFragmentHomeFemaleBinding self;

    private List<Member> dialogMembers = new ArrayList<>();


    // TODO: Rename and change types and number of parameters
    public static HomeFemaleFragment newInstance(String param1, String param2) {
        HomeFemaleFragment fragment = new HomeFemaleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFemaleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (self == null) {
            self = DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_home_female, container, false);
            initView();
            findDataFromServer();
        }
        StatUtil.viewPage(context, "new_female_home");
        return self.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(followCountRunnable);
        handler.postDelayed(followCountRunnable, 1000);
        apiCreateQuestionBank();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initView() {
        self.txtFollowerCount.setVisibility(View.GONE);
        fragmentFav = (FemaleHomeCardFragment) getChildFragmentManager().findFragmentById(R.id.cardFav);
        fragmentFollow = (FemaleHomeCardFragment) getChildFragmentManager().findFragmentById(R.id.cardFollow);
        StatUtil.viewPage(context, "female_home_fav");
        fragmentFav.setMembersFrom(FemaleHomeCardFragment.MEMBERS_FROM_FAV);
        fragmentFollow.setMembersFrom(FemaleHomeCardFragment.MEMBERS_FROM_FOLLOW);
        // 推荐 is checked in the layout; its pane alone shows, as the segment listener shows it.
        fragmentFollow.layout.getRoot().setVisibility(View.GONE);

        self.segFav.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
        self.segFollow.setTextColor(getResources().getColor(R.color.mi_color_text_dark));

        FemaleHomeCardFragment.ClickCardInterface clickCardInterface = new FemaleHomeCardFragment.ClickCardInterface() {
            @Override
            public void onClick(View view) {
                try {
                    int count = Integer.parseInt(self.txtFollowerCount.getText().toString());
                    showFollowerCount(count - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(followCountRunnable);
                handler.postDelayed(followCountRunnable, 3000);

            }
        };
        fragmentFollow.setClickCardInterface(clickCardInterface);
        fragmentFav.getRecommends();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PrefUtils.getBoolean(context, "torture_question", false)) {
                    fragmentFav.setRecommendsResponseCallBack(new FemaleHomeCardFragment.RecommendsResponseCallBack() {
                        @Override
                        public void responseFinish(int type, List<Member> members) {
                            dialogMembers.clear();
                            dialogMembers.addAll(members);
                        }
                    });
                }
            }
        }, 500);

        self.topSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                fragmentFav.layout.getRoot().setVisibility(View.GONE);
                fragmentFollow.layout.getRoot().setVisibility(View.GONE);
                self.segFav.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
                self.segFollow.setTextColor(getResources().getColor(R.color.mi_color_text_dark));
                FemaleHomeCardFragment fragment = null;
                SetQADialog dialog = null;
                if (checkedId == self.segFav.getId()) {
                    StatUtil.viewPage(context, "female_home_fav");
                    fragmentFav.layout.getRoot().setVisibility(View.VISIBLE);
                    fragmentFav.getRecommends();
                    if (!PrefUtils.getBoolean(context, "torture_question", false)) {
                        fragment = fragmentFav;
                    }
                } else if (checkedId == self.segFollow.getId()) {
                    StatUtil.viewPage(context, "female_home_follow");
                    fragmentFollow.layout.getRoot().setVisibility(View.VISIBLE);
                    fragmentFollow.getRecommends();
                    if (!PrefUtils.getBoolean(context, "torture_question", false)) {
                        dialog = new SetQADialog(HomeFemaleFragment.this.getContext(), "female_home_follow");
                        fragment = fragmentFollow;
                    }
                }
                if (fragment != null) {
                    SetQADialog finalDialog = dialog;
                    FemaleHomeCardFragment finalFragment = fragment;
                    fragment.setRecommendsResponseCallBack(new FemaleHomeCardFragment.RecommendsResponseCallBack() {
                        @Override
                        public void responseFinish(int type, List<Member> members) {
                            if (type == -1) {
                                dialogMembers.clear();
                                dialogMembers.addAll(members);
                            } else {
                                if (type == 0) {
                                    dialogMembers.clear();
                                    dialogMembers.addAll(members);
                                } else {
                                    dialogMembers.addAll(0, members);
                                }
                                finalFragment.setMembers(dialogMembers);
                                if (finalDialog != null) {
                                    finalDialog.setMembers(dialogMembers);
                                }
                            }
                        }
                    });
                }
                PrefUtils.putInt(context, "female_like_times", 0);
            }
        });

        self.miUnreadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatUtil.count(context, "click_notifications", "female_home");
                Intent chatIntent = new Intent(context, MsgCenterActivity.class);
                startActivity(chatIntent);
                StatUtil.count(context, "click_notifications", "new_female_home");
            }
        });
    }

    private void apiCreateQuestionBank() {
        MiApi.getInstance().createQuestionBank(currentMember.id).enqueue(new Callback<CreateQuestionBankResponse>() {
            @Override
            public void onResponse(Call<CreateQuestionBankResponse> call, Response<CreateQuestionBankResponse> response) {
                if (response.isSuccessful()) {
                    PrefUtils.putInt(context, "question_bank_id", response.body().question_bank_id);
                }
            }

            @Override
            public void onFailure(Call<CreateQuestionBankResponse> call, Throwable t) {
            }
        });
    }

    private void findDataFromServer() {
        MiApi.getInstance().femaleHome(currentMember.id).enqueue(new Callback<FemaleHomeResponse>() {
            @Override
            public void onResponse(Call<FemaleHomeResponse> call, Response<FemaleHomeResponse> response) {
                if (response.isSuccessful()) {
                    FemaleHomeResponse r = response.body();
                    if (r.has_question_bank) {
                        PrefUtils.putBoolean(context, "torture_question", true);
                    }
                }
            }

            @Override
            public void onFailure(Call<FemaleHomeResponse> call, Throwable t) {

            }
        });
    }

    private Runnable followCountRunnable = new Runnable() {
        @Override
        public void run() {

            ChatMsgListRequest request = new ChatMsgListRequest();
            request.getParams().put("target_member_id", "3d12f69b6c32ad86615193e651ddd1ab");
            request.getParams().put("user_id", currentMember.id);
            request.getParams().put("page", 1);
            request.getParams().put("token", currentMember.token);
            VoNetCenter.doRequest(context, request, new VoListener() {
                @Override
                public void onRequestFinished(FreshResponse response) {
                    ChatMsgListResponse r = (ChatMsgListResponse) response;
                    int count = r.getUnreadCount(currentMember.id);
                    if (count > 0) {
                        self.miIconUnread.setVisibility(View.VISIBLE);
                    } else {
                        self.miIconUnread.setVisibility(View.GONE);
                    }
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showTabItemUnread(0, count);
                    }
                }
            });

            MiApi.getInstance().followersCount(currentMember.id).enqueue(new Callback<AdvCountResponse>() {
                @Override
                public void onResponse(Call<AdvCountResponse> call, Response<AdvCountResponse> response) {
                    if (response.isSuccessful()) {
                        showFollowerCount(response.body().count);
                    }
                }

                @Override
                public void onFailure(Call<AdvCountResponse> call, Throwable t) {

                }
            });
        }
    };

    private void showFollowerCount(int count) {
        if (self != null) {
            self.txtFollowerCount.setText("" + count);
            self.txtFollowerCount.setVisibility(count < 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe
    public void onNewFollow(Follow follow) {
        handler.removeCallbacks(followCountRunnable);
        handler.postDelayed(followCountRunnable, 3000);
    }

}
