/*
 * Wraps the video presenter layout, whose views cover a queueing list, a laughter view, a video
 * player view, the presenter's avatar, mic and state text, rose, gift, chat and videotape buttons,
 * and a matchmaker block with name, avatar and icon. Every inflate overload funnels into the
 * constructor, either through DataBindingUtil or through bind, which first checks the root's
 * layout tag. The constructor fills every public field from one mapBindings pass and leaves one
 * rebind pending. A rebind only clears the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_video_presenter, the largest of these layouts, with 22 id'd
 * views and no variables. The fields are only direct view references, so all state and listeners
 * have to be set by the caller.
 */
public class DaltaviaViewVideoPresenterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 22 and the root takes slot 0, so mapBindings is asked for 23 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoLiveQueuingListView, 1);
        sViewsWithIds.put(R.id.laughterView, 2);
        sViewsWithIds.put(R.id.matchmakerLayout, 3);
        sViewsWithIds.put(R.id.videoPlayerView, 4);
        sViewsWithIds.put(R.id.videoLayout, 5);
        sViewsWithIds.put(R.id.avatarLayout, 6);
        sViewsWithIds.put(R.id.avatarImg, 7);
        sViewsWithIds.put(R.id.micLayout, 8);
        sViewsWithIds.put(R.id.micImg, 9);
        sViewsWithIds.put(R.id.textState, 10);
        sViewsWithIds.put(R.id.textLoadingView, 11);
        sViewsWithIds.put(R.id.singleRoseBtn, 12);
        sViewsWithIds.put(R.id.sendGiftBtn, 13);
        sViewsWithIds.put(R.id.matchmakerInfoLayout, 14);
        // Ids with underscores, such as layout_matchmaker_info, appear as camel-case fields, such
        // as layoutMatchmakerInfo; slot 15 is what ties the id to bindings[15] in the constructor.
        sViewsWithIds.put(R.id.layout_matchmaker_info, 15);
        sViewsWithIds.put(R.id.text_matchmaker_name2, 16);
        sViewsWithIds.put(R.id.matchmakerNickname, 17);
        sViewsWithIds.put(R.id.addChatBtn, 18);
        sViewsWithIds.put(R.id.videotapeBtn, 19);
        sViewsWithIds.put(R.id.layout_matchmaker_avatar, 20);
        sViewsWithIds.put(R.id.matchmakerAvatar, 21);
        sViewsWithIds.put(R.id.matchmakerIcon, 22);
    }
    // views
    public final android.widget.Button addChatBtn;
    public final android.widget.ImageView avatarImg;
    public final android.widget.RelativeLayout avatarLayout;
    public final com.daltavia.view.LaughterView laughterView;
    public final android.widget.RelativeLayout layoutMatchmakerAvatar;
    public final android.widget.RelativeLayout layoutMatchmakerInfo;
    public final android.widget.ImageView matchmakerAvatar;
    public final android.widget.ImageView matchmakerIcon;
    public final android.widget.RelativeLayout matchmakerInfoLayout;
    public final android.widget.RelativeLayout matchmakerLayout;
    public final android.widget.TextView matchmakerNickname;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView micImg;
    public final android.widget.RelativeLayout micLayout;
    public final android.widget.ImageView sendGiftBtn;
    public final com.daltavia.view.CustomCircleButton singleRoseBtn;
    public final com.daltavia.view.TextLoadingView textLoadingView;
    public final android.widget.TextView textMatchmakerName2;
    public final android.widget.TextView textState;
    public final android.widget.LinearLayout videoLayout;
    public final com.daltavia.view.VideoLiveQueuingListView videoLiveQueuingListView;
    public final com.daltavia.view.VideoPlayerView videoPlayerView;
    public final android.widget.Button videotapeBtn;

    public DaltaviaViewVideoPresenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example R.id.addChatBtn maps to slot 18, so bindings[18] is cast to Button for
        // addChatBtn; a view of another type there would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.addChatBtn = (android.widget.Button) bindings[18];
        this.avatarImg = (android.widget.ImageView) bindings[7];
        this.avatarLayout = (android.widget.RelativeLayout) bindings[6];
        this.laughterView = (com.daltavia.view.LaughterView) bindings[2];
        this.layoutMatchmakerAvatar = (android.widget.RelativeLayout) bindings[20];
        this.layoutMatchmakerInfo = (android.widget.RelativeLayout) bindings[15];
        this.matchmakerAvatar = (android.widget.ImageView) bindings[21];
        this.matchmakerIcon = (android.widget.ImageView) bindings[22];
        this.matchmakerInfoLayout = (android.widget.RelativeLayout) bindings[14];
        this.matchmakerLayout = (android.widget.RelativeLayout) bindings[3];
        this.matchmakerNickname = (android.widget.TextView) bindings[17];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag means a second bind on this view finds null and throws.
        this.mboundView0.setTag(null);
        this.micImg = (android.widget.ImageView) bindings[9];
        this.micLayout = (android.widget.RelativeLayout) bindings[8];
        this.sendGiftBtn = (android.widget.ImageView) bindings[13];
        this.singleRoseBtn = (com.daltavia.view.CustomCircleButton) bindings[12];
        this.textLoadingView = (com.daltavia.view.TextLoadingView) bindings[11];
        this.textMatchmakerName2 = (android.widget.TextView) bindings[16];
        this.textState = (android.widget.TextView) bindings[10];
        this.videoLayout = (android.widget.LinearLayout) bindings[5];
        // The queueing list sits in slot 1, the first id in the map, but the order of fields here
        // follows their names, not their slots.
        this.videoLiveQueuingListView = (com.daltavia.view.VideoLiveQueuingListView) bindings[1];
        this.videoPlayerView = (com.daltavia.view.VideoPlayerView) bindings[4];
        this.videotapeBtn = (android.widget.Button) bindings[19];
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings is true from the end
        // of construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit replaces the all-ones start value; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings, so it never
            // misses their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected and the object is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Built with zero observed fields, so there is never a change to report.
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only consumes the flag; no view is written during a rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaViewVideoPresenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload below takes a specific
        // one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoPresenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoPresenterBinding>inflate(inflater, R.layout.daltavia_view_video_presenter, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaViewVideoPresenterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoPresenterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies here as
        // well.
        return bind(inflater.inflate(R.layout.daltavia_view_video_presenter, null, false), bindingComponent);
    }
    public static DaltaviaViewVideoPresenterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoPresenterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Views not inflated from this layout lack this tag and are rejected, with the message
        // showing the tag found, or null.
        if (!"layout/daltavia_view_video_presenter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoPresenterBinding(bindingComponent, view);
    }
}
