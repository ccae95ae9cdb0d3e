/*
 * Picks the first screen and then finishes, so it is not kept on the back stack. The checks run in
 * order. An empty token leads to the guide. Unfinished base info leads to NewBaseInfosActivity.
 * Next is the avatar step, unless the upload succeeded or sex is 0 and entered_upload is set. The
 * tags step follows for sex 1 only. Everything else goes to MainActivity.
 */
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
        CurrentMember mine = CurrentMember.mine(this);
        // TextUtils.isEmpty treats both null and "" as not signed in.
        if (TextUtils.isEmpty(mine.token)) {
            next = GuideActivity.class;
        } else if (!PrefUtils.getBoolean(this, "finish_base_infos")) {
            next = NewBaseInfosActivity.class;
        } else if (!PrefUtils.getBoolean(this, "up_avatar_success")
                && !(mine.sex == 0 && PrefUtils.getBoolean(this, "entered_upload"))) {
            // A man who has seen the avatar step could skip it to the main screen.
            next = UploadAvatarActivity.class;
        } else if (mine.sex == 1 && !PrefUtils.getBoolean(this, "finish_tags_infos")) {
            // After the avatar only a woman has the tags step.
            next = TagsInfosActivity.class;
        } else {
            // Reached once every earlier step is done or skipped; a member with sex 0 never gets
            // the tags step.
            next = MainActivity.class;
        }
        Intent intent = new Intent(this, next);
        // Only the avatar screen gets these extras; the other screens start with a bare intent.
        if (next == UploadAvatarActivity.class) {
            // The avatar step goes on with registration, as registration opens it.
            intent.putExtra("app_type", "daltavia");
            intent.putExtra("upload_avatar_from", "register");
        }
        startActivity(intent);
        // Finishing here means Back from the next screen leaves the app instead of returning here.
        finish();
    }
}
