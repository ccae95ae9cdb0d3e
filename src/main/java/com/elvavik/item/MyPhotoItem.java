/*
 * Holds a rounded photo view and a status label found once in a given view, so callers reuse the
 * references instead of searching again; a missing id leaves that field null.
 */
package com.elvavik.item;

import android.view.View;
import android.widget.TextView;

import com.tianliani.widget.RoundAngleImageView;

import me.daltavia.R;

public class MyPhotoItem {

    public RoundAngleImageView myPhoto;
    public TextView mTextStatus;

    public MyPhotoItem(View view) {
        myPhoto = (RoundAngleImageView) view.findViewById(R.id.mi_my_photo);
        mTextStatus = (TextView) view.findViewById(R.id.photo_status);
    }
}
