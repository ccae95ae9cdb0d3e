/*
 * Runs a suitor "radar" home screen. It fetches the female home data from the server into two
 * lists: conversations fill ten inner slots and members fill twenty-four outer slots. A ring of
 * dots and a scrolling strip of activity items (new followers, answers, profile views) are shown
 * beside them. Slots and dots appear one by one through chains of delayed runnables on one shared
 * Handler. Event-bus subscribers react to new follows, messages, profile views and removals: while
 * the screen is resumed they refresh it at once, otherwise they store a row through
 * FollowMemberDao and set flags that onResume reads. Lifecycle callbacks stop the animation, clear
 * the strip queue and cancel pending runnables.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.MemberUpdateRequest;
import com.elvavik.http.MemberUpdateResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.Option;
import com.elvavik.model.Select;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.CreateQuestionBankResponse;
import com.elvavik.network.response.FemaleHomeResponse;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.service.PushNotifyService;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.TortureQuestionActivity;
import com.daltavia.model.Conversation;
import com.daltavia.model.FloatHint;
import com.daltavia.model.Follow;
import com.daltavia.model.Msg;
import com.daltavia.model.dao.FollowMemberDao;
import com.daltavia.utils.AlertDialogUtils;
import com.daltavia.utils.PushUtils;
import com.daltavia.view.CustomDialogContentView;
import com.daltavia.view.HomeInnerAvatarView;
import com.daltavia.view.HomeItemView;

import java.util.ArrayList;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the back button and the question button, which initListener
 * registers.
 */
public class FemaleSuitorsFragment extends DaltaviaBaseFragment implements
		View.OnClickListener {

	private final String TAG = FemaleSuitorsFragment.class.getSimpleName();

	private TextView yTextSuitors, yTextTitle;
	private LinearLayout yLayoutAuto;

	private ImageView yImgBigRing, yImgFind, yImgMyAvatar;
	private Button yBtnTorture;
	private ImageButton yBtnBack;

	/**
	 * Cached root view, inflated only on the first onCreateView, so initView and initListener run
	 * once per fragment instance and the slot lists never get filled twice.
	 */
	private View view;

	// 设置变量，用以判断第一次进入是否有新的内容
	private boolean hasNew = false;
	/**
	 * Set when a profile-view event is stored while the screen is not resumed; onResume then
	 * reloads the whole strip queue from the DAO instead of refetching.
	 */
	private boolean newCheckInformation = false;

	// 24个外围动画view
	private List<RelativeLayout> outerLayouts = new ArrayList<>();
	// 24个外围头像view
	private List<ImageView> outerAvatars = new ArrayList<>();
	/**
	 * Fifteen decorative dots; showDots reveals them in list order when there are more than six
	 * outer members.
	 */
	private List<ImageView> dots = new ArrayList<>();
	// 10个内圈view
	private List<HomeInnerAvatarView> innerLayouts = new ArrayList<>();
	/**
	 * Created lazily and reused by every timed hint, so only one hint dialog exists at a time.
	 */
	private AlertDialogUtils alertDialogUtils;

    /**
     * Server conversations; entry i is drawn in innerLayouts slot i, so only the first ten can
     * appear.
     */
    private List<Conversation> innerConversations = new ArrayList<>();
    /**
     * Server members; entry i is drawn in outerLayouts and outerAvatars at the same index i, so
     * only the first twenty-four can appear.
     */
    private List<com.daltavia.model.Member> outerMembers = new ArrayList<>();
    /**
     * Queue for the activity strip: showAutoLayout and autoShow take items from the front, and
     * event handlers add to the back.
     */
    private List<com.daltavia.model.Member> memberList = new ArrayList<>();

	/**
	 * On success stores the returned member as the current member, then loads the avatar as a
	 * circle unless the avatar is missing or has status -1.
	 */
	private VoListener memberInfoListener = new VoListener() {

		@Override
		public void onRequestFinished(FreshResponse response) {
			if (response.getResultType() == VoListener.ResultType.SUCCESS) {
				GetMemberInfoResponse r = (GetMemberInfoResponse) response;
				Member member = r.getMember();
				CurrentMember.save(context, member);
				if (member != null && member.getAvatar() != null && member.getAvatar().getStatus() != -1) {
					ImageDownloader.getInstance().loadCirCle(FemaleSuitorsFragment.this, yImgMyAvatar,
                            member.getAvatar().getUrl(), R.drawable.mi_user_default_avatar);
				}
			}
		}
	};

    /**
     * Shared confirmation dialog for outer avatar taps; it is built on the first tap and set back
     * to null after the positive button.
     */
    private CustomDialog customDialog;

	/**
	 * Every staggered reveal and every dialog dismiss is posted here, which lets onDestroy cancel
	 * them all in one call.
	 */
	protected Handler handler = new Handler();

	/**
	 * Follower total from the last successful home response; stays 0 until one arrives, and is
	 * shown in the suitor count text and hint dialogs.
	 */
	private int follow_count;

	/**
	 * Cancels any follower notification from the push service as soon as this screen is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 首先要把通知关闭
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(PushNotifyService.NOTIFY_FOLLOWER);
	}

	/**
	 * Inflates or reuses the view, refreshes the member's own info, and on the very first entry
	 * runs the searching animation with two timed hints before returning the view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null view means this is the first inflation; later calls return the same tree, so the
		// state held in the views survives.
		if (view == null) {
            view = inflater.inflate(R.layout.daltavia_fragment_female_suitors,
                    container, false);
            initView(view);
            initListener();
        }

		// Runs on every view creation, so the centre avatar is refreshed each time the screen is
		// rebuilt.
		apiGetMyInfo();

		// 第一次进入
		if(PrefUtils.getBoolean(context, "first_into", true)) {
            // 首先显示正在寻找
            startAnimation(10000);
            // Timing on first entry: this hint is dismissed at 3 s, the follow-up hint posted
            // below opens at 4 s and closes at 7 s.
            showAlertDialog(getString(R.string.daltavia_dialog_start_find), 3000);
            // 结束寻找
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads whatever findDataFromServer has put in the lists within four seconds;
                    // if the response is slower, outerMembers is empty and follow_count is still
                    // 0, so the empty-result hint is shown.
                    if(outerMembers != null && outerMembers.size() > 0) {
                        showAlertDialog(getString(R.string.daltavia_dialog_find_finish), 3000);
                    } else {
                        if (follow_count == 0) {
                            showAlertDialog(getString(R.string.daltavia_dialog_find_finish_null), 3000);
                        }
                    }
                }
            }, 4000);
            // 首次请求数据
			findDataFromServer();
            hasNew = false;
            newCheckInformation = false;
			// Stored false, so this first-entry block runs only once while these preferences last.
			PrefUtils.putBoolean(context, "first_into", false);
            // Because this is cleared here, the onResume that follows falls into its not-first
            // branch and, with both flags false, requests the home data a second time.
            PrefUtils.putBoolean(context, "new_open_fragment", false);
		}

		showDuiduibumpHint(null);
		// The cached view may still be attached to the container of an earlier creation; Android
		// throws IllegalStateException if a view that has a parent is added again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		StatUtil.viewPage(context, "female_home");
		return view;
	}

	/**
	 * Looks up every view and builds the slot lists. The order of each id list is the reveal
	 * order: outerMembers.get(0) lands in layout_18 and avatar_18, index 1 in layout_16 and
	 * avatar_16, and so on.
	 */
	@Override
	protected void initView(View view) {
		super.initView(view);
		yTextSuitors = (TextView) view.findViewById(R.id.daltavia_home_text_suitors);
		yLayoutAuto = (LinearLayout) view.findViewById(R.id.daltavia_home_auto_layout);
		yImgBigRing = (ImageView) view.findViewById(R.id.daltavia_home_big_ring);
		yImgFind = (ImageView) view.findViewById(R.id.daltavia_home_find);
		yImgMyAvatar = (ImageView) view.findViewById(R.id.daltavia_home_my_avatar);
		yBtnTorture = (Button) view.findViewById(R.id.daltavia_home_btn_torture);
		yBtnBack = (ImageButton) view.findViewById(R.id.daltavia_navi_left_img);
		yTextTitle = (TextView) view.findViewById(R.id.daltavia_home_torture_title);

        // Must keep the same order and length as the avatar id list below, because the two lists
        // are always read with the same index.
        List<Integer> outerLayoutIds = new ArrayList<>();
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_18);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_16);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_14);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_11);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_8);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_4);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_1);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_22);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_20);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_15);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_13);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_9);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_6);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_3);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_24);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_21);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_19);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_17);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_12);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_10);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_7);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_5);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_2);
        outerLayoutIds.add(R.id.daltavia_home_outer_layout_23);
        for(Integer outerLayoutId : outerLayoutIds) {
            outerLayouts.add((RelativeLayout) view.findViewById(outerLayoutId));
        }

        // Pairs index by index with outerLayoutIds; changing one list without the other puts
        // avatars in hidden layouts.
        List<Integer> outerAvatarIds = new ArrayList<>();
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_18);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_16);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_14);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_11);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_8);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_4);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_1);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_22);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_20);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_15);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_13);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_9);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_6);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_3);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_24);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_21);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_19);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_17);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_12);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_10);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_7);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_5);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_2);
        outerAvatarIds.add(R.id.daltavia_home_outer_user_avatar_23);
        for(Integer outerAvatarId : outerAvatarIds) {
            outerAvatars.add((ImageView) view.findViewById(outerAvatarId));
        }

        // Fifteen dot ids, so dots.size() is 15, which sets how long showDots runs and how far
        // initData can hide.
        List<Integer> dotIds = new ArrayList<>();
        dotIds.add(R.id.daltavia_home_outer_user_avatar_39);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_36);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_35);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_32);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_30);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_44);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_43);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_40);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_38);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_37);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_34);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_33);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_31);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_41);
        dotIds.add(R.id.daltavia_home_outer_user_avatar_42);
        for(Integer dotId : dotIds) {
            dots.add((ImageView) view.findViewById(dotId));
        }

		// 内圈的layout
        List<Integer> innerLayoutIds = new ArrayList<>();
        // Inner slot order: innerConversations.get(0) goes to inner layout 8 and is the slot shown
        // without delay.
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_8);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_7);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_5);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_3);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_1);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_9);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_6);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_4);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_2);
        innerLayoutIds.add(R.id.daltavia_home_inner_avatar_layout_10);
        for(Integer innerLayoutId : innerLayoutIds) {
            HomeInnerAvatarView customView = (HomeInnerAvatarView) view.findViewById(innerLayoutId);
            // Each inner view gets this fragment, presumably for its own image loading or
            // navigation; it is set before the view joins the list.
            customView.setFragment(this);
			innerLayouts.add(customView);
        }
	}

	/**
	 * Asks for the current member's own info, sending the same id as both the target and the
	 * visitor_id parameter.
	 */
	private void apiGetMyInfo() {
		GetMemberInfoRequset requset = new GetMemberInfoRequset();
		requset.setId(currentMember.id);
		requset.getParams().put("visitor_id", currentMember.id);
		VoNetCenter.doRequest(context, requset, memberInfoListener);
	}

    /**
     * Shows the search image and starts the rotation animation from resources on it.
     */
    private void startAnimation(long delaytime) {
        yImgFind.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.daltavia_rote_anim);
        yImgFind.startAnimation(animation);
    }

	/**
	 * Stops the rotation and hides the search image; called from onPause and onStop.
	 */
	private void clearAnimation() {
		yImgFind.clearAnimation();
        yImgFind.setVisibility(View.GONE);
	}

	private void initListener() {
		yBtnTorture.setOnClickListener(this);
		yBtnBack.setOnClickListener(this);
	}

	/**
	 * Reuses one dialog and sets its text after show(). Each call posts its own dismiss after
	 * delaytime, and that dismiss closes whatever content the shared dialog holds at that moment.
	 */
	private void showAlertDialog(String content, long delaytime) {
		if (alertDialogUtils == null) {
			alertDialogUtils = new AlertDialogUtils(context, R.style.mi_custom_dialog);
		}
		alertDialogUtils.show();
		alertDialogUtils.setContent(content);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				alertDialogUtils.dismiss();
			}
		}, delaytime);
	}

	@Override
	public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.daltavia_navi_left_img:// 返回
                ((Activity) context).setResult(Activity.RESULT_OK);
                ((Activity) context).finish();
                break;
            case R.id.daltavia_home_btn_torture:
                StatUtil.count(context, "click_asking_question", "female_home");
                Intent intent = new Intent(context, TortureQuestionActivity.class);
                intent.putExtra("question_bank_id", questionBankId);
                startActivity(intent);
                break;
            default:
                break;
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					if (data != null) {
						Select select = (Select) data.getSerializableExtra("select");
						if (select != null) {
							Logger.i(TAG, "onActivityResult :: location  = " + select.getSelected().getText());
                            if(select.getType() == Select.SelectType.SELECT_TYPE_HOME_PROVINCE) {
								Option province = select.getSelected();
								apiUpdateMemberLocation(province.getValue());
							}
						}
					}
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the update with the member's id and token, and passes this fragment as listener so the
	 * result reaches onRequestFinished; the toast appears at once, before the result is known.
	 */
	private void apiUpdateMemberLocation(int location_id) {
		MemberUpdateRequest request = new MemberUpdateRequest(currentMember.id, currentMember.token);
		request.setLocationId(location_id);

		VoNetCenter.doRequest(context, request, this);
		Toast.makeText(context, "正在保存当前修改", Toast.LENGTH_SHORT).show();
	}

    /**
	 * 显示新出现的form类型
	 */
	private void showNewAddType() {
		// Updates the suitor text only when at least one Follow row is stored locally, but the
		// number it shows is follow_count from the server, not the row count. It then replaces the
		// strip queue with up to ten DAO rows and restarts the strip; any exception is only
		// printed.
		try {
            newAmount = Follow.listAll(Follow.class);
            if (newAmount != null && newAmount.size() > 0) {
                Spanned suitors = Html.fromHtml(getString(
                        R.string.daltavia_home_suitors_amount,
                        follow_count + "个"));
                yTextSuitors.setText(suitors);
            }

            // Replaces, rather than extends, the in-memory queue, so items added by events but not
            // yet shown are dropped.
            memberList = FollowMemberDao.getDao(context).selectSome(10);
            showAutoLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 第一次进入初始化数据
	 */
	private void initData() {
		// Rebuilds the whole screen from the lists after each successful server response: the
		// count text, the question button state, staggered inner and outer reveals, the activity
		// strip and the dots.
		Spanned suitors = Html.fromHtml(getString(
				R.string.daltavia_home_suitors_amount, follow_count + "个"));
		yTextSuitors.setText(suitors);
		// This flag is only ever set true, by a response that reports a question bank; then the
		// button shows the update text and the title is hidden.
		if (PrefUtils.getBoolean(context, "torture_question", false)) {
			yBtnTorture.setText(R.string.daltavia_torture_them_update);
			yTextTitle.setVisibility(View.GONE);
		} else {
			yBtnTorture.setText(R.string.daltavia_torture_them);
			yTextTitle.setVisibility(View.VISIBLE);
		}
		
		Logger.i(TAG, "initData :: first init data innerConversations size = " + innerConversations.size());

		// Slot 0 is filled at once and the rest follow at 450 ms steps. With 3 conversations: slot
		// 0 now, slot 1 at 450 ms, slot 2 at 900 ms, and at 1350 ms slots 3 to 9 are hidden and
		// reset.
		if (innerConversations.size() > 0) {
			innerLayouts.get(0).showData(innerConversations.get(0));
			showAnswerFollowers(1);
		} else {
			// Without conversations every inner slot is hidden and reset to the default avatar at
			// once.
			for (int i = 0; i < innerLayouts.size(); i++) {
				innerLayouts.get(i).setVisibility(View.INVISIBLE);
				innerLayouts.get(i).imgAvatar
						.setImageResource(R.drawable.mi_user_default_avatar);
			}
		}
		Logger.i(TAG, "initData :: first init data outerMembers size = " + outerMembers.size());
		// Starts the outer reveal at index 0, one slot every 300 ms; with no members every outer
		// slot is hidden at once.
		if (outerMembers.size() > 0) {
			showNormalFollowers(0);
		} else {
			for (int j = 0; j < outerLayouts.size(); j++) {
				outerLayouts.get(j).setVisibility(View.INVISIBLE);
				outerAvatars.get(j).setImageResource(R.drawable.mi_user_default_avatar);
			}
		}

        showAutoLayout();

		// More than six members reveal all fifteen dots in turn. Otherwise the first size/2 dots
		// are hidden: 5 members hide dots 0 and 1, and 1 member hides none. Zero members hide all
		// of them.
		if(outerMembers.size() > 6) {
			showDots(0);
		} else {
			if(outerMembers.size() > 0) {
				for(int t = 0 ; t < outerMembers.size() / 2 ; t ++) {
					dots.get(t).setVisibility(View.INVISIBLE);
				}
			} else {
				for (ImageView dot : dots) {
					dot.setVisibility(View.INVISIBLE);
				}
			}
		}

	}

    /**
     * 获取服务器数据，初始化页面显示
     */
	private void findDataFromServer() {
		// Asynchronous Retrofit call; the lists change only when the callback runs. An
		// unsuccessful response or a failure leaves the lists and the screen as they were.
		MiApi.getInstance().femaleHome(currentMember.id).enqueue(new Callback<FemaleHomeResponse>() {
			@Override
			public void onResponse(Call<FemaleHomeResponse> call, Response<FemaleHomeResponse> response) {
				if (response.isSuccessful()) {
					FemaleHomeResponse r = response.body();
					outerMembers.clear();
					// ArrayList.addAll throws on null, so a successful body must carry non-null
					// members and conversations.
					outerMembers.addAll(r.members);

					innerConversations.clear();
					innerConversations.addAll(r.conversations);

                    follow_count = r.follow_count;

					if(r.has_question_bank) {
						PrefUtils.putBoolean(context, "torture_question", true);
					}

					// Runs after the lists and follow_count are replaced, so initData sees only
					// fresh data.
					initData();
				}
			}

			@Override
			public void onFailure(Call<FemaleHomeResponse> call, Throwable t) {

			}
		});
	}

	/**
	 * 最内圈显示
	 */
	private void showAnswerFollowers(final int index) {
        // Recursive chain: each run fills one slot and posts the next after 450 ms. It stops at
        // the shorter of the two lists, then hides the remaining slots and clears their message
        // counts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(index < innerConversations.size() && index < innerLayouts.size()) {
                    innerLayouts.get(index).showData(innerConversations.get(index));
                    showAnswerFollowers(index + 1);
                } else {
                    if(index < innerLayouts.size()) {
                        for (int i = index; i < innerLayouts.size(); i++) {
                            innerLayouts.get(i).setVisibility(View.INVISIBLE);
                            innerLayouts.get(i).imgAvatar.setImageResource(R.drawable.mi_user_default_avatar);
                            innerLayouts.get(i).txtMsgCount.setText("");
                        }
                    }
                }
            }
        }, 450);
	}

	/**
	 * 最外圈显示
	 */
	private void showNormalFollowers(final int index) {
        // Same chain as the inner ring at 300 ms steps. It shows the layout and loads the circular
        // avatar, and it also attaches the tap dialog; any slots past the member count are hidden
        // and reset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index < outerMembers.size() && index < outerLayouts.size()) {
                    if(outerLayouts.get(index).getVisibility() != View.VISIBLE) {
                        outerLayouts.get(index).setVisibility(View.VISIBLE);
                    }
                    ImageDownloader.getInstance().loadCirCle(FemaleSuitorsFragment.this,
                            outerAvatars.get(index), outerMembers.get(index).avatar_url, R.drawable.mi_user_default_avatar);

                    setOuterAvatarListener(outerAvatars.get(index), outerMembers.get(index));
                    showNormalFollowers(index + 1);
                } else {
                    if(index < outerLayouts.size()) {
                        for (int j = index; j < outerLayouts.size(); j++) {
                            outerLayouts.get(j).setVisibility(View.INVISIBLE);
                            outerAvatars.get(j).setImageResource(R.drawable.mi_user_default_avatar);
                        }
                    }
				}
			}
		}, 300);
	}

	/**
	 * Every tap shows the shared dialog with fixed texts. The positive button finishes the host
	 * activity with RESULT_OK and drops the reference, so the next tap builds a new dialog; the
	 * negative callback does nothing.
	 */
	private void setOuterAvatarListener(ImageView imgAvatar, final com.daltavia.model.Member member) {
		imgAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (customDialog == null) {
                    customDialog = new CustomDialog(
                            context, FemaleSuitorsFragment.this,
                            CustomDialog.DialogType.CONTENT, new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog dialog) {
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();
                            customDialog = null;
                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog dialog) {
                        }
                    });
                }
                // The texts are set again before each show, so a reused dialog always shows the
                // same content.
                customDialog.viewContent.setViewStyle(
                        CustomDialogContentView.ViewType.TEXT_CONTENT, "喜欢他");
                customDialog.btnNegative.setText("等一会");
                customDialog.btnPositive.setText("去首页");
                customDialog.show();
			}
		});
	}

    /**
     * Makes one dot visible every 336 ms until all fifteen are shown, about five seconds in total;
     * it never hides dots.
     */
    private void showDots(final int index) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(index < dots.size()) {
                    if(dots.get(index).getVisibility() != View.VISIBLE) {
						dots.get(index).setVisibility(View.VISIBLE);
                    }
                    showDots(index + 1);
                }
            }
        }, 336);
    }

    /**
     * Holds 0 until a createQuestionBank reply succeeds; it is refreshed on each onResume and read
     * by the question button.
     */
    private int questionBankId;
    private void apiCreateQuestionBank() {
        MiApi.getInstance().createQuestionBank(currentMember.id).enqueue(new Callback<CreateQuestionBankResponse>() {
            @Override
            public void onResponse(Call<CreateQuestionBankResponse> call, Response<CreateQuestionBankResponse> response) {
                if(response.isSuccessful()) {
                    questionBankId = response.body().question_bank_id;
                }
            }

            @Override
            public void onFailure(Call<CreateQuestionBankResponse> call, Throwable t) {

            }
        });
    }

	/**
	 * Picks the strip item background in the repeating order brown, green, purple; it wraps before
	 * use, so only 0 to 2 index bgIds.
	 */
	private int bgIndex = 0;
	private int[] bgIds = new int[]{
            R.drawable.daltavia_shape_translucent_brow,
            R.drawable.daltavia_shape_translucent_green,
            R.drawable.daltavia_shape_translucent_purple
    };
	/**
	 * Does nothing while the queue is empty. Otherwise it puts two blank TextViews and then one
	 * item from the queue front into the strip, and starts a new autoShow chain. Queue [A,B,C]
	 * gives strip [blank, blank, A] and queue [B,C].
	 */
	private void showAutoLayout() {
        if(memberList == null || memberList.size() == 0) {
            return;
        }
		// Falls back to finding the strip again from the root view, which onCreateView has set by
		// this point.
		if(yLayoutAuto == null) {
			yLayoutAuto = (LinearLayout) view.findViewById(R.id.daltavia_home_auto_layout);
		}
        yLayoutAuto.removeAllViews();
		for(int i = 0 ; i < 3 ; i ++) {
			if(i == 2) {
				com.daltavia.model.Member member = memberList.remove(0);
				if(bgIndex > 2) {
					bgIndex = 0;
				}
				HomeItemView itemView = new HomeItemView(context, this, bgIds[bgIndex], member);
				yLayoutAuto.addView(itemView);
				bgIndex ++;
			} else {
				TextView textView = new TextView(context);
				yLayoutAuto.addView(textView);
			}
		}
        // Each call starts its own chain, and all chains take from the same memberList queue.
        autoShow(bgIds);
	}

	/**
	 * After 3 s, and then every 500 ms, removes the first child and appends the next queued item.
	 * Continuing [B,C]: at 3 s the strip is [blank, A, B], at 3.5 s [A, B, C], and at 4 s the
	 * queue is empty, so the strip and the DAO table are cleared.
	 */
	private void autoShow(final int[] bgIds) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
                if(memberList == null || memberList.size() == 0) {
                    yLayoutAuto.removeAllViews();
                    FollowMemberDao.getDao(context).clear();
                } else {
                    if(yLayoutAuto.getChildAt(0) != null) {
                        yLayoutAuto.removeViewAt(0);
                    }
                    com.daltavia.model.Member member = memberList.remove(0);
                    if(bgIndex > 2) {
                        bgIndex = 0;
                    }
                    HomeItemView itemView = new HomeItemView(context, FemaleSuitorsFragment.this, bgIds[bgIndex], member);
                    yLayoutAuto.addView(itemView);
                    bgIndex ++;
                    handler.postDelayed(this, 500);
                }
			}
		}, 3000);
	}

	/**
	 * Counts follow events received while resumed and resets in onStop; only the first one starts
	 * a reveal and a strip chain, later ones just join the queue.
	 */
	private int newFollow = 0;

	/**
	 * Reusable insert buffer; every handler clears it before filling it, so no column carries over
	 * between inserts.
	 */
	private ContentValues values = new ContentValues();

	/**
	 * Event-bus handler for a new follower, which must carry a non-null follower object. When not
	 * resumed it stores a strip row and sets hasNew. When resumed it queues a strip item and,
	 * while the outer ring has free slots, refetches and may show the question hint.
	 */
	@Subscribe
	public void onNewFollow(Follow follow) {
		Logger.i(TAG, "pushNewFollow :: " + follow + ", isResumed = " + isResumed());
		if (follow != null && !TextUtils.isEmpty(follow.follower_id)) {
			if (!isResumed()) {
				if(values == null) {
					values = new ContentValues();
				}
				values.clear();
				values.put("member_id", follow.follower_id);
				values.put("avatar_url", follow.follower.avatar_url);
				values.put("content", "选择追求了你");
				FollowMemberDao.getDao(context).insert(values);
				hasNew = true;
			} else {
				com.daltavia.model.Member member = new com.daltavia.model.Member();
				member.member_id = follow.follower_id;
				member.avatar_url = follow.follower.avatar_url;
				member.content = "选择追求了你";
				memberList.add(member);

				newFollow ++;
                // Refetches only while fewer than twenty-four outer members are known; with a full
                // ring only the strip is updated.
                if(outerMembers == null || outerMembers.size() < outerLayouts.size()) {
                    findDataFromServer();
					showQuestionValidDialog();
					if(newFollow == 1) {
						// The refetch is asynchronous, so this uses the old list size: with 5
						// members the reveal starts at index 4; with none, position -1 fails the
						// guard and nothing is revealed.
						showNewFollow(outerMembers.size() - 1);
						showAutoLayout();
					}
				} else {
					if (newFollow == 1) {
                        showAutoLayout();
                    }
				}
			}
		}
	}

	/**
	 * Reveals outer slots from position onward at 300 ms steps, checking the current list each
	 * time, and stops at the first index out of range without hiding anything.
	 */
	private void showNewFollow(final int position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(position < outerLayouts.size() && position < outerMembers.size() && position >= 0) {
					com.daltavia.model.Member follower = outerMembers.get(position);
                    outerLayouts.get(position).setVisibility(View.VISIBLE);

					ImageDownloader.getInstance().loadCirCle(FemaleSuitorsFragment.this,
							outerAvatars.get(position), follower.avatar_url, R.drawable.mi_user_default_avatar);

                    setOuterAvatarListener(outerAvatars.get(position), follower);

                    showNewFollow(position + 1);
                }
            }
        }, 300);
	}

	/**
	 * Event-bus handler for a message from a member who has a stored Follow. The strip row is
	 * stored whether or not the screen is resumed. When resumed it refetches while the inner ring
	 * has free slots, otherwise it reloads the strip from the DAO.
	 */
	@Subscribe
	public void onNewMsg(Msg msg) {
		Logger.i(TAG, "onNewMsg :: " + msg + ", isResumed = " + isResumed());
		if (msg != null && msg.member != null && Follow.hasFollow(msg.member.member_id) > 0 ) {
			if (Follow.hasFollow(msg.member.member_id) > 0) {
				if(values == null) {
					values = new ContentValues();
				}
				values.clear();
				values.put("member_id", msg.member.member_id);
				values.put("avatar_url", msg.member.avatar_url);
				values.put("content", "回答了你的问题");
				FollowMemberDao.getDao(context).insert(values);
			}
			if (!isResumed()) {
				hasNew = true;
			} else {
                if(innerConversations == null || innerConversations.size() < innerLayouts.size()) {
                    findDataFromServer();
                } else {
                    showNewAddType();
                }
			}
		}
	}

	/**
	 * Event-bus handler for a profile view. When resumed the viewer goes into the queue and a
	 * strip chain starts; otherwise a row is stored and newCheckInformation is set for onResume.
	 */
	@Subscribe
	public void onCheckInformation(FloatHint member) {
		Logger.i(TAG, "onCheckInformation :: " + member);
		if (isResumed()) {
			com.daltavia.model.Member newMember = new com.daltavia.model.Member();
			newMember.member_id = member.member_id;
			newMember.avatar_url = member.avatar_url;
			newMember.content = "查看了你的资料";
			memberList.add(newMember);
			showAutoLayout();
		} else {
			if(values == null) {
				values = new ContentValues();
			}
			values.clear();
			values.put("member_id", member.member_id);
			values.put("avatar_url", member.avatar_url);
			values.put("content", "查看了你的资料");
			FollowMemberDao.getDao(context).insert(values);
			newCheckInformation = true;
		}
	}

	/**
	 * Any removed follow triggers a full refetch, which replaces both rings through initData.
	 */
	@Subscribe
	public void followRemove(com.daltavia.model.Member member) {
		Logger.i(TAG, "followRemove :: " + member);
		findDataFromServer();
	}

    /**
     * Shown only when conversations exist and the stored frequency counter is above zero, and each
     * showing takes one off the counter. A counter of 2 allows two showings, then none. The count
     * shown is follow_count at call time, which may predate a pending refetch.
     */
    private void showQuestionValidDialog() {
        if (innerConversations != null && innerConversations.size() > 0 && PrefUtils.getInt(context, "show_question_valid_frequency", 0) > 0) {
            showAlertDialog(getString(R.string.daltavia_dialog_question_valid, follow_count + ""), 4000);
            int count = PrefUtils.getInt(context, "show_question_valid_frequency", 0);
            PrefUtils.putInt(context, "show_question_valid_frequency", count - 1);
        }
    }

	/**
	 * Only checked for emptiness in showNewAddType, to decide whether to rewrite the suitor count.
	 */
	private List<Follow> newAmount;


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
        startAnimation(-1);
        if (PrefUtils.getBoolean(context, "new_open_fragment", true)) {
			startAnimation(6000);
			findDataFromServer();

            // Runs before the refetch above can finish, so the count comes from the lists as they
            // are now. The stored date limits this hint to once per day.
            if(innerConversations != null && innerConversations.size() > 0 &&
                    !DateUtils.isToday(PrefUtils.getString(context, "show_new_suitor_date", ""))) {
                showAlertDialog(getString(R.string.daltavia_dialog_suitors_amount, innerConversations.size() + ""), 4000);
                PrefUtils.putString(context, "show_new_suitor_date", DateUtils.today());
            }

            hasNew = false;
            newCheckInformation = false;
			PrefUtils.putBoolean(context, "new_open_fragment", false);
        } else {
            // 不是第一次进入
            if (hasNew) {
                // 有新的，则刷新页面
                startAnimation(6000);
                // When both rings are already full, the strip is first reloaded from the DAO,
                // because a refetch would show no new slots.
                if(innerConversations != null && innerConversations.size() >= innerLayouts.size() &&
						outerMembers != null && outerMembers.size() >= outerLayouts.size()) {
                    showNewAddType();
                }
                findDataFromServer();
                showQuestionValidDialog();
                hasNew = false;
                newCheckInformation = false;
            } else if (newCheckInformation) {
                // Loads every stored row, not the ten that showNewAddType takes, and restarts the
                // strip.
                memberList = FollowMemberDao.getDao(context).selectAll();
                showAutoLayout();
                newCheckInformation = false;
            } else {
                findDataFromServer();
            }
        }
        // Requested on every resume, so questionBankId follows the latest server reply.
        apiCreateQuestionBank();
		// 注册个推
		PushUtils.initGetui(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (yImgFind.getVisibility() == View.VISIBLE) {
			clearAnimation();
		}
		if (alertDialogUtils != null && alertDialogUtils.isShowing()) {
			alertDialogUtils.dismiss();
		}
	}

	@Override
	public void onRequestFinished(FreshResponse response) {
		if (response != null && response instanceof MemberUpdateResponse) {
			if (response.getResultType() == VoListener.ResultType.SUCCESS) {
				MemberUpdateResponse updateResponse = (MemberUpdateResponse) response;
				Member member = updateResponse.getMember();

				if (member != null && member.getInfos() != null) {
					CurrentMember.save(context, member);
					String location = member.getInfos().getLocation();
					if (!TextUtils.isEmpty(location)) {
					}
				}
			} else {
				Toast.makeText(
						context,
						getString(R.string.mi_say_hello_failed),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
        if(memberList != null) {
            memberList.clear();
        }
        newFollow = 0;
        clearAnimation();
	}

	@Override
	public void onDestroy() {
        if(memberList != null) {
            memberList.clear();
        }
        // Removes every pending runnable on the shared handler, so no reveal or strip chain
        // touches the views after destruction.
        handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
