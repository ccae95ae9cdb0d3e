/*
 * Builds the signed-in user's own profile page: a header with avatar, blurred banner, name and
 * tags, a horizontal photo strip, and a list of setting rows. Each onResume sends a member-info
 * request. memberInfoListener saves the result to CurrentMember, feeds it to the three Layout
 * helpers through initData, stores it in memberInfo and, while `into` is set, calls checkMyInfo to
 * prompt for a missing avatar or basic profile. The root view is cached between onCreateView
 * calls. onDestroyView nulls the helpers, so a late response only updates the cache. Photo taps
 * open a view-or-delete dialog, and a successful delete triggers a fresh fetch.
 */
package com.daltavia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.newrelic.agent.android.instrumentation.Trace;
import com.elvavik.EditInfoActivity;
import com.elvavik.MemberDetailActivity;
import com.elvavik.model.Product;
import com.elvavik.UploadAvatarActivity;
import com.elvavik.adapter.MyPhotoAdapter;
import com.elvavik.http.GetMemberInfoRequset;
import com.elvavik.http.GetMemberInfoResponse;
import com.elvavik.http.volley.FreshResponse;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.model.Member;
import com.elvavik.model.Photo;
import com.elvavik.model.Tag;
import com.elvavik.network.MiApi;
import com.elvavik.utils.BlackUtils;
import com.elvavik.utils.ImageDownloader;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.tianliani.widget.HorizontalListView;
import com.daltavia.activity.ImageViewerActivity;
import com.daltavia.activity.InputInviteCodeActivity;
import com.daltavia.activity.LoginActivity;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MyInviteCodeActivity;
import com.daltavia.activity.ProductRosesActivity;
import com.daltavia.activity.SendPhotoActivity;
import com.daltavia.activity.SettingActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.activity.VideoCertificationActivity;
import com.daltavia.activity.WalletActivity;
import com.daltavia.model.ApiResult;
import com.daltavia.utils.WalletsUtils;
import com.daltavia.view.CustomDialogContentView;
import com.daltavia.view.FragMeLineItem;
import com.daltavia.view.SetQADialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DaltaviaMeFragment extends DaltaviaBaseFragment {

    /**
     * Log tag used by the Log and Logger calls below.
     */
    private final String TAG = DaltaviaMeFragment.class.getSimpleName();

    @Trace
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cached root view, reused by onCreateView while non-null. It is nulled in onDestroyView, so
     * the next onCreateView inflates and wires a new one.
     */
    private View view;
    /**
     * Member from the last successful info response; null until one arrives. checkMyInfo,
     * uploadData and previewMyDetailPage read it.
     */
    private Member memberInfo;

    /**
     * The three helpers are built in initView. They are null before that and after onDestroyView,
     * and memberInfoListener returns early in that case.
     */
    private Layout lineItems;
    private Layout photosLayout;
    private Layout topLayout;

    /**
     * Runs on every view creation, but inflation and initView happen only when no cached view
     * exists. The recommendation fetch runs each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned before initView, because the LineItems constructor calls
        // initEvent(null), which calls blackUtils.isDanger.
        blackUtils = new BlackUtils(getContext().getApplicationContext());
        if (view == null) {
            view = inflater.inflate(R.layout.daltavia_fragment_me, container, false);
            initView(view);
            // Set only on fresh inflation and cleared in onPause. The completeness prompts in
            // checkMyInfo therefore fire only for responses that arrive before the first pause
            // after an inflation.
            into = true;
        }
        showDuiduibumpHint(null);
        apiGetRecommends();
        // A cached view can still be attached to an earlier container; returning a view that
        // already has a parent makes Android throw IllegalStateException when it is added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        StatUtil.viewPage(context, "mine");
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // TopLayout searches only inside the top_layout subtree, while the other two helpers
        // search the whole root.
        lineItems = new LineItems(view);
        photosLayout = new PhotosLayout(view);
        topLayout = new TopLayout(view.findViewById(R.id.top_layout));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so edits made in launched activities show up. refresh
        // re-checks invite-code state from preferences before the response arrives.
        apiGetMyInfo();
        if (null != lineItems) {
            lineItems.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        into = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dropping the helpers makes memberInfoListener return right after saving, so no detached
        // views are touched.
        super.onDestroyView();

        if (null != lineItems) {
            lineItems = null;
        }
        if (null != photosLayout) {
            photosLayout = null;
        }
        if (null != topLayout) {
            topLayout = null;
        }
        if (null != view) {
            view = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Contract shared by the three sections: initData fills views from a Member and ends by
     * calling initEvent; refresh re-evaluates state that can change without a new Member.
     */
    interface Layout {

        void initData(Member member);

        void initEvent(Member member);

        void refresh();
    }

    //个人信息顶部布局
    class TopLayout implements Layout {

        ImageView imgVip, imgDefault, imgMine, imgBanner, imgArrowRight;
        TextView txtNickName, txtAge, txtLocation, txtTag1, txtTag2, txtTag3;

        /**
         * Only looks up views; listeners are attached later, when initData reaches initEvent.
         */
        TopLayout(View view) {
            imgVip = (ImageView) view.findViewById(R.id.mi_my_vip);
            imgDefault = (ImageView) view.findViewById(R.id.mi_my_avatar_default);
            imgMine = (ImageView) view.findViewById(R.id.mi_my_avatar);
            imgBanner = (ImageView) view.findViewById(R.id.mi_img_avatar_bg);
            imgArrowRight = (ImageView) view.findViewById(R.id.arrow_right);
            txtNickName = (TextView) view.findViewById(R.id.mi_my_nickname);
            txtAge = (TextView) view.findViewById(R.id.mi_my_age);
            txtLocation = (TextView) view.findViewById(R.id.mi_my_location);
            txtTag1 = (TextView) view.findViewById(R.id.mi_my_tag1);
            txtTag2 = (TextView) view.findViewById(R.id.mi_my_tag2);
            txtTag3 = (TextView) view.findViewById(R.id.mi_my_tag3);
        }

        @Override
        public void initData(Member member) {
            // A real avatar is shown when one exists and either its status is 1, or its status is
            // 0 and its URL lacks "/default/". For example, status 0 with ".../default/x.png"
            // falls to the placeholder branch.
            if (member.getAvatar() != null && ((member.getAvatar().status == 0 && !member.getAvatar().url.contains("/default/")) ||
                    member.getAvatar().status == 1)) {
                ImageDownloader.getInstance().loadCirCle(DaltaviaMeFragment.this, imgMine, member.getAvatar().getUrl(), R.drawable.mi_img_avatar_default);
                imgMine.setVisibility(View.VISIBLE);
                imgDefault.setVisibility(View.INVISIBLE);

                // Drops everything from the first '@' and appends an image-processing query for a
                // blur plus a fill-resize to the banner's pixel size. For example, "a.jpg@200w"
                // with a 720x300 banner gives
                // "a.jpg?x-oss-process=image/blur,r_50,s_50,image/resize,m_fill,h_300,w_720,limit_0".
                // Before layout both sizes are 0.
                String bgUrl = member.getAvatar().getUrl().split("@")[0] + "?x-oss-process=image/blur,r_50,s_50,image/" +
                        "resize,m_fill,h_" + imgBanner.getHeight() +
                        ",w_" + imgBanner.getWidth() +
                        ",limit_0";

                Logger.d(TAG, "bgUrl:" + bgUrl);
                ImageDownloader.getInstance().load(DaltaviaMeFragment.this, imgBanner, bgUrl, R.drawable.mi_img_me_top_bg);
            } else {
                imgDefault.setVisibility(View.VISIBLE);
                imgMine.setVisibility(View.INVISIBLE);
                // Without a usable avatar, the banner falls back to the static drawable instead of
                // a blurred copy.
                imgBanner.setImageResource(R.drawable.mi_img_me_top_bg);
            }

            txtNickName.setText(member.getInfos().getNickname());
            txtAge.setText(member.getInfos().getAge() + "岁");
            txtLocation.setText(member.getInfos().getLocation());
            // VIP members get the badge and a red nickname; the else branch only hides the badge.
            if (member.getVip()) {
                imgVip.setVisibility(View.VISIBLE);
                txtNickName.setTextColor(Color.parseColor("#ff0000"));
            } else {
                imgVip.setVisibility(View.GONE);
            }

            // Maps each of the three tag categories to its own TextView. HashMap iteration order
            // is unspecified, but each key updates only its own view, so order does not matter.
            HashMap<String, TextView> tagsMap = new HashMap<>();
            tagsMap.put("性格特点", txtTag1);
            tagsMap.put("个人爱好", txtTag2);
            tagsMap.put("魅力部位", txtTag3);

            Iterator iterator = tagsMap.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                List<Tag> tags = member.getTags(key);
                // Shows the first tag of the category and hides the view when the category is
                // empty.
                if (tags.size() > 0) {
                    tagsMap.get(key).setVisibility(View.VISIBLE);
                    tagsMap.get(key).setText(tags.get(0).getValue());
                } else {
                    tagsMap.get(key).setVisibility(View.GONE);
                }
            }

            // Listeners are re-attached on every data refresh.
            initEvent(member);
        }

        @Override
        public void initEvent(Member member) {
            imgArrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewMyDetailPage();
                }
            });

            // One listener serves both the placeholder and the real avatar image, so either one
            // opens the avatar upload screen.
            View.OnClickListener avatarClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上传头像
                    StatUtil.count(context, "click_upload_avatar", "mine");
                    uploadImage("avatar");
                }
            };
            imgDefault.setOnClickListener(avatarClickListener);
            imgMine.setOnClickListener(avatarClickListener);
        }

        @Override
        public void refresh() {
            // NOOP
        }
    }

    //相册布局
    class PhotosLayout implements Layout, AdapterView.OnItemClickListener {

        /**
         * This instance is given to the adapter at construction. initData refills it in place
         * rather than replacing it, then notifies the adapter.
         */
        List<Photo> photoList = new ArrayList<>();
        ImageView imgUpload, imgArrowRight;
        HorizontalListView photosListView;
        MyPhotoAdapter photoAdapter;

        PhotosLayout(View view) {
            imgUpload = (ImageView) view.findViewById(R.id.mi_upload_photo);
            photosListView = (HorizontalListView) view.findViewById(R.id.mi_my_photos);
            photoAdapter = new MyPhotoAdapter(context, DaltaviaMeFragment.this, "me", photoList);
            photosListView.setAdapter(photoAdapter);
            photosListView.setOnItemClickListener(this);
            imgArrowRight = (ImageView) view.findViewById(R.id.mi_into_my_details);
        }

        @Override
        public void initData(Member member) {
            // A null photo list leaves the strip empty after the clear.
            photoList.clear();
            List<Photo> photos = member.getPhotos();
            if (photos != null) {
                photoList.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();

            initEvent(member);
        }

        @Override
        public void initEvent(Member member) {
            /*** 上传图片* */
            imgUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatUtil.count(context, "click_upload_picture", "mine");
                    uploadImage("picture");
                }
            });

            imgArrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no photos, the arrow does nothing; otherwise the list's own width is
                    // passed to scrollTo.
                    if (photoList.size() > 0) {
                        photosListView.scrollTo(photosListView.getWidth());
                    }
                }
            });
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes photoList directly, the same list the adapter was built with.
            onClickPhoto(photoList.get(position));
        }

        @Override
        public void refresh() {
            // NOOP
        }
    }

    //条目布局
    class LineItems implements Layout {

        /**
         * Twelve setting rows. Each gets its target screen through the public clickIntent field,
         * and status text through setTxtRight.
         */
        FragMeLineItem lineQA, lineBasic, lineAuthPhone, lineAuthPic, lineFriends, lineMyTags, lineVip, lineRose, lineMoney,
                lineMyInviteCode, lineInputInviteCode, lineSetting;
        /**
         * Member last given to initData or initEvent; it stays null until the first response and
         * is read by refresh.
         */
        Member member;

        LineItems(View view) {
            lineQA = (FragMeLineItem) view.findViewById(R.id.my_qa);
            lineBasic = (FragMeLineItem) view.findViewById(R.id.basic_item);
            lineAuthPhone = (FragMeLineItem) view.findViewById(R.id.phone_auth_item);
            lineAuthPic = (FragMeLineItem) view.findViewById(R.id.pic_auth_item);
            lineFriends = (FragMeLineItem) view.findViewById(R.id.friends_item);
            lineMyTags = (FragMeLineItem) view.findViewById(R.id.tags_item);
            lineVip = (FragMeLineItem) view.findViewById(R.id.vip_item);
            lineRose = (FragMeLineItem) view.findViewById(R.id.rose_item);
            lineMoney = (FragMeLineItem) view.findViewById(R.id.money_item);
            lineMyInviteCode = (FragMeLineItem) view.findViewById(R.id.my_invite_code_item);
            lineInputInviteCode = (FragMeLineItem) view.findViewById(R.id.input_invite_code_item);
            lineSetting = (FragMeLineItem) view.findViewById(R.id.setting_item);

            // Wires every row right away, so rows work before data arrives. Member-dependent
            // extras are skipped under the null checks in initEvent.
            initEvent(null);
        }

        @Override
        public void initData(Member member) {
            this.member = member;

            // The Q&A row is shown only when currentMember.sex is 1. Its status comes from the
            // "torture_question" preference, not from the member.
            lineQA.setVisibility(currentMember.sex == 1 ? View.VISIBLE : View.GONE);
            lineQA.setTxtRight(PrefUtils.getBoolean(context, "torture_question", false) ? "已设置" : "未设置");

            lineBasic.setTxtRight(member.basicFinished() ? "已完善" : "需完善");
            lineAuthPhone.setTxtRight(member.isPhoneValidate() ? "已认证" : "需认证");
            lineFriends.setTxtRight(member.rspProposalFinished() ? "已完善" : "需完善");
            lineMyTags.setTxtRight(member.tagsFinished() ? "已完善" : "需完善");

            String vipText;

            // For VIP the remaining days are formatted into a string resource; otherwise the row
            // shows the privilege-service prompt.
            if (member.getVip()) {
                vipText = getString(R.string.mi_remain_days, "" + member.getPrivilige().getVipRemain());
            } else {
                vipText = getString(R.string.mi_view_privilege_service);
            }

            lineVip.setTxtRight(vipText);

            // "购买" is overwritten at once. The row ends up showing, for example, "3支" for three
            // roses, or empty text when the count is 0 or below.
            lineRose.setTxtRight("购买");
            if (member.getRoseCount() > 0) {
                lineRose.setTxtRight(member.getRoseCount() + "支");
            } else {
                lineRose.setTxtRight("");
            }

            // Balance text comes from WalletsUtils.getMoney plus "元"; zero or negative shows
            // nothing.
            if (member.getMoney() > 0) {
                lineMoney.setTxtRight(WalletsUtils.getMoney(member.getMoney()) + "元");
            } else {
                lineMoney.setTxtRight("");
            }
            // Status mapping: "checking" gives 审核中 and "avaliable" (spelled as the server value is
            // matched) gives 已认证. "refused", any other value, or no videoAuth all give 需认证.
            if (member != null && member.getVideoAuth() != null) {
                String status = member.getVideoAuth().status;
                if ("checking".equals(status)) {
                    lineAuthPic.setTxtRight("审核中");
                } else if ("avaliable".equals(status)) {
                    lineAuthPic.setTxtRight("已认证");
                } else if ("refused".equals(status)) {
                    lineAuthPic.setTxtRight("需认证");
                } else {
                    lineAuthPic.setTxtRight("需认证");
                }
            } else {
                lineAuthPic.setTxtRight("需认证");
            }

            // Both branches make the VIP row visible; only the non-female branch also forces the
            // rose row visible. The isDanger check in initEvent runs afterwards and can still hide
            // the VIP row.
            if (CurrentMember.mine(context).isFemale()) {
                lineVip.setVisibility(View.VISIBLE);
            } else {
                lineVip.setVisibility(View.VISIBLE);
                lineRose.setVisibility(View.VISIBLE);
            }
            //获取设置页未读反馈数量
            FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
                // Both callbacks move to the UI thread with runOnUiThread before touching views.
                // context is cast to Activity and then MainActivity, so this page relies on being
                // hosted by MainActivity. Success puts the unread count on the settings row and
                // the current tab.
                @Override
                public void onSuccess(final int unreadCount) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lineSetting.showMsgCount(unreadCount, false);
                            MainActivity activity = (MainActivity) context;
                            if (null != activity) {
                                activity.showTabItemUnread(activity.mTabHost.getCurrentTab(), unreadCount);
                            }
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On error, -1 is passed to both the settings row and the tab badge.
                            lineSetting.showMsgCount(-1, false);
                            MainActivity activity = (MainActivity) context;
                            if (null != activity) {
                                activity.showTabItemUnread(activity.mTabHost.getCurrentTab(), -1);
                            }
                        }
                    });
                }
            });

            // Rebuilds the intents so member-dependent extras, such as the phone, video status and
            // durations, match the new data.
            initEvent(member);
        }


        @Override
        public void initEvent(final Member member) {
            this.member = member;

            // Both rows open the same edit screen; the action string selects which section it
            // edits.
            final Intent basicIntent = new Intent(context, EditInfoActivity.class);
            final Intent friendsIntent = new Intent(context, EditInfoActivity.class);
            basicIntent.setAction("edit.member.basic");
            friendsIntent.setAction("edit.member.relationProposal");

            // The Q&A dialog receives dialogMembers, which stays empty until apiGetRecommends has
            // succeeded.
            lineQA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SetQADialog dialog = new SetQADialog(getContext(), "mine");
                    dialog.setMembers(dialogMembers);
                }
            });
            lineBasic.clickIntent = basicIntent;

            // Opens the login screen in "validate" mode, adding the already validated phone when
            // the member is known.
            lineAuthPhone.clickIntent = new Intent(context, LoginActivity.class);
            lineAuthPhone.clickIntent.putExtra("page_from", "me_page");
            lineAuthPhone.clickIntent.putExtra("login_type", "validate");
            if (null != member) {
                lineAuthPhone.clickIntent.putExtra("validated_phone", member.getPhone());
            }

            final Intent videoIntent = new Intent(context, VideoCertificationActivity.class);
            if (null != member) {
                videoIntent.putExtra("videoAuth", member.getVideoAuth());
            }
            lineAuthPic.clickIntent = videoIntent;

            lineFriends.clickIntent = friendsIntent;
            lineMyTags.clickIntent = new Intent(context, TagsInfosActivity.class);
            lineMyTags.clickIntent.putExtra("page_from", "me_page");

            // The VIP row opens the product screen with the VIP sku type; the rose row opens the
            // same screen without that extra.
            lineVip.clickIntent = new Intent(context, ProductRosesActivity.class).putExtra("product_sku_type", Product.Type.VIP);
            lineRose.clickIntent = new Intent(context, ProductRosesActivity.class);
            lineMoney.clickIntent = new Intent(context, WalletActivity.class);

            // The wallet screen receives three duration figures taken from the member.
            if (member != null) {
                lineMoney.clickIntent.putExtra("live_time", member.getAudioLiveDuration());
                lineMoney.clickIntent.putExtra("video_time", member.getVideoLiveDuration());
                lineMoney.clickIntent.putExtra("female_guest_blind_time", member.getFemaleConnectedDuration());
            }

            //黑名单特殊处理
            if (blackUtils.isDanger(false)) {
                // Runs after initData's visibility step, so a true isDanger(false) hides the VIP
                // row even though initData just showed it.
                lineVip.setVisibility(View.GONE);
            }

            lineMyInviteCode.clickIntent = new Intent(context, MyInviteCodeActivity.class);
            lineInputInviteCode.clickIntent = new Intent(context, InputInviteCodeActivity.class);
            lineMyInviteCode.txtRight.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_primary_red_color));
            lineInputInviteCode.txtRight.setTextColor(ContextCompat.getColor(getContext(), R.color.mi_primary_red_color));

            if (null != member) {
                // Shows the share-invite reward as plain text, concatenated with an empty string.
                lineMyInviteCode.txtRight.setText(member.getShareInviteReward() + "");
            }

            // isCupid is true exactly when either flag is set. Cupid or female users get the
            // red-bag wording; everyone else gets the five-roses wording.
            boolean isCupid = true;
            if (currentMember.is_baby_cupid || currentMember.isMatchmaker) {
                isCupid = true;
            } else {
                isCupid = false;
            }
            if (isCupid) {
                lineMyInviteCode.txtTitle.setText("邀请红包");
                lineMyInviteCode.imgIcon.setImageResource(R.drawable.daltavia_icon_redbag);
                lineInputInviteCode.txtRight.setText("可领取0.5元红包");
            } else if (currentMember.isFemale()) {
                lineMyInviteCode.txtTitle.setText("邀请红包");
                lineMyInviteCode.imgIcon.setImageResource(R.drawable.daltavia_icon_redbag);
                lineInputInviteCode.txtRight.setText("可领取0.5元红包");
            } else {
                lineMyInviteCode.txtTitle.setText("邀请奖励");
                lineMyInviteCode.imgIcon.setImageResource(R.drawable.daltavia_icon_roses);
                lineInputInviteCode.txtRight.setText("可领取5支玫瑰");
            }

            // Hidden once the preference flag is set or the member is already invited. Nothing in
            // this class makes the row visible again.
            if (PrefUtils.getBoolean(getContext(), "filled_in_invite_code", false) || (null != member && member.isInvited())) {
                lineInputInviteCode.setVisibility(View.GONE);
            }

            if (null != member) {
                // Dumps the member at error level on each data refresh.
                Log.e(TAG, "initEvent: member ::" + member.toString());
            }

            lineSetting.clickIntent = new Intent(context, SettingActivity.class);
        }

        @Override
        public void refresh() {
            // Same hide rule as in initEvent. It runs from onResume, so the local preference takes
            // effect before the new response arrives.
            if (PrefUtils.getBoolean(getContext(), "filled_in_invite_code", false) || (null != member && member.isInvited())) {
                lineInputInviteCode.setVisibility(View.GONE);
            }
        }
    }

    //检查个人信息完成度，上传头像或者上传详细信息
    private void checkMyInfo() {

        // At most one prompt is shown, and the avatar wins. A null avatar or a status other than 0
        // or 1 (for example 2) opens the avatar dialog. Only with a valid avatar does an
        // unfinished basic profile open the data dialog. Unlike TopLayout, a default-URL avatar
        // with status 0 counts as present here.
        if (null != memberInfo) {
            if (memberInfo.getAvatar() == null || !(memberInfo.getAvatar().status == 0
                    || memberInfo.getAvatar().status == 1)) {
                uploadAvatar();
            } else if (!memberInfo.basicFinished()) {
                uploadData();
            }
        }

    }

    /**
     * Created in onCreateView; LineItems.initEvent reads it.
     */
    private BlackUtils blackUtils;
    /**
     * True from fresh inflation until onPause; it gates checkMyInfo in memberInfoListener.
     */
    private boolean into = false;


    /**
     * Each dialog is created lazily. The photo dialog is also discarded after every item click.
     */
    private CustomDialog customDialog;
    private CustomDialog uploadData;
    private CustomDialog uploadAvatar;

    /**
     * Recommended members for the Q&A dialog, a different Member type from the imported one. They
     * are replaced only on a successful fetch.
     */
    private List<com.daltavia.model.Member> dialogMembers = new ArrayList<>();

    //上传详细信息弹窗
    private void uploadData() {
        // Built once with no-op button callbacks. It is reached only from checkMyInfo after the
        // avatar check, so getAvatar() is non-null here.
        if (uploadData == null) {
            uploadData = new CustomDialog(context, this, null,
                    new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog dialog) {

                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog dialog) {

                        }
                    });
        }

        uploadData.uploadDataDialog(memberInfo.getAvatar().url, 2, "mine");
    }

    //上传头像弹窗
    public void uploadAvatar() {
        if (uploadAvatar == null) {
            uploadAvatar = new CustomDialog(context, this, null,
                    new CustomDialog.CustomDialogCallback() {
                        @Override
                        public void onPositiveBtnClick(CustomDialog dialog) {

                        }

                        @Override
                        public void onNegativeBtnClick(CustomDialog dialog) {

                        }
                    });
        }

        // Same lazy pattern as uploadData, but passes no image and the argument 1.
        uploadAvatar.uploadAvatarDialog(null, 1, "mine");
    }

    //获取个人信息
    private void apiGetMyInfo() {
        // Requests the user's own record, sending the own id both as target and as visitor_id;
        // memberInfoListener handles the result.
        CurrentMember me = CurrentMember.mine(context);
        GetMemberInfoRequset requset = new GetMemberInfoRequset();
        requset.setId(me.id);
        requset.getParams().put("visitor_id", me.id);
        VoNetCenter.doRequest(context, requset, memberInfoListener);
    }


    private void apiGetRecommends() {
        // Replaces the list only on a successful HTTP response; a failure keeps whatever list was
        // loaded before.
        MiApi.getInstance().favourites(currentMember.id, 3).enqueue(new Callback<List<com.daltavia.model.Member>>() {
            @Override
            public void onResponse(Call<List<com.daltavia.model.Member>> call, Response<List<com.daltavia.model.Member>> response) {
                if (response.isSuccessful()) {
                    dialogMembers.clear();
                    dialogMembers.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<com.daltavia.model.Member>> call, Throwable t) {
                //NOOP
            }
        });
    }


    /**
     * Only a SUCCESS result with a non-null member has any effect. The member is saved to
     * CurrentMember before the view check, so the cache updates even after the view is gone.
     */
    private VoListener memberInfoListener = new VoListener() {
        @Override
        public void onRequestFinished(FreshResponse response) {
            if (response.getResultType() == ResultType.SUCCESS) {
                GetMemberInfoResponse r = (GetMemberInfoResponse) response;
                Member member = r.getMember();

                Log.e(TAG, "onRequestFinished: money::" + (null != member ? member.getMoney() : null));

                if (null != member) {
                    CurrentMember.save(context, member);

                    if (null == lineItems || null == photosLayout || null == topLayout) {
                        return;
                    }

                    //条目
                    lineItems.initData(member);

                    //头像与相册
                    photosLayout.initData(member);
                    // memberInfo is assigned after all three sections are filled, so checkMyInfo
                    // below reads the new member.
                    topLayout.initData(member);

                    //刷新记录当前信息
                    memberInfo = member;

                    //更新完信息之后检查个人完成度
                    if (into) {
                        checkMyInfo();
                    }
                }
            }
        }
    };

    //上传类型定义
    public void uploadImage(String img_type) {
        // "avatar" opens the avatar upload screen; any other value opens the photo sender titled
        // "上传照片".
        Intent intent = new Intent();

        if ("avatar".equals(img_type)) {
            intent.setClass(context, UploadAvatarActivity.class);
        } else {
            intent.setClass(context, SendPhotoActivity.class);
            intent.putExtra("title", "上传照片");
        }

        startActivity(intent);
    }

    //从我的页面进入详细信息页--预览功能
    private void previewMyDetailPage() {
        // Previews the user's own detail page. memberInfo may still be null before the first
        // response.
        String id = CurrentMember.mine(context).id;
        Intent intent = new Intent(view.getContext(), MemberDetailActivity.class);
        intent.putExtra("target_id", id);
        // The cast picks the Parcelable[] overload of putExtra; a bare null would be ambiguous
        // between overloads.
        intent.putExtra("idList", (Parcelable[]) null);
        intent.putExtra("memberInfo", memberInfo);
        startActivity(intent);
    }

    //相片列表点击
    private void onClickPhoto(final Photo photo) {
        // A null photo is ignored.
        if (photo == null) {
            return;
        }
        // Reuses a pending dialog. The item listener below is replaced on each call and nulls the
        // dialog after a click, so the next tap builds a fresh one.
        if (customDialog == null) {
            customDialog = new CustomDialog(context, this
                    , CustomDialog.DialogType.NO_BUTTON, null);
        }

        customDialog.viewContent.setViewStyle(CustomDialogContentView.ViewType.ITEM_CONTENT, "编辑或替换");
        customDialog.viewContent.setOnItemClickListener(new CustomDialogContentView.OnItemClickListener() {
            @Override
            public void clickItem(CustomDialogContentView.ItemType itemType) {
                customDialog.dismiss();
                customDialog = null;
                // WATCH opens the viewer with the photo URL under "images" and DELETE requests
                // removal; any other item only closes the dialog.
                if (itemType == CustomDialogContentView.ItemType.WATCH) {
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("images", photo.getUrl());
                    context.startActivity(intent);
                } else if (itemType == CustomDialogContentView.ItemType.DELETE) {
                    apiDeletePicture(photo.getId());
                }
            }
        });
        customDialog.show();
    }

    //删除相片请求
    private void apiDeletePicture(String image_id) {
        // A null or empty id does nothing and shows no toast.
        if (!TextUtils.isEmpty(image_id)) {
            MiApi.getInstance().deletePicture(currentMember.id, image_id).enqueue(new Callback<ApiResult>() {
                @Override
                public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                    ApiResult result = response.body();
                    // Success needs an HTTP success, a non-null body and a result of "success".
                    // The refetch that follows refills the photo strip without the deleted image.
                    if (response.isSuccessful() && null != result && "success".equals(result.result)) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        apiGetMyInfo();
                    } else {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ApiResult> call, Throwable t) {
                    // Transport failures show the same failure toast as a rejected delete.
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
