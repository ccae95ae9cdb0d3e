package com.elvavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltavia.activity.GuideActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.NewBaseInfosActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.PrefUtils;

/**
 * The launcher: a member who has not signed in sees the guide; one who has goes on with the
 * first registration step not finished yet, or to the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        if (TextUtils.isEmpty(CurrentMember.mine(this).token)) {
            next = GuideActivity.class;
        } else if (!PrefUtils.getBoolean(this, "finish_base_infos")) {
            next = NewBaseInfosActivity.class;
        } else if (!PrefUtils.getBoolean(this, "up_avatar_success")) {
            next = UploadAvatarActivity.class;
        } else if (!PrefUtils.getBoolean(this, "finish_tags_infos")) {
            next = TagsInfosActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
