/*
 * Shows the member's wallet screen. It lists balances from the bill API and rows that open
 * withdrawal, bill details, cupid application and reward details, plus this month's duration rows
 * whose values come from the launching intent. onCreate reads the three durations, builds the rows
 * in initView and wires their clicks in initListener. onResume fetches the wallet again and, only
 * while the apply row is shown, the cupid application info. The fetched Bill is kept in a field
 * that gates withdrawal, and the progress bar acts as the loading flag, so withdrawal is refused
 * while a fetch is running.
 */
package com.daltavia.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.model.Configuration;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.Bill;
import com.daltavia.model.Cupid;
import com.daltavia.model.CupidApplyInfo;
import com.daltavia.model.Grade;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.TextItemView;

import java.util.Calendar;

import me.daltavia.R;
import me.daltavia.databinding.ActivityWalletBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = WalletActivity.class.getSimpleName();
    private ActivityWalletBinding self;
    private Context context;
    private CurrentMember currentMember;
    /**
     * Durations read from intent extras, 0 when absent, and shown as text through
     * WalletsUtils.toTimeStr.
     */
    private int liveTime;
    private int videoTime;
    private int femaleVideoBlindTime;
    private Configuration configuration;
    /**
     * Set only by a successful apiGetInstructions call and forwarded as-is to the apply screen, so
     * it is null until that request succeeds.
     */
    private CupidApplyInfo cupidApplyInfo;

    /**
     * Last body returned by getBillInfo; null until the first successful response, and replaced on
     * each later one.
     */
    private Bill bill;
    private RelativeLayout nav;
    private ImageButton mBtnBack;
    private TextView mTextTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_wallet);

        // Each extra falls back to 0 when the launching intent did not supply it.
        liveTime = getIntent().getIntExtra("live_time", 0);
        videoTime = getIntent().getIntExtra("video_time", 0);
        femaleVideoBlindTime = getIntent().getIntExtra("female_guest_blind_time", 0);
        initView();
        initListener();
        // Must run after initView, because context is only assigned there and stays null before
        // it.
        StatUtil.viewPage(context, "page_wallet");
    }

    private void initView() {
        // Assigned first because every click listener and StatUtil call later uses this field.
        context = this;
        configuration = PrefUtils.getConfig(this);
        currentMember = CurrentMember.mine(context);

        nav = (RelativeLayout) findViewById(R.id.navi);
        nav.setBackgroundColor(ContextCompat.getColor(context, R.color.mi_bg_white_color));
        mBtnBack = (ImageButton) findViewById(R.id.daltavia_navi_left_img);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextTitle = (TextView) findViewById(R.id.daltavia_navi_title);
        mTextTitle.setText("我的钱包");

        // getDimension returns float pixels; adding 0.5 before the cast rounds to nearest, e.g.
        // 10.6 becomes 11.1 and then 11.
        int barDivideHeight = (int) (getResources().getDimension(R.dimen.wallet_item_view_bar_divide_height) + 0.5F);
        int linearDivideHeight = (int) (getResources().getDimension(R.dimen.wallet_item_view_linear_divide_height) + 0.5F);

        // 设置显示样式
        self.layoutWithdrawal.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                "提现", null, null,
                0, barDivideHeight);
        self.layoutBillDetail.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                "我的账单", null, null,
                0, barDivideHeight);
        // The apply row shows only when sex is 1, Grade does not rank the member D, the age is in
        // range and the member is not already a matchmaker. This visibility also decides later
        // whether apiGetInstructions sends its request.
        self.layoutApply.setVisibility(currentMember.sex == 1
                && !Grade.femaleIsRankD(currentMember)
                && Grade.isInTheAgeRange(context, currentMember)
                && !currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        // Styling is skipped when the row is hidden, since it is never seen.
        if (self.layoutApply.getVisibility() == View.VISIBLE) {
            self.layoutApply.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                    "申请加入认证宝宝", null, null,
                    0, barDivideHeight);
        }
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12; March yields 2, shown as 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // The three duration rows are shown only for matchmakers, but their text is still set for
        // everyone.
        self.layoutLiveTime.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        self.layoutLiveTime.setTextAndTheme(TextItemView.ItemType.PLAIN_TEXT,
                getString(R.string.wallet_live_love_duration_text, month + ""), null, WalletsUtils.toTimeStr(liveTime),
                0, linearDivideHeight);
        self.layoutVideoTime.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        self.layoutVideoTime.setTextAndTheme(TextItemView.ItemType.PLAIN_TEXT,
                getString(R.string.wallet_video_live_duration_text, month + ""), null, WalletsUtils.toTimeStr(videoTime),
                0, linearDivideHeight);
        self.femaleGuestBlindDuration.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        // Last row in its group, so it gets no bottom divider.
        self.femaleGuestBlindDuration.setTextAndTheme(TextItemView.ItemType.PLAIN_TEXT,
                getString(R.string.wallet_female_guest_blind_duration_text, month + ""), null, WalletsUtils.toTimeStr(femaleVideoBlindTime),
                0, 0);

        // 视频直播时段奖励明细
        self.videoLiveRewardDetail.setVisibility(currentMember.isMatchmaker ? View.VISIBLE : View.GONE);
        // Dividers above and below separate this row from the duration group.
        self.videoLiveRewardDetail.setTextAndTheme(TextItemView.ItemType.RIGHT_ARROW,
                "视频直播时段奖励明细", null, null,
                barDivideHeight, barDivideHeight);
    }

    private void initListener(){
        // Clicks go to the inner itemLayout from each TextItemView's binding, not to the item view
        // itself.
        self.layoutApply.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, ApplyCupidActivity.class);
                intent.putExtra("cupid_apply_info", cupidApplyInfo);
                startActivity(intent);
                StatUtil.count(context, "click_apply_cupid", "page_wallet");
            }
        });
        self.layoutWithdrawal.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawal();
                StatUtil.count(context, "click_widthdraw", "page_wallet");
            }
        });
        self.layoutBillDetail.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BillDetailActivity.class));
                StatUtil.count(context, "click_bill_detail", "page_wallet");
            }
        });
        self.videoLiveRewardDetail.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, VideoLiveRewardDetailActivity.class));
                StatUtil.count(context, "click_video_reward_detail", "page_wallet");
            }
        });

        // Both income areas route to this activity's own onClick below.
        self.layoutTodayMoney.setOnClickListener(this);
        self.layoutUnusableMoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases show the same notice that each income must pass 24 hours of review before
        // withdrawal; they differ only in the stats event.
        switch (v.getId()) {
            case R.id.layout_today_money:
                Toast.makeText(this, "每笔收益需在24小时审核后才可提现", Toast.LENGTH_SHORT).show();
                StatUtil.count(context, "click_today_income", "page_wallet");
                break;
            case R.id.layout_unusable_money:
                Toast.makeText(this, "每笔收益需在24小时审核后才可提现", Toast.LENGTH_SHORT).show();
                StatUtil.count(context, "click_waiting_money", "page_wallet");
                break;
        }
    }


    /**
     * Three outcomes. A visible progress bar means a wallet fetch is still running, so the tap is
     * refused. A missing bill or empty available amount triggers a toast and a fresh fetch, so a
     * later tap can succeed. Otherwise the available amount is passed to WithdrawActivity.
     */
    private void withdrawal() {
        if (self.progressBar.isShowing()) {
            Toast.makeText(context, "等待页面加载完成后再操作", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bill) || TextUtils.isEmpty(bill.avaliable)) {
            Toast.makeText(context, "操作失败，请重试", Toast.LENGTH_SHORT).show();
            apiGetWalletDetail();
        } else {
            Intent intent = new Intent(this, WithdrawActivity.class);
            intent.putExtra("avaliable_cash", bill.avaliable);
            startActivity(intent);
        }
    }

    private void apiGetWalletDetail() {
        // Shown before enqueueing; both callbacks hide it again, which releases the withdrawal
        // check.
        setLoadingViewStatus(true);
        MiApi.getInstance().getBillInfo().enqueue(new Callback<Bill>() {
            @Override
            public void onResponse(Call<Bill> call, Response<Bill> response) {
                setLoadingViewStatus(false);
                if (response.isSuccessful()) {
                    // Only a successful HTTP status updates the cached bill; other statuses are
                    // reported through MiApi.makeText and leave the previous bill in place.
                    bill = response.body();
                    setWalletDetail(bill);
                } else {
                    MiApi.makeText(context, response);
                }

            }

            @Override
            public void onFailure(Call<Bill> call, Throwable t) {
                // Network or conversion failures leave bill unchanged, so withdrawal keeps using
                // the last loaded value, or refuses if none was loaded.
                Toast.makeText(context, "获取钱包信息失败" + t.toString(), Toast.LENGTH_SHORT).show();
                setLoadingViewStatus(false);
                Logger.i(TAG, "" + t.toString());
            }
        });
    }

    private void setWalletDetail(Bill bill) {
        // Each amount is formatted by WalletsUtils.getMoney and prefixed with the yuan sign.
        self.money.setText("￥" + WalletsUtils.getMoney(bill.avaliable));
        self.todayIncomes.setText("￥" + WalletsUtils.getMoney(bill.today_incomes));
        self.processingMoney.setText("￥" + WalletsUtils.getMoney(bill.processing_money));
        self.incomeTaxDeposits.setText("￥" + WalletsUtils.getMoney(bill.income_tax_deposits));
    }

    /**
     * The bar's showing state is also what withdrawal reads as the loading flag.
     */
    private void setLoadingViewStatus(boolean show) {
        if (show) {
            self.progressBar.show();
        } else {
            self.progressBar.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the balances after returning from WithdrawActivity or
        // the other detail screens.
        apiGetWalletDetail();
        apiGetInstructions();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void apiGetInstructions() {
        // Visibility is fixed once in initView, so members without the apply row never send this
        // request.
        if (self.layoutApply.getVisibility() ==View.VISIBLE) {
            MiApi.getInstance().getCupidInstructions().enqueue(new Callback<CupidApplyInfo>() {
                @Override
                public void onResponse(Call<CupidApplyInfo> call, Response<CupidApplyInfo> response) {
                    if (response.isSuccessful()&&response.body()!=null) {
                        cupidApplyInfo = response.body();
                        // A missing cupid or status leaves the row's right-hand label unchanged.
                        Cupid cupid = cupidApplyInfo.cupid;
                        if (cupid != null) {
                            if(cupid.status != null){
                                refreshButton(cupid.status);
                            }
                        }
                    } else {
                        Logger.i(TAG, "apiGetInstructions onFailure  ");
                    }
                }

                @Override
                public void onFailure(Call<CupidApplyInfo> call, Throwable t) {
                    Logger.i(TAG, "apiGetInstructions onFailure = " + t.toString());
                }
            });
        }
    }


    /**
     * Maps the three known status strings, spelled as the server sends them, to labels; any other
     * value leaves the current label as it is.
     */
    private void refreshButton(String status) {
        if ("checking".equals(status)) {
            self.layoutApply.binding.arrowLeftText.setText("审核中");
        } else if ("avaliable".equals(status)) {
            self.layoutApply.binding.arrowLeftText.setText("已通过");
        } else if ("refused".equals(status)) {
            self.layoutApply.binding.arrowLeftText.setText("已拒绝");
        }
    }

}
