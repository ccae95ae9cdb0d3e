/*
 * Static helpers for the wallet flow. They convert fen amounts to yuan strings, read the real-name
 * certification inside a CashPreview, and gate withdrawal and resubmission with toast messages.
 * The three status checks (infoIsPassed, infoIsChecking, infoIsRefused) are the building blocks
 * that isCanWithdrawCash, checkSubmitInfo and isSubmited combine, and each returns false for a
 * null preview or a null certification. apiGetRewardsTaken is the only asynchronous member and
 * reports through GetRewardsTakenListener. toTimeStr formats a count of seconds as hours and
 * minutes.
 */
package com.daltavia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvavik.network.MiApi;
import com.elvavik.utils.Logger;
import com.daltavia.model.CashPreview;
import com.daltavia.model.RealNameCertification;
import com.daltavia.model.Reward;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletsUtils {

    /**
     * Accepts an optional leading minus followed by one or more digits, so "-150" and "5000" pass
     * while "", "1.5" or "+3" do not.
     */
    private static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    private WalletsUtils() {
    }

    /**
     * 将分为单位的转换为元 （除100）
     *
     * @param amount 金额的: (单位: 分)
     * @return 金额的: (单位: 元)
     */
    private static String changeF2Y(String amount) throws Exception {
        if (!amount.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        // Dividing the exact BigDecimal by 100 always terminates, and the result keeps only the
        // scale it needs: 5000 gives "50", 5050 gives "50.5", 5 gives "0.05" and -150 gives
        // "-1.5"; a digit string too large for a long throws NumberFormatException here.
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }

    /**
     * 分为起始金额的计算处
     *
     * @param money 金额分为单位的int
     * @return 金额的: (单位: 元)
     */
    public static String getMoney(int money) {
        String myMoney;
        try {
            // The decimal string of an int always matches the regex, so the fallback below only
            // runs if the conversion throws.
            myMoney = changeF2Y(money + "");
        } catch (Exception e) {
            e.printStackTrace();
            // Float fallback, for example 5050 / 100.0f prints "50.5".
            myMoney = (money / 100.0f + "");
        }
        return myMoney;
    }

    /**
     * 检测用户是否已经填写过 实名认证信息和 支付宝登录信息
     */
    public static boolean isInfoFillCompleted(CashPreview cash_preview) {
        // All four fields (ID card number, real name, auth photo URL and Alipay login) must be
        // non-empty; a null preview or certification counts as incomplete.
        return cash_preview != null
                && cash_preview.real_name_certification != null
                && !TextUtils.isEmpty(cash_preview.real_name_certification.id_card_no)
                && !TextUtils.isEmpty(cash_preview.real_name_certification.real_name)
                && !TextUtils.isEmpty(cash_preview.real_name_certification.auth_photo_url)
                && !TextUtils.isEmpty(cash_preview.real_name_certification.alipay_login);
    }

    public static boolean infoIsRefused(CashPreview cash_preview) {
        // equals is called on the enum constant's value, so a null status yields false instead of
        // throwing.
        return cash_preview != null
                && cash_preview.real_name_certification != null
                && RealNameCertification.Status.REFUSED.value
                .equals(cash_preview.real_name_certification.status);
    }

    public static boolean infoIsPassed(CashPreview cash_preview) {
        return cash_preview != null
                && cash_preview.real_name_certification != null
                && RealNameCertification.Status.AVALIABLE.value
                .equals(cash_preview.real_name_certification.status);
    }

    public static boolean infoIsChecking(CashPreview cash_preview) {
        return cash_preview != null
                && cash_preview.real_name_certification != null
                && RealNameCertification.Status.CHECKING.value
                .equals(cash_preview.real_name_certification.status);
    }

    public static boolean isNegativeNumber(int money) {
        return money < 0;
    }

    /**
     * 判断当前 钱包 是否足够 50元以上（含50元）
     *
     * @param cash_preview -
     * @return -> TRUE 钱包是足够50元以上
     */
    private static boolean cashIsEnough(Context context, CashPreview cash_preview) {

        boolean isEnough;
        if (cash_preview != null) {
            // amount is in fen, so 5000 is 50 yuan and the bound is inclusive: 5000 passes and
            // 4999 fails.
            isEnough = cash_preview.amount >= 5000;
        } else {
            isEnough = false;
            // Only a null preview reaches this branch, and it is treated as a failed load.
            toastShow(context, "操作失败，请检查您的网络等原因");
        }
        return isEnough;
    }

    /**
     * 判断当前 是否可以提现 (判断 实名认证和金额是否足够50)
     *
     * @param cash_preview -
     * @return -> TRUE 可以提现
     */
    public static boolean isCanWithdrawCash(Context context, CashPreview cash_preview) {
        boolean isCan = false;
        //检测是否填写过支付宝信息
        if (!WalletsUtils.isInfoFillCompleted(cash_preview)) {
            toastShow(context, "请您完整的填写支付宝和身份证信息");
        } else if (!infoIsPassed(cash_preview)) {
            // 检测是否已经审核通过
            if (infoIsChecking(cash_preview)) {
                toastShow(context, "您填写的信息正在审核，请审核通过再提现");
            } else if (infoIsRefused(cash_preview)) {
                toastShow(context, "您填写的信息已被拒绝，请重新填写信息");
            }
        } else if (!cashIsEnough(context, cash_preview)) {
            toastShow(context, "单笔低于50元不能执行此操作");
        } else {
            isCan = true;
        }
        return isCan;
    }

    /**
     * 返回是否可以提交实名认证信息
     */
    public static boolean checkSubmitInfo(Context context, CashPreview cash_preview) {
        boolean isSubmit;
        // A null preview matches neither status, so submission is allowed.
        if (infoIsChecking(cash_preview)) {
            isSubmit = false;
            toastShow(context, "您填写的信息正在审核");
        } else if (infoIsPassed(cash_preview)) {
            isSubmit = false;
            toastShow(context, "您填写的信息已经审核通过");
        } else {
            isSubmit = true;
        }
        return isSubmit;
    }

    /**
     * 实名信息是否已经提交过(审核中 或者 审核已经通过)
     *
     * @return -> TRUE 已经提交过
     */
    public static boolean isSubmited(CashPreview cash_preview) {
        // True while under review or after approval; a refused or unknown status counts as not
        // submitted.
        return infoIsChecking(cash_preview) || infoIsPassed(cash_preview);
    }

    public interface GetRewardsTakenListener {
        void getRewardsTakenSuccess(boolean taken);

        void getRewardsTakenError(boolean taken);
    }

    /**
     * 获取活动是否已经执行过领取红包的回调接口
     */
    public static void apiGetRewardsTaken(final Reward.RewardType rewardType,
                                          final GetRewardsTakenListener listener) {
        // Enqueues the request and returns at once; the listener is called later, once, through
        // either the success or the error method.
        MiApi.getInstance()
                .getRewardsTaken(rewardType.type)
                .enqueue(new Callback<Reward>() {
                    @Override
                    public void onResponse(Call<Reward> call, Response<Reward> response) {
                        // A non-successful response or an empty body is routed to the error
                        // callback, the same as a network failure.
                        if (response.isSuccessful() && response.body() != null) {
                            Logger.writeLog("WalletsUtils : apiGetRewardsTaken :: rewardType = ",
                                    rewardType.type + ", taken = " + response.body().taken);
                            if (listener != null) {
                                listener.getRewardsTakenSuccess(response.body().taken);
                            }
                        } else {
                            if (listener != null) {
                                // Both error paths pass false as the taken value.
                                listener.getRewardsTakenError(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Reward> call, Throwable t) {
                        if (listener != null) {
                            listener.getRewardsTakenError(false);
                        }
                    }
                });
    }

    private static void toastShow(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts a count of seconds to zero-padded "HH时MM分" and drops the remaining seconds, for
     * example 3725 gives hour 1 and minute 2, so "01时02分".
     */
    public static String toTimeStr(int succThe_hour_reward_time) {
        int hour = succThe_hour_reward_time / 3600;
        int min = succThe_hour_reward_time % 3600 / 60;
        int sec = succThe_hour_reward_time % 3600 % 60;
        return to2Str(hour) + "时" + to2Str(min) + "分";
    }

    /**
     * Pads the values 0 to 9 with a leading zero and prints 10 and above as they are, so 125 hours
     * gives "125".
     */
    private static String to2Str(int t) {
        return (t > 9 ? ("" + t) : ("0" + t));
    }
}
