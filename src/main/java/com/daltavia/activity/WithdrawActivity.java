/*
 * Runs the withdrawal flow for a fixed amount taken from the intent. On open it fetches a
 * CashPreview for that amount and shows the fee, tax, amount that arrives and real-name status.
 * The preview is kept in cashPreview and gates both actions. The Alipay row opens the overlaid
 * real-name form and the confirm row posts the cash request, each only when a WalletsUtils check
 * passes. The form uploads a picked ID photo with the typed fields, then hides itself and
 * refetches the preview so the status line refreshes.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.daltavia.model.ApiResult;
import com.daltavia.model.CashPreview;
import com.daltavia.model.RealNameCertification;
import com.daltavia.utils.WalletsUtils;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.utils.FileUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import me.daltavia.R;
import me.daltavia.databinding.ActivityBundlingBinding;
import me.daltavia.databinding.ActivityWithdrawBinding;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现：extra "avaliable_cash"（分）为本次提现金额。展示含个税的提现预览，提交提现申请；
 * 支付宝与身份证实名信息在叠加的 ActivityBundlingBinding 表单中填写。
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the image picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_ID_CARD = 1;

    private ActivityWithdrawBinding self;
    private ActivityBundlingBinding bundling;
    /**
     * Withdrawal amount from the extra, or 0 when the extra is absent. The same value is sent to
     * both the preview request and the cash request.
     */
    private int amount;
    /**
     * Null until the first preview arrives and replaced on each reload. It is passed as is to the
     * WalletsUtils checks.
     */
    private CashPreview cashPreview;
    /**
     * File path of the picked ID photo. A null or empty path blocks submission in apiSubmitInfo.
     */
    private String idCardPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);
        amount = getIntent().getIntExtra("avaliable_cash", 0);
        self.navi.daltaviaNaviTitle.setText("提现");
        self.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        self.navi.daltaviaNaviLeftImg.setOnClickListener(this);
        self.txtAgreement.setText("《提现协议》");
        self.layoutAlipay.setOnClickListener(this);
        self.layoutConfirm.setOnClickListener(this);
        self.txtAgreement.setOnClickListener(this);

        // The real-name / Alipay form covers the page until it is saved or closed.
        bundling = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_bundling, (ViewGroup) self.getRoot(), false);
        ((ViewGroup) self.getRoot()).addView(bundling.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay is added on top of the page root, so a solid background keeps the page
        // underneath from showing through.
        bundling.getRoot().setBackgroundColor(Color.WHITE);
        // Stays hidden until the Alipay row passes checkSubmitInfo.
        bundling.getRoot().setVisibility(View.GONE);
        bundling.progressBar.hide();
        bundling.navi.daltaviaNaviTitle.setText("支付宝实名认证");
        bundling.navi.daltaviaNaviLeftImg.setVisibility(View.VISIBLE);
        bundling.navi.daltaviaNaviLeftImg.setOnClickListener(this);
        bundling.saveState.setText("提交");
        bundling.idCardImgLayout.setOnClickListener(this);
        bundling.saveLayout.setOnClickListener(this);

        // Runs once here and again after the real-name info has been saved.
        apiGetCashPreview();
        StatUtil.viewPage(this, "page_withdraw");
    }

    @Override
    public void onClick(View v) {
        // One listener serves both bindings, and each has its own daltaviaNaviLeftImg, so views
        // are told apart by identity. The page's button closes the activity, while the overlay's
        // button only hides the form.
        if (v == self.navi.daltaviaNaviLeftImg) {
            finish();
        } else if (v == bundling.navi.daltaviaNaviLeftImg) {
            bundling.getRoot().setVisibility(View.GONE);
        } else if (v == self.layoutAlipay) {
            // cashPreview may still be null if the preview request has not returned yet; the check
            // receives it as is.
            if (WalletsUtils.checkSubmitInfo(this, cashPreview)) {
                bundling.getRoot().setVisibility(View.VISIBLE);
            }
        } else if (v == self.layoutConfirm) {
            StatUtil.count(this, "click_confirm_withdraw", "page_withdraw");
            // The request sends the intent amount, not any value from the preview.
            if (WalletsUtils.isCanWithdrawCash(this, cashPreview)) {
                apiCashRequest();
            }
        } else if (v == self.txtAgreement) {
            apiGetAgreement();
        } else if (v == bundling.idCardImgLayout) {
            // Any image type can be picked. The result arrives in onActivityResult under
            // REQUEST_ID_CARD.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_ID_CARD);
        } else if (v == bundling.saveLayout) {
            apiSubmitInfo();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open form first, and leaves the activity only when the form is already
        // hidden.
        if (bundling.getRoot().getVisibility() == View.VISIBLE) {
            bundling.getRoot().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the previous photo and path unchanged.
        if (requestCode == REQUEST_ID_CARD && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // FileUtils.getPath turns the content URI into a file path, which apiSubmitInfo later
            // opens as a File.
            idCardPath = FileUtils.getPath(this, data.getData());
            ImageDownloader.getInstance().load(this, bundling.idCardImg, idCardPath, R.drawable.mi_upload_photos);
        }
    }

    private void showPreview(CashPreview preview) {
        cashPreview = preview;
        self.cashAmount.setText("提现金额：" + WalletsUtils.getMoney(preview.amount) + "元");
        self.cashManagementFee.setText("手续费：" + WalletsUtils.getMoney(preview.management_fee) + "元");
        self.cashTax.setText("代扣个税：" + WalletsUtils.getMoney(preview.tax) + "元");
        self.cashAmountArrival.setText("实际到账：" + WalletsUtils.getMoney(preview.amount_arrival) + "元");
        RealNameCertification info = preview.real_name_certification;
        // Checks run in order: passed, then checking, then refused. A passed status shows the
        // Alipay login, and a status matching none of them reads as unbound. info is read only in
        // the passed branch.
        self.alipayAuth.setText(WalletsUtils.infoIsPassed(preview) ? info.alipay_login
                : WalletsUtils.infoIsChecking(preview) ? "审核中"
                : WalletsUtils.infoIsRefused(preview) ? "审核未通过，请重新填写" : "未绑定");
        // The arrow shows only while no real-name info has been submitted.
        self.imgNext.setVisibility(WalletsUtils.isSubmited(preview) ? View.GONE : View.VISIBLE);
    }

    private void apiGetCashPreview() {
        // Both callbacks hide the spinner, so every outcome ends with it hidden.
        self.progressBar.show();
        MiApi.getInstance().getCashPreview(amount).enqueue(new Callback<CashPreview>() {
            @Override
            public void onResponse(Call<CashPreview> call, Response<CashPreview> response) {
                self.progressBar.hide();
                if (response.isSuccessful() && response.body() != null) {
                    showPreview(response.body());
                } else {
                    // MiApi.makeText shows the error carried by the response.
                    MiApi.makeText(WithdrawActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<CashPreview> call, Throwable t) {
                self.progressBar.hide();
                MiApi.makeExceptionText(WithdrawActivity.this, "获取提现信息失败", t);
            }
        });
    }

    private void apiCashRequest() {
        self.progressBar.show();
        MiApi.getInstance().cashRequests(amount).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                self.progressBar.hide();
                // Only the HTTP status is checked here; the ApiResult body is not read before the
                // page closes.
                if (response.isSuccessful()) {
                    Toast.makeText(WithdrawActivity.this, "提现申请已提交，请等待审核", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    MiApi.makeText(WithdrawActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ApiResult> call, Throwable t) {
                self.progressBar.hide();
                MiApi.makeExceptionText(WithdrawActivity.this, "提现失败", t);
            }
        });
    }

    private void apiSubmitInfo() {
        // Only the photo is checked here. The Alipay account, name and ID number are trimmed and
        // sent even when empty.
        if (TextUtils.isEmpty(idCardPath)) {
            Toast.makeText(this, "请上传身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        bundling.progressBar.show();
        File file = new File(idCardPath);
        // The photo goes in the alipay_photo form field and is always labelled image/jpeg.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("alipay_photo", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // Argument order is Alipay account, real name, ID number, then photo.
        MiApi.getInstance().postRealNameCertifications(bundling.alipayId.getText().toString().trim(),
                bundling.idCardName.getText().toString().trim(), bundling.idCardTextId.getText().toString().trim(), photo)
                .enqueue(new Callback<RealNameCertification>() {
                    @Override
                    public void onResponse(Call<RealNameCertification> call, Response<RealNameCertification> response) {
                        bundling.progressBar.hide();
                        if (response.isSuccessful()) {
                            // On success the form closes and the preview is fetched again, so the
                            // status text and arrow show the new review state.
                            bundling.getRoot().setVisibility(View.GONE);
                            Toast.makeText(WithdrawActivity.this, "实名信息已提交", Toast.LENGTH_SHORT).show();
                            apiGetCashPreview();
                        } else {
                            MiApi.makeText(WithdrawActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<RealNameCertification> call, Throwable t) {
                        bundling.progressBar.hide();
                        MiApi.makeExceptionText(WithdrawActivity.this, "提交失败", t);
                    }
                });
    }

    private void apiGetAgreement() {
        // No spinner is shown for this call. The agreement arrives as a list of lines, which are
        // joined with newlines into one dialog message.
        MiApi.getInstance().getWalletAgreement().enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    new AlertDialog.Builder(WithdrawActivity.this).setTitle("提现协议")
                            .setMessage(TextUtils.join("\n", response.body())).setPositiveButton("知道了", null).show();
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                MiApi.makeExceptionText(WithdrawActivity.this, "获取提现协议失败", t);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session statistics pair onResume with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
