/*
 * Lists the products of one SKU type, lets the user pick a payment method, places an order and
 * hands it to Alipay or WeChat Pay, then shows the order state the server reports. apiProducts
 * fills both the product rows and the payment method rows from one response and picks the first
 * method as the default. Choosing a method rebuilds its rows, and choosing a product starts pay
 * with whatever method is selected at that moment. Every payment path ends in apiPayDetail, which
 * writes the server's status text into payState. The loading view covers the product fetch and
 * order placement but not the status query.
 */
package com.daltavia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.utils.PayResult;
import com.daltavia.view.Loading;
import com.daltavia.view.RosesItemView;
import com.elvavik.BaseActivity;
import com.elvavik.interfaces.PayMethodSelectListener;
import com.elvavik.interfaces.ProductSelectListener;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.PayMethod;
import com.elvavik.model.Product;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.PayDetailResponse;
import com.elvavik.network.response.PayResponse;
import com.elvavik.network.response.ProductsResponse;
import com.elvavik.sdk.Config;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.PayMethodItemView;
import com.elvavik.view.VipItemView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品购买页：按 extra "product_sku_type"（Product.Type：会员、消息、玫瑰，默认玫瑰）列出商品，
 * 选择支付方式后下单并拉起支付；订单最终状态以服务端 payDetail 为准。
 */
public class ProductRosesActivity extends BaseActivity implements ProductSelectListener, PayMethodSelectListener {

    /**
     * Defaults to Product.Type.ROSES when the extra is missing; it picks the title, the row view
     * class and the sku_type sent to the server.
     */
    private int skuType;
    /**
     * Passed as the extra label of the pay click statistic; it is null when the extra is absent.
     */
    private String actionFrom;
    private LinearLayout productsLayout;
    private LinearLayout payMethodsLayout;
    private TextView payState;
    private Loading loading;
    /**
     * Starts as an empty array, so showPayMethods draws nothing, rather than failing, before
     * products arrive.
     */
    private PayMethod[] payMethods = new PayMethod[0];
    /**
     * Null until products load, and it stays null when the server offers no method;
     * onProductSelected refuses to order while it is null.
     */
    private PayMethod payMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_product_roses);
        skuType = getIntent().getIntExtra("product_sku_type", Product.Type.ROSES);
        actionFrom = getIntent().getStringExtra("action_from");
        View back = findViewById(R.id.daltavia_navi_left_img);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.daltavia_navi_title)).setText(skuType == Product.Type.VIP ? "开通会员"
                : skuType == Product.Type.MSG ? "购买消息" : "购买玫瑰");
        productsLayout = (LinearLayout) findViewById(R.id.products_layout);
        payMethodsLayout = (LinearLayout) findViewById(R.id.pay_methods_layout);
        payState = (TextView) findViewById(R.id.pay_state);
        loading = (Loading) findViewById(R.id.loading);
        apiProducts();
        StatUtil.viewPage(this, "page_products_" + skuType);
    }

    /**
     * Builds a fresh map on each call, so keys added for one request never reach another.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", CurrentMember.mine(this).id);
        return map;
    }

    private void apiProducts() {
        Map<String, String> map = params();
        map.put("sku_type", String.valueOf(skuType));
        MiApi.getInstance().products(map).enqueue(new Callback<ProductsResponse>() {
            @Override
            public void onResponse(Call<ProductsResponse> call, Response<ProductsResponse> response) {
                // Hidden before the response is checked, so the spinner goes away for both good
                // and bad responses.
                loading.hide();
                if (response.isSuccessful() && response.body() != null) {
                    for (Product product : response.body().products) {
                        // Only roses get RosesItemView; VIP, message and any other type share
                        // VipItemView.
                        productsLayout.addView(skuType == Product.Type.ROSES
                                ? new RosesItemView(ProductRosesActivity.this, product, ProductRosesActivity.this)
                                : new VipItemView(ProductRosesActivity.this, product, ProductRosesActivity.this));
                    }
                    payMethods = PayMethod.all(ProductRosesActivity.this, response.body().pay_methods);
                    // The first method becomes the default choice, so with two methods the first
                    // starts checked; an empty list leaves nothing selected.
                    payMethod = payMethods.length > 0 ? payMethods[0] : null;
                    showPayMethods();
                } else {
                    MiApi.makeText(ProductRosesActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<ProductsResponse> call, Throwable t) {
                loading.hide();
                MiApi.makeExceptionText(ProductRosesActivity.this, "获取商品失败", t);
            }
        });
    }

    /** A PayMethodItemView keeps the check it was made with, so the rows are made again. */
    private void showPayMethods() {
        payMethodsLayout.removeAllViews();
        for (PayMethod method : payMethods) {
            // Each row gets the selected key to compare against, or null when nothing is selected,
            // so that no row is checked.
            payMethodsLayout.addView(new PayMethodItemView(this, method, payMethod == null ? null : payMethod.key, this));
        }
    }

    @Override
    public void onPayMethodSelect(PayMethod method) {
        // The rows are rebuilt after each choice so only the new method shows as checked.
        payMethod = method;
        showPayMethods();
    }

    @Override
    public void onProductSelected(Product product) {
        if (payMethod == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // The statistic is counted before the order request, so it records attempts whether or not
        // the order succeeds.
        StatUtil.count(this, "click_pay_" + payMethod.key, actionFrom);
        loading.show();
        Map<String, String> map = params();
        map.put("product_id", product.id);
        // The method key chooses the pay call and the product id goes in the parameters; both are
        // read at click time.
        MiApi.getInstance().pay(payMethod.key, map).enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                loading.hide();
                PayResponse pay = response.body();
                if (!response.isSuccessful() || pay == null) {
                    MiApi.makeText(ProductRosesActivity.this, response);
                    return;
                }
                // The trade number is stored in preferences before either SDK is launched, so it
                // is kept while the user is away in the payment app.
                PrefUtils.putString(ProductRosesActivity.this, "out_trade_no", pay.out_trade_no);
                // An Alipay order wins when the response carries both kinds; if it carries
                // neither, nothing is launched and no status query is made.
                if (pay.alipay_app != null) {
                    aliPay(pay.alipay_app.get("sign_str"), pay.out_trade_no);
                } else if (pay.fake_wechat_pay != null) {
                    wxPay(pay.fake_wechat_pay, pay.out_trade_no);
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                loading.hide();
                MiApi.makeExceptionText(ProductRosesActivity.this, "下单失败", t);
            }
        });
    }

    /** The Alipay SDK must be called off the main thread; its answer comes back to it. */
    private void aliPay(final String order, final String outTradeNo) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread and only
        // the result handling is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(ProductRosesActivity.this).pay(order);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than the two known codes, including a missing one, is
                        // shown as failure; the toast is only a hint, and the server status is
                        // queried right after.
                        String status = new PayResult(result).getResultStatus();
                        // resultStatus 为“9000”则代表支付成功，“8000”代表结果确认中
                        Toast.makeText(ProductRosesActivity.this, TextUtils.equals(status, "9000") ? "支付成功"
                                : TextUtils.equals(status, "8000") ? "支付结果确认中" : "支付失败", Toast.LENGTH_SHORT).show();
                        apiPayDetail(outTradeNo);
                    }
                });
            }
        }).start();
    }

    private void wxPay(Map<String, String> order, String outTradeNo) {
        // The WeChat app id comes from Config and is registered with the API before the request is
        // sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Config.getWxPayAppId(this), true);
        api.registerApp(Config.getWxPayAppId(this));
        PayReq req = new PayReq();
        // Each PayReq field is copied from the server's order map under WeChat's key names; a
        // missing key leaves that field null.
        req.appId = order.get("appid");
        req.partnerId = order.get("partnerid");
        req.prepayId = order.get("prepayid");
        req.packageValue = order.get("package");
        req.nonceStr = order.get("noncestr");
        req.timeStamp = order.get("timestamp");
        req.sign = order.get("sign");
        // When WeChat cannot be opened the user sees a toast, but the status query below still
        // runs.
        if (!api.sendReq(req)) {
            Toast.makeText(this, "无法打开微信支付", Toast.LENGTH_SHORT).show();
        }
        // The status is requested as soon as the request is handed to WeChat, without waiting for
        // a payment result.
        apiPayDetail(outTradeNo);
    }

    private void apiPayDetail(String outTradeNo) {
        // Shows only the server's status text; an unsuccessful or empty response shows the server
        // error instead and leaves the previous status on screen.
        MiApi.getInstance().payDetail(outTradeNo).enqueue(new Callback<PayDetailResponse>() {
            @Override
            public void onResponse(Call<PayDetailResponse> call, Response<PayDetailResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    payState.setText("订单状态：" + response.body().status_desc);
                } else {
                    MiApi.makeText(ProductRosesActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<PayDetailResponse> call, Throwable t) {
                MiApi.makeExceptionText(ProductRosesActivity.this, "查询订单失败", t);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent resume and pause are paired so page time is counted while the screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
