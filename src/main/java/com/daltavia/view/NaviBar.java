/*
 * Inflates a title-bar layout into itself and caches its child views in fields, most of them
 * public so a screen can set text, icons and click handlers on them directly. All four
 * constructors end in init, which does the inflation and the lookups, so every field is filled as
 * soon as construction returns. The conversation area starts hidden. Taps on the wider left and
 * right areas are forwarded to whichever of that side's text and image children is visible, so a
 * screen only needs to set listeners on the children.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Title bar built from the daltavia_item_navi layout; the public fields expose its child views so
 * screens can set text, icons and click handlers directly.
 */
public class NaviBar extends RelativeLayout{

    public RelativeLayout root;
    public TextView title;
    /**
     * Private containers whose listeners, set in init, relay taps to the public children;
     * replacing those listeners would cut the relay.
     */
    private LinearLayout leftArea, rightArea;
    public TextView leftText, rightText;
    public ImageButton leftImage, rightImage;
    public LinearLayout conversationArea;
    public ImageView conversationStatusImage;
    public TextView conversationStatusText;
    public TextView conversationTargetNickname;
    public LinearLayout layout_daltavia_navi_videoinvite;
    public ImageView image_daltavia_navi_right;
    public RatingBar ratingbar_daltavia_navi;

    public NaviBar(Context context) {
        super(context);
        init();
    }

    public NaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NaviBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the annotation; the other
     * constructors serve older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NaviBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Passing this as root attaches the inflated layout as a child of the bar, so the
        // findViewById calls below can find its views; they must run after this line or they
        // return null.
        inflate(getContext(), R.layout.daltavia_item_navi, this);
        this.layout_daltavia_navi_videoinvite = (LinearLayout) this.findViewById(R.id.layout_daltavia_navi_videoinvite);
        this.ratingbar_daltavia_navi = (RatingBar) this.findViewById(R.id.daltavia_navi_ratingbar);
        this.image_daltavia_navi_right = (ImageView) this.findViewById(R.id.daltavia_navi_right_image);
        this.root = (RelativeLayout) this.findViewById(R.id.daltavia_navi_root);
        this.title = (TextView) this.findViewById(R.id.daltavia_navi_title);
        this.leftArea = (LinearLayout) this.findViewById(R.id.daltavia_navi_left);
        this.leftText = (TextView) this.findViewById(R.id.daltavia_navi_left_text);
        this.leftImage = (ImageButton) this.findViewById(R.id.daltavia_navi_left_img);
        this.rightArea = (LinearLayout) this.findViewById(R.id.daltavia_navi_right);
        this.rightText = (TextView) this.findViewById(R.id.daltavia_navi_right_text);
        this.rightImage = (ImageButton) this.findViewById(R.id.daltavia_navi_right_img);
        this.conversationArea = (LinearLayout) this.findViewById(R.id.daltavia_navi_conversation_area);
        this.conversationStatusImage = (ImageView) this.findViewById(R.id.daltavia_navi_conversation_status_image);
        this.conversationStatusText = (TextView) this.findViewById(R.id.daltavia_navi_conversation_status_text);
        this.conversationTargetNickname = (TextView) this.findViewById(R.id.daltavia_navi_conversation_target_nickname);

        // Hidden by default; a screen must make it visible itself to show the conversation status
        // and nickname.
        conversationArea.setVisibility(View.GONE);
        this.leftArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the child's own OnClickListener, so a tap anywhere in the area
                // acts like a tap on the child. If both text and image are visible, both handlers
                // run, text first.
                if(leftText.getVisibility() == View.VISIBLE) {
                    leftText.performClick();
                }
                if(leftImage.getVisibility() == View.VISIBLE) {
                    leftImage.performClick();
                }
            }
        });
        this.rightArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightText.getVisibility() == View.VISIBLE) {
                    rightText.performClick();
                }
                if(rightImage.getVisibility() == View.VISIBLE) {
                    rightImage.performClick();
                }
            }
        });
    }

}
