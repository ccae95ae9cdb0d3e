/*
 * Fetches a list of guide image URLs and pages through them in a ViewPager, with one
 * GuidePointView per image marking the current page. images starts empty, so the pager shows
 * nothing until the reply arrives; onResponse swaps the array, rebuilds the dots and selects dot
 * 0. The activity registers on the app bus in onCreate, unregisters in onDestroy, and finishes
 * when the string event "close_new_login" arrives. The WeChat controls are hidden when Config
 * reports no WeChat support.
 */
package com.daltavia.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltavia.utils.AppBus;
import com.daltavia.view.GuidePointView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.sdk.Config;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.StatUtil;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityGuideBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first screen of a member who has not signed in: the guide pictures, and login by phone or
 * WeChat.
 */
public class GuideActivity extends BaseActivity implements Callback<String[]>, ViewPager.OnPageChangeListener {

    DaltaviaActivityGuideBinding binding;
    /**
     * An empty array rather than null, so getCount returns 0 before the fetch completes or if it
     * fails.
     */
    private String[] images = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_guide);
        // Starts WeChat login by sending a SendAuth request through the app's WeChat API.
        binding.wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendAuth.Req req = new SendAuth.Req();
                // "snsapi_userinfo" asks WeChat for the user's profile, not just the openid.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                ApplicationUtils.initWxApi(GuideActivity.this).sendReq(req);
                Toast.makeText(GuideActivity.this, "正在跳转到微信", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(GuideActivity.this, "click_btn_wechat_login");
                StatUtil.count(GuideActivity.this, "click_wechat", "page_guide");
            }
        });
        // Phone login button: opens NewLoginActivity and records the click.
        binding.phoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuideActivity.this, NewLoginActivity.class);
                startActivity(intent);
                // Counted after startActivity, which only queues the new screen, so this line still runs.
                StatUtil.count(GuideActivity.this, "click_phone_login", "page_guide");
            }
        });
        if (!Config.isSupportWx(this)) {
            binding.wechatLogin.setVisibility(View.GONE);
            binding.wechatStandard.setVisibility(View.GONE);
        }
        binding.viewPager.setAdapter(new ImagesAdapter());
        binding.viewPager.addOnPageChangeListener(this);
        // Registered before the request is sent; onEvent can only run between this call and the
        // unregister in onDestroy.
        AppBus.getInstance().register(this);
        MiApi.getInstance().guide().enqueue(this);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String event) {
        if ("close_new_login".equals(event)) {
            finish();
        }
    }

    @Override
    public void onResponse(Call<String[]> call, Response<String[]> response) {
        if (response.isSuccessful() && response.body() != null) {
            images = response.body();
            // notifyDataSetChanged makes the pager call getCount again and build pages from the
            // new array.
            binding.viewPager.getAdapter().notifyDataSetChanged();
            binding.pointLayout.removeAllViews();
            for (int i = 0; i < images.length; i++) {
                binding.pointLayout.addView(new GuidePointView(this));
            }
            // Marks the first of the freshly added dots as selected.
            onPageSelected(0);
        }
    }

    @Override
    public void onFailure(Call<String[]> call, Throwable t) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // At most one dot is selected, the one whose index equals position; an out-of-range
        // position leaves none selected.
        for (int i = 0; i < binding.pointLayout.getChildCount(); i++) {
            binding.pointLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their ImageView, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads this position's URL into the new view asynchronously.
            Glide.with(GuideActivity.this).load(images[position]).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem when the pager drops the page.
            container.removeView((View) object);
        }
    }
}
