/*
 * Builds its only view in code: a black, fit-centred ImageView filling the screen, loaded from the
 * "images" string extra with the default avatar as placeholder.
 */
package com.daltavia.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvavik.utils.ImageDownloader;

import me.daltavia.R;

/**
 * 全屏查看一张图片（extra "images" 为图片地址），点击任意处关闭。
 */
public class ImageViewerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Any click on the image closes the viewer.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setContentView(image);
        // A single URL string is read here, not a list, despite the plural key.
        ImageDownloader.getInstance().load(this, image, getIntent().getStringExtra("images"), R.drawable.mi_img_avatar_default);
    }
}
