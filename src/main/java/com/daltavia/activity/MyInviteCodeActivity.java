/*
 * Runs the invite-code screen. onCreate binds the layout, registers on the app bus and builds the
 * views, then starts two asynchronous requests: one for the share instruction (invite code plus
 * rule lines) and one for the share preview HTML. A successful instruction response is stored and
 * initView runs again to fill in the code and rules, while the preview HTML is loaded into a
 * hidden web view. The two share-menu entries need that preview: they render the web view to a
 * bitmap and pass it to ApplicationUtils.shareImageToWX. A ShareOKEvent on the bus triggers a
 * shareOK report until onDestroy unregisters the activity.
 */
package com.daltavia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.squareup.otto.Subscribe;
import com.elvavik.BaseActivity;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.model.ShareInstruction;
import com.daltavia.model.SharePreview;
import com.daltavia.model.events.ShareOKEvent;
import com.daltavia.utils.AppBus;
import com.daltavia.utils.LogUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.daltavia.R;
import me.daltavia.databinding.ActivityMyInviteCodeBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInviteCodeActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous listeners and callbacks can use it as their Context.
     */
    private Context context;
    private CurrentMember currentMember;
    private ActivityMyInviteCodeBinding self;
    /**
     * Stays null until the instruction request succeeds, and initView and checkInviteCode both
     * test for that.
     */
    private ShareInstruction shareInstruction;
    /**
     * Stays null until the preview request succeeds, and share actions are refused while it is
     * null.
     */
    private SharePreview sharePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        currentMember = CurrentMember.mine(this);
        self = DataBindingUtil.setContentView(this, R.layout.activity_my_invite_code);
        // Paired with the unregister in onDestroy, so onWxShareOKEvent receives ShareOKEvent posts
        // only while the activity exists.
        AppBus.getInstance().register(this);

        // At this point shareInstruction is still null, so the code label shows only its prefix
        // and the rules text is left unset until the instruction arrives.
        initView();

        // Both requests are enqueued asynchronously, and their responses may arrive in either
        // order.
        apiGetInstruction();
        apiGetSharePreview();

        StatUtil.viewPage(context, "page_my_invite_code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs once from onCreate and again after each successful instruction response, so every label
     * and listener is set again, replacing the previous ones.
     */
    private void initView() {
        self.navi.miNaviDivider.setVisibility(View.GONE);
        self.navi.itemLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mi_bg_white_color));

        self.navi.miNaviTitle.setText("分享好友");

        self.navi.miNaviLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        self.navi.miNaviRight.setText("分享历史");
        self.navi.miNaviRight.setVisibility(View.VISIBLE);
        self.navi.miNaviRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SharedHistoryActivity.class);
                startActivity(intent);
            }
        });

        self.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.shareMenu.getRoot().setVisibility(View.VISIBLE);
                StatUtil.count(context, "click_share_button", "page_my_invite_code");
            }
        });
        self.shareMenu.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.shareMenu.getRoot().setVisibility(View.GONE);
            }
        });
        // Tapping the area outside the menu panel closes the menu.
        self.shareMenu.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.shareMenu.getRoot().setVisibility(View.GONE);
            }
        });
        // The empty listener makes the bottom panel consume its own taps, so they do not reach the
        // root's closing listener.
        self.shareMenu.bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        self.shareMenu.wxFriend.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the preview has not loaded, checkSharePreview requests it again and shows a
                // toast, and nothing is shared.
                if (checkSharePreview()) {
                    StatUtil.count(context, "click_wx_friend_menu", "page_my_invite_code");
                    Bitmap bitmap = getShareBitmap();
                    ApplicationUtils.shareImageToWX(context, bitmap, 0);
                    self.shareMenu.getRoot().setVisibility(View.GONE);
                }
            }
        });
        self.shareMenu.wxCircle.icon.setImageResource(R.drawable.icon_wx_circle);
        self.shareMenu.wxCircle.txtTitle.setText("朋友圈");
        self.shareMenu.wxCircle.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSharePreview()) {
                    StatUtil.count(context, "click_wx_circle_menu", "page_my_invite_code");
                    Bitmap bitmap = getShareBitmap();
                    // Same flow as the other entry, but passes 1 instead of 0 as the last argument
                    // to shareImageToWX.
                    ApplicationUtils.shareImageToWX(context, bitmap, 1);
                    self.shareMenu.getRoot().setVisibility(View.GONE);
                }
            }
        });

        // The female background is chosen when the member is a baby cupid, a matchmaker or female,
        // and the male background is used otherwise.
        boolean isSpecial = currentMember.is_baby_cupid || currentMember.isMatchmaker;
        self.layoutBg.setBackgroundResource((isSpecial || currentMember.isFemale()) ?
                R.drawable.invite_code_bg_female : R.drawable.invite_code_bg_male);

        self.code.setText("我的邀请码：");
        self.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when an instruction with a non-empty invite_code is present, and
                // otherwise refetches it.
                if (checkInviteCode()) {
                    StatUtil.count(context, "click_copy_invite_code_button", "page_my_invite_code");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("text", shareInstruction.invite_code));
                    Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each rule is followed by two newlines, so rules ["a","b"] produce "a\n\nb\n\n". When
        // shareInstruction is null, the rules text view keeps its current content.
        String instruction = "";
        if (shareInstruction != null) {
            self.code.setText("我的邀请码：" + shareInstruction.invite_code);
            for (String str : shareInstruction.rules) {
                instruction += str + "\n\n";
            }
            self.textInstruction.setText(instruction);
        }

        self.webViewShare.getSettings().setDefaultTextEncodingName("utf-8");
    }

    /**
     * Returns true once a preview is held, and otherwise starts another fetch and returns false so
     * the caller skips sharing.
     */
    private boolean checkSharePreview() {
        if (sharePreview == null) {
            apiGetSharePreview();
            Toast.makeText(context, "邀请内容获取失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fails when there is no instruction yet or its invite_code is null or empty, and starts a new
     * fetch in that case.
     */
    private boolean checkInviteCode() {
        if (shareInstruction == null || TextUtils.isEmpty(shareInstruction.invite_code)) {
            apiGetInstruction();
            Toast.makeText(context, "暂无邀请码，请稍后再试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Only a successful HTTP response replaces shareInstruction and rebuilds the view, while other
     * responses and network failures leave the old state unchanged.
     */
    private void apiGetInstruction() {
        MiApi.getInstance().getShareInstruction().enqueue(new Callback<ShareInstruction>() {
            @Override
            public void onResponse(Call<ShareInstruction> call, Response<ShareInstruction> response) {
                if (response.isSuccessful()) {
                    shareInstruction = response.body();
                    initView();
                }
            }

            @Override
            public void onFailure(Call<ShareInstruction> call, Throwable t) {

            }
        });
    }

    /**
     * On a successful response, the body is stored and its HTML is loaded into the hidden web view
     * as UTF-8 with no base URL, and failures are ignored.
     */
    private void apiGetSharePreview() {
        MiApi.getInstance().getSharePreview().enqueue(new Callback<SharePreview>() {
            @Override
            public void onResponse(Call<SharePreview> call, Response<SharePreview> response) {
                if (response.isSuccessful()) {
                    sharePreview = response.body();
                    self.webViewShare.loadDataWithBaseURL(null, sharePreview.html, "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(Call<SharePreview> call, Throwable t) {

            }
        });
    }

    // Renders the hidden share web view into a bitmap and also saves it as a JPEG to the share page path.
    private Bitmap getShareBitmap() {
        // The web view is shown only for rendering and is hidden again after the try block, even
        // if an exception is thrown.
        self.webViewShare.setVisibility(View.VISIBLE);

        Bitmap bitmap = null;
        try {
            WebView webView = self.webViewShare;
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Forces a layout at the full screen width and at the screen height minus the status
            // bar, so the drawing cache covers that area.
            webView.layout(0, 0, outMetrics.widthPixels, outMetrics.heightPixels - PrefUtils.getStatusBarHeight(this));
            webView.setDrawingCacheEnabled(true);
            // The capture is scaled to a width of 480, with the height taken from
            // PrefUtils.getScaledHeight(this, 480).
            bitmap = Bitmap.createScaledBitmap(webView.getDrawingCache(), 480, PrefUtils.getScaledHeight(this, 480), true);
            // Creates the data directory first so that the share page file can be created inside
            // it.
            new File(LogUploader.getInstance().getSDDataPath()).mkdirs();
            File file = new File(LogUploader.getInstance().getSharePagePath());
            // Any earlier image is deleted and the file is recreated, so each share overwrites it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            OutputStream out = new FileOutputStream(file);
            // Writes the bitmap as a JPEG at quality 50.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        self.webViewShare.setVisibility(View.GONE);
        return bitmap;
    }

    /**
     * Each ShareOKEvent posted on the bus sends one shareOK request, and its response is ignored.
     */
    @Subscribe
    public void onWxShareOKEvent(ShareOKEvent event) {
        MiApi.getInstance().shareOK().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before the base teardown so that no events reach a destroyed
        // activity.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
