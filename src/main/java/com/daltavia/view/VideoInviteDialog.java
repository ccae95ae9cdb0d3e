/*
 * Shows a dialog, sized to 80% of the screen, that lists members fetched page by page from the
 * server and lets the user tick some of them and send them a video invite. The caller must call
 * setParams before the dialog is shown, because onCreate builds the view and init at once selects
 * the first tab and calls loadData. Tab changes, pull-to-refresh and load-more all go through
 * loadData with a server status code chosen from the tab and sex, and they share memberList and
 * checkList with the adapter. Confirm sends the invite through sendInviteVideo, for sex 0
 * sometimes after a paid or free choice, and reports results to InviteSuccessListener.
 */
package com.daltavia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Member;
import com.daltavia.view.adapter.VideoInvitesDialogAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ViewVideoInviteDialogBinding;
import me.daltavia.databinding.DaltaviaViewLoadMoreBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频房使用
 */
public class VideoInviteDialog extends AlertDialog implements View.OnClickListener {

    private final String TAG = VideoInviteDialog.class.getSimpleName();
    private ViewVideoInviteDialogBinding binding;
    private String room_id;
    private VideoInvitesDialogAdapter adapter;
    /**
     * Passed to the adapter at creation and sent as the invitee list, so it must keep its
     * identity; it is only ever cleared, never replaced.
     */
    private List<String> checkList;
    private List<Member> memberList;
    private CurrentMember currentMember;
    /**
     * 0 for a tab or select-all change, 1 for pull-to-refresh, 2 for load-more; loadData keeps the
     * rows already shown only when it is 2.
     */
    private int refreshType;
    /**
     * Server query code taken from the current tab and sex, reused by refresh and load-more.
     */
    private int status;
    /**
     * Zero-based page index, reset to 0 whenever the list is rebuilt.
     */
    private int page;
    /**
     * Defaults to 0 until setParams is called; 0 shows the extra second tab and the pay choice on
     * confirm.
     */
    private int sex;
    /**
     * True while no invite request is in flight; sendInviteVideo sends nothing while it is false.
     */
    private boolean requestEnd = true;
    private CustomDialog customDialog;
    private InviteSuccessListener listener;

    public VideoInviteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VideoInviteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets the listener; with the other two, every listener callback and the
     * already-invited check are skipped.
     */
    public VideoInviteDialog(Context context, InviteSuccessListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Needs binding from onCreate and sex from setParams, since both are read straight away.
     */
    private void init() {
        if (getContext() != null) {
            Configuration configuration = PrefUtils.getConfig(getContext());
            int rose = 0;
            if (configuration.getVideoNeedRose() != 0)
                rose = configuration.getVideoNeedRose();
        }
        binding.rbViewInviteOne.setText("房间内");
        binding.rbViewInviteTwo.setText("互赞关系");
        binding.rbViewInviteThree.setText("最近活跃");
        binding.rbViewInviteFour.setText("最近沟通");

        // The second tab and its divider exist only for sex 0, so for other values the tabs map to
        // status 0, 1 and 2.
        binding.rbViewInviteTwo.setVisibility(sex == 0 ? View.VISIBLE : View.GONE);
        binding.tvViewInviteDividerTwo.setVisibility(sex == 0 ? View.VISIBLE : View.GONE);
        // Checked before the group listener is attached, so it does not trigger a load; the
        // explicit load at the end of init covers the first tab.
        binding.rbViewInviteOne.setChecked(true);
        binding.viewInviteDialogCancel.setOnClickListener(this);
        binding.viewInviteDialogConfirm.setOnClickListener(this);
        // Each tab sets the adapter type, the dividers and the status, e.g. sex 0 on tab three
        // gives status 4, any other sex gives 1.
        binding.rgViewInviteDialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_view_invite_one) {
                    adapter.setInviteType(sex, "one");
                    setDivider(false, (sex == 0), true);
                    status = sex == 0 ? 3 : 0;
                } else if (checkedId == R.id.rb_view_invite_two) {
                    adapter.setInviteType(sex, "two");
                    setDivider(false, false, true);
                    status = 6;
                } else if (checkedId == R.id.rb_view_invite_three) {
                    adapter.setInviteType(sex, "three");
                    setDivider((sex == 0), false, false);
                    status = (sex == 0 ? 4 : 1);
                    // Tab three starts with select-all unchecked; setChecked here also fires the
                    // checkbox listener below.
                    binding.cbViewInviteAll.setText("全不选");
                    binding.cbViewInviteAll.setChecked(false);
                } else {
                    adapter.setInviteType(sex, "four");
                    setDivider(true, (sex == 0), false);
                    status = sex == 0 ? 5 : 2;
                }
                // Restarting at page 0 with refreshType 0 makes loadData clear the old rows and
                // selection before fetching.
                refreshType = 0;
                page = 0;
                loadData(status, page);
            }
        });
        binding.cbViewInviteAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshType = 0;
                if (isChecked) {
                    binding.cbViewInviteAll.setText("全选");
                    // The adapter gets the current row count and the inverse of isChecked.
                    adapter.setChecks(memberList.size(), false, refreshType);
                } else {
                    binding.cbViewInviteAll.setText("全不选");
                    adapter.setChecks(memberList.size(), true, refreshType);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Created before the adapter and shared with it by reference, so addAll in loadData shows
        // up after notifyDataSetChanged.
        checkList = new ArrayList<>();
        memberList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setLoadingMoreEnabled(true);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshType = 1;
                page = 0;
                // Clearing here and again in loadData leaves the list empty while page 0 is
                // fetched.
                checkList.clear();
                memberList.clear();
                adapter.notifyDataSetChanged();
                loadData(status, page);
            }

            @Override
            public void onLoadMore() {
                refreshType = 2;
                // Because refreshType is 2, loadData appends this page to the rows already loaded
                // instead of replacing them.
                page += 1;
                loadData(status, page);
            }
        });
        binding.recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        binding.recyclerView.setRefreshProgressStyle(0);
        adapter = new VideoInvitesDialogAdapter(memberList, getContext(), checkList);
        binding.recyclerView.setAdapter(adapter);

        // Matches tab one being checked: status 3 for sex 0, otherwise 0.
        status = (sex == 0 ? 3 : 0);
        loadData(status, page);
        DaltaviaViewLoadMoreBinding footBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_load_more, null, false);
        footBinding.loading.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_invite_dialog, null, false);
        setContentView(binding.getRoot());

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Truncates 80% of each screen dimension, e.g. 1080x1920 pixels gives a 864x1536 dialog.
        layoutParams.height = Double.valueOf(dm.heightPixels * 0.8).intValue();
        layoutParams.width = Double.valueOf(dm.widthPixels * 0.8).intValue();
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.daltavia_shape_videoinvite_dialog));
        // Must be set before init, because loadData returns early while currentMember is null.
        currentMember = CurrentMember.mine(getContext());
        init();
    }

    /**
     * Exposes the mask view from the layout to code outside the dialog.
     */
    public View getMask() {
        return binding.mask;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_invite_dialog_cancel:
                dismiss();
                break;
            case R.id.view_invite_dialog_confirm:
                // For sex 0, exactly one selected member opens the paid/free choice, and any other
                // count sends a paid invite; for other values a free invite is sent directly.
                if (sex == 0) {
                    if (checkList.size() == 1) {
                        showPayfreeDialog();
                    } else {
                        sendInviteVideo(false);
                    }
                } else {
                    sendInviteVideo(true);
                    StatUtil.count(getContext(), "click_invite_female_video", "page_live_video_room");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据不同的参数显示不同类型的数据
     */
    public void setParams(String room_id, int sex) {
        // Must be called before the dialog is first shown; init reads sex once and loadData does
        // nothing while room_id is null.
        this.room_id = room_id;
        this.sex = sex;
    }

    private void sendInviteVideo(boolean is_free_invite) {
        // Returns without any message when nothing is selected or the member has no id.
        if (checkList == null || checkList.size() == 0 || (currentMember.id == null)) {
            return;
        } else if (listener != null && listener.hasInvited(sex)) {
            Toast.makeText(getContext(), sex == 0 ? R.string.video_invite_dialog_has_invited_male : R.string.video_invite_dialog_has_invited_female, Toast.LENGTH_SHORT).show();
        } else {
            if (!is_free_invite) {
                StatUtil.count(getContext(), "click_invite_pay_video", "page_live_video_room");
            }
            // Guards against a second tap sending a duplicate request before the first one
            // answers.
            if (requestEnd) {
                requestEnd = false;
                setLoadingViewStatus(true);
                MiApi.getInstance().matchmakerVideoInvite(currentMember.id, checkList, is_free_invite).enqueue(new Callback<ApiResult>() {
                    @Override
                    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                        requestEnd = true;
                        setLoadingViewStatus(false);
                        if (response.isSuccessful()) {
                            // The dialog closes on any successful HTTP response, but the listener
                            // is told only when a body was parsed.
                            if (response.body() != null && listener != null)
                                listener.success(sex);
                            dismiss();
                        } else {
                            MiApi.makeText(getContext(), response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult> call, Throwable t) {
                        MiApi.makeExceptionText(getContext(), "请求失败", t);
                        requestEnd = true;
                        setLoadingViewStatus(false);
                    }
                });
            }
        }
    }

    //查询处于等待视频房的人数列表
    private void loadData(int status, final int page) {
        // Before setParams or onCreate this does nothing, so no loading view is shown.
        if (room_id == null || currentMember == null) {
            return;
        }
        showLoading();
        // Refresh and tab changes replace the list; only load-more keeps the rows already loaded.
        if (refreshType != 2) {
            checkList.clear();
            memberList.clear();
            adapter.notifyDataSetChanged();
        }
        MiApi.getInstance().waitVideoInvite(room_id, currentMember.id, status, page).enqueue(new Callback<Member[]>() {
            @Override
            public void onResponse(Call<Member[]> call, Response<Member[]> response) {
                // Both completion calls are made on every reply, so the refresh header and
                // load-more footer stop whichever one started the request.
                binding.recyclerView.loadMoreComplete();
                binding.recyclerView.refreshComplete();
                setLoadingViewStatus(false);
                if (response.isSuccessful()) {
                    if (response.body() != null)
                        memberList.addAll(Arrays.asList(response.body()));
                    // The adapter receives the new total row count, the inverse of the select-all
                    // checkbox and the refresh type.
                    adapter.setChecks(memberList.size(), !binding.cbViewInviteAll.isChecked(), refreshType);
                    adapter.notifyDataSetChanged();
                    Log.e(TAG, "onResponse: page::" + page);
                    Logger.i(TAG, room_id + "   " + memberList.toString());
                    setViewVisible(memberList.size());
                    // Only the in-room tab (status 3 for sex 0, 0 otherwise) reports its member
                    // list to the listener.
                    if (listener != null && (status == 0 || status == 3))
                        listener.roomMember(sex, memberList);
                    if (memberList.size() == 0) {
                        setNoDataLayoutStatus(true, "暂无数据");
                    } else {
                        setNoDataLayoutStatus(false, "暂无数据");
                    }
                } else {
                    requestFailure("请求错误:" + MiApi.getErrorText(getContext(), response));
                }
            }

            @Override
            public void onFailure(Call<Member[]> call, Throwable t) {
                requestFailure("请求失败:" + t.getMessage());
                binding.recyclerView.loadMoreComplete();
                binding.recyclerView.refreshComplete();
            }
        });
    }

    private void showPayfreeDialog() {
        // A new confirm dialog is built only when none exists or the previous one is no longer
        // showing, which prevents stacked dialogs.
        if (customDialog == null || !customDialog.isShowing()) {
            customDialog = new CustomDialog(getContext(), null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
                @Override
                public void onNegativeBtnClick(CustomDialog dialog) {
                    if (listener != null && listener.hasInvited(sex)) {
                        Toast.makeText(getContext(), sex == 0 ? R.string.video_invite_dialog_has_invited_male : R.string.video_invite_dialog_has_invited_female, Toast.LENGTH_SHORT).show();
                    } else {
                        sendInviteVideo(true);
                        StatUtil.count(getContext(), "click_invite_free_video", "page_live_video_room");
                    }
                }

                @Override
                public void onPositiveBtnClick(CustomDialog dialog) {
                    if (listener != null && listener.hasInvited(sex)) {
                        Toast.makeText(getContext(), sex == 0 ? R.string.video_invite_dialog_has_invited_male : R.string.video_invite_dialog_has_invited_female, Toast.LENGTH_SHORT).show();
                    } else {
                        sendInviteVideo(false);
                    }
                }
            });
            customDialog.textContent.setText("邀请是否付费");
            customDialog.btnPositive.setText("付费");
            customDialog.btnNegative.setText("免费");
            customDialog.show();
        }
    }

    /**
     * Hides the select-all row for an empty list; otherwise shows it only for sex 0 on tab three.
     */
    private void setViewVisible(int size) {
        if (size == 0) {
            setNoDataLayoutStatus(true, "暂无数据");
            binding.layoutInviteDialogAll.setVisibility(View.GONE);
        } else {
            if (sex == 0 && binding.rgViewInviteDialog.getCheckedRadioButtonId() == R.id.rb_view_invite_three) {
                binding.layoutInviteDialogAll.setVisibility(View.VISIBLE);
            } else {
                binding.layoutInviteDialogAll.setVisibility(View.GONE);
            }
            setNoDataLayoutStatus(false, "暂无数据");
        }
    }

    /**
     * @param reason 错误原因
     */
    private void requestFailure(String reason) {
        setLoadingViewStatus(false);
        setNoDataLayoutStatus(true, reason);
    }

    /**
     * Hides the empty-list text so it does not show behind the spinner during a fetch.
     */
    private void showLoading() {
        setNoDataLayoutStatus(false, "暂无数据");
        setLoadingViewStatus(true);
    }

    /**
     * 控制无数据布局是否显示以及无数据展示内容
     *
     * @param show    是否显示
     * @param content 提示内容
     */
    private void setNoDataLayoutStatus(boolean show, String content) {
        binding.tvViewInviteNoData.setText(content);
        binding.tvViewInviteNoData.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 控制进度条状态
     */
    private void setLoadingViewStatus(boolean show) {
        if (show) {
            binding.loading.show();
        } else {
            binding.loading.hide();
        }
    }

    /**
     * Each flag shows or hides one of the three tab dividers.
     */
    private void setDivider(boolean oneIsShow, boolean twoIsShow, boolean threeIsShow) {
        binding.tvViewInviteDividerOne.setVisibility(oneIsShow ? View.VISIBLE : View.GONE);
        binding.tvViewInviteDividerTwo.setVisibility(twoIsShow ? View.VISIBLE : View.GONE);
        binding.tvViewInviteDividerThree.setVisibility(threeIsShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks for the dialog's owner; hasInvited is checked before any invite is sent, and
     * roomMember receives the shared list itself.
     */
    public interface InviteSuccessListener {
        void success(int sex);

        void roomMember(int sex, List<Member> memberList);

        boolean hasInvited(int sex);
    }
}
