package com.daltavia.activity;

import android.view.View;

/**
 * Any click on the bound view closes the image viewer.
 */
class ImageViewerActivity$1 implements View.OnClickListener {
    final ImageViewerActivity activity;

    ImageViewerActivity$1(ImageViewerActivity imageViewerActivity) {
        this.activity = imageViewerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
