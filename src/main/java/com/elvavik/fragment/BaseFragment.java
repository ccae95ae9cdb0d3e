/*
 * Gives tab pages their shared setup: binding the navigation-bar and unread-bar views, reading the
 * own user id and token, logging a stat, and asking the server for the unread-message count.
 * onAttach must run first, since every helper reads context from it. Subclasses call initView, or
 * its two parts, once their layout exists. A page that implements VoListener gets the unread-count
 * answer.
 */
package com.elvavik.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavik.http.MsgUnReadCountRequest;
import com.elvavik.http.volley.VoListener;
import com.elvavik.http.volley.VoNetCenter;
import com.elvavik.model.CurrentMember;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;

import me.daltavia.R;

/**
 * Base of the old tab pages: the navigation bar, the unread-messages bar, the own id and token.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach; null until the fragment is attached.
     */
    protected Context context;
    protected OnFragmentInteractionListener mListener;
    /** The hosting activity, when it shows the unread count on its tabs. */
    protected TabHostActivity mTabActivity;

    protected TextView mNaviLeftTextView;
    protected TextView mNaviRightTextView;
    protected ImageButton mNaviRightImgBtn;
    protected RelativeLayout mUnreadMsgLayout;
    protected TextView mUnreadMsgCount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Left null for hosts that don't implement the interface, so callers must check it before
        // showing a tab count.
        if (activity instanceof TabHostActivity) {
            mTabActivity = (TabHostActivity) activity;
        }
    }

    protected void initView(View view) {
        // Each binder only looks up ids; a view missing from the layout leaves its field null.
        initNaviBar(view);
        initUnreadMsg(view);
    }

    protected void initNaviBar(View view) {
        mNaviLeftTextView = (TextView) view.findViewById(R.id.mi_navi_left);
        mNaviRightTextView = (TextView) view.findViewById(R.id.mi_navi_right);
        mNaviRightImgBtn = (ImageButton) view.findViewById(R.id.mi_navi_right_img);
    }

    /**
     * The subclass finds its own unread bar (mUnreadMsgLayout) first; a close button, where the
     * bar has one, hides it.
     */
    protected void initUnreadMsg(View view) {
        mUnreadMsgCount = (TextView) view.findViewById(R.id.mi_text_unread_msg_count);
        View close = view.findViewById(R.id.mi_btn_unread_msg);
        if (close != null) {
            // The layout is read at click time, so it only has to be set before the first tap.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUnreadMsgLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    protected String getMyUserId() {
        return PrefUtils.getMyUserId(context);
    }

    protected String getMyToken() {
        return CurrentMember.mine(context).token;
    }

    protected void apiDataStat(Context context, String action_name) {
        StatUtil.stat(context, action_name, null);
    }

    /**
     * Asks for the unread count; the MsgUnReadCountResponse goes to the page's onRequestFinished.
     */
    protected void apiGetMgsUnRead() {
        MsgUnReadCountRequest request = new MsgUnReadCountRequest();
        // The own id goes both in the member_id header and as the user_id query param.
        request.getHeaders().put("member_id", getMyUserId());
        request.getParams().put("user_id", getMyUserId());
        // Never cached, so each call asks the server for a fresh count.
        request.setShouldCache(false);
        // A page that doesn't implement VoListener still sends the request, but no one receives
        // the answer.
        VoNetCenter.doRequest(context, request, this instanceof VoListener ? (VoListener) this : null);
    }

    public interface TabHostActivity {
        /**
         * Takes the count as text, the form in which MsgUnReadCountResponse keeps it.
         */
        void showTabMsgUnread(String count);
    }
}
