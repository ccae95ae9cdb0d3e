package com.daltavia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltavia.utils.AppBus;
import com.daltavia.view.GuidePointView;
import com.elvavik.BaseActivity;
import com.elvavik.network.MiApi;
import com.elvavik.sdk.Config;
import com.squareup.otto.Subscribe;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaActivityGuideBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first screen of a member who has not signed in: the guide pictures, and login by phone or
 * WeChat. Holds no anonymous class: GuideActivity$1 and GuideActivity$2 are its click listeners.
 */
public class GuideActivity extends BaseActivity implements Callback<String[]>, ViewPager.OnPageChangeListener {

    DaltaviaActivityGuideBinding binding;
    private String[] images = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.daltavia_activity_guide);
        binding.wechatLogin.setOnClickListener(new GuideActivity$1(this));
        binding.phoneLogin.setOnClickListener(new GuideActivity$2(this));
        if (!Config.isSupportWx(this)) {
            binding.wechatLogin.setVisibility(View.GONE);
            binding.wechatStandard.setVisibility(View.GONE);
        }
        binding.viewPager.setAdapter(new ImagesAdapter());
        binding.viewPager.addOnPageChangeListener(this);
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
            binding.viewPager.getAdapter().notifyDataSetChanged();
            binding.pointLayout.removeAllViews();
            for (int i = 0; i < images.length; i++) {
                binding.pointLayout.addView(new GuidePointView(this));
            }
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
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(GuideActivity.this).load(images[position]).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
