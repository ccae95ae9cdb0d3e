/*
 * Wraps an inflated audience view tree and gives typed access to its 24 id-bearing views, plus the
 * root as audienceView. Several fields are custom view types from com.daltavia.view, so the layout
 * must place those exact classes at the matching ids. The bind methods check the root's tag and
 * then call the constructor, and the inflate methods reach it through bind or DataBindingUtil.
 * Construction fills a 25-slot array from sViewsWithIds, casts each slot, tags the root and marks
 * one pending rebind. No expressions or variables exist, so a rebind pass only clears the dirty
 * flag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

import me.daltavia.R;

/**
 * Binding for layout daltavia_view_video_audience. It has no variables or expressions; it only
 * exposes the 24 id-bearing views plus the root as audienceView.
 */
public class DaltaviaViewVideoAudienceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array from mapBindings. Values run 1 to 24
     * because slot 0 holds the root, so the array size passed below is 25.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayerView, 1);
        sViewsWithIds.put(R.id.videoLayout, 2);
        sViewsWithIds.put(R.id.middleLayout, 3);
        sViewsWithIds.put(R.id.middleIcon, 4);
        sViewsWithIds.put(R.id.middleText, 5);
        sViewsWithIds.put(R.id.audienceInfoLayout, 6);
        sViewsWithIds.put(R.id.avatarLayout, 7);
        sViewsWithIds.put(R.id.avatarImg, 8);
        sViewsWithIds.put(R.id.waitInviteText, 9);
        sViewsWithIds.put(R.id.hasRecordedImg, 10);
        sViewsWithIds.put(R.id.imgReport, 11);
        sViewsWithIds.put(R.id.textState, 12);
        sViewsWithIds.put(R.id.hangUpVideoBtn, 13);
        sViewsWithIds.put(R.id.smashEggsBtn, 14);
        sViewsWithIds.put(R.id.singleRoseBtn, 15);
        sViewsWithIds.put(R.id.sendGiftBtn, 16);
        sViewsWithIds.put(R.id.bottomLayout, 17);
        sViewsWithIds.put(R.id.bottomInfoLayout, 18);
        sViewsWithIds.put(R.id.bottomNickname, 19);
        sViewsWithIds.put(R.id.bottomBaseInfo, 20);
        sViewsWithIds.put(R.id.micLayout, 21);
        sViewsWithIds.put(R.id.micImg, 22);
        sViewsWithIds.put(R.id.videoLiveCountDownView, 23);
        sViewsWithIds.put(R.id.textLoadingView, 24);
    }
    // views
    public final android.widget.LinearLayout audienceInfoLayout;
    public final android.widget.RelativeLayout audienceView;
    public final android.widget.ImageView avatarImg;
    public final android.widget.RelativeLayout avatarLayout;
    public final android.widget.TextView bottomBaseInfo;
    public final android.widget.LinearLayout bottomInfoLayout;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.TextView bottomNickname;
    public final android.widget.ImageView hangUpVideoBtn;
    public final android.widget.ImageView hasRecordedImg;
    public final android.widget.ImageView imgReport;
    public final android.widget.ImageView micImg;
    public final android.widget.LinearLayout micLayout;
    public final android.widget.ImageView middleIcon;
    public final android.widget.LinearLayout middleLayout;
    public final android.widget.TextView middleText;
    public final android.widget.ImageView sendGiftBtn;
    public final com.daltavia.view.CustomCircleButton singleRoseBtn;
    public final com.daltavia.view.CustomCircleButton smashEggsBtn;
    public final com.daltavia.view.TextLoadingView textLoadingView;
    public final android.widget.TextView textState;
    public final android.widget.LinearLayout videoLayout;
    public final com.daltavia.view.VideoLiveCountDownView videoLiveCountDownView;
    public final com.daltavia.view.VideoPlayerView videoPlayerView;
    public final android.widget.TextView waitInviteText;

    public DaltaviaViewVideoAudienceBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 passed up is the count of observable fields, matching the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Fills each slot by finding the view whose id maps to it in sViewsWithIds. Adding an id
        // to the layout needs a new entry above, a larger size here, and a new field and cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.audienceInfoLayout = (android.widget.LinearLayout) bindings[6];
        this.audienceView = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker from the root's tag so that setRootTag can store this binding
        // on the root instead.
        this.audienceView.setTag(null);
        this.avatarImg = (android.widget.ImageView) bindings[8];
        this.avatarLayout = (android.widget.RelativeLayout) bindings[7];
        this.bottomBaseInfo = (android.widget.TextView) bindings[20];
        this.bottomInfoLayout = (android.widget.LinearLayout) bindings[18];
        this.bottomLayout = (android.widget.RelativeLayout) bindings[17];
        this.bottomNickname = (android.widget.TextView) bindings[19];
        this.hangUpVideoBtn = (android.widget.ImageView) bindings[13];
        this.hasRecordedImg = (android.widget.ImageView) bindings[10];
        this.imgReport = (android.widget.ImageView) bindings[11];
        this.micImg = (android.widget.ImageView) bindings[22];
        this.micLayout = (android.widget.LinearLayout) bindings[21];
        this.middleIcon = (android.widget.ImageView) bindings[4];
        this.middleLayout = (android.widget.LinearLayout) bindings[3];
        this.middleText = (android.widget.TextView) bindings[5];
        this.sendGiftBtn = (android.widget.ImageView) bindings[16];
        // These casts need the layout element at each id to be, or extend, the named custom class.
        // Otherwise construction throws ClassCastException.
        this.singleRoseBtn = (com.daltavia.view.CustomCircleButton) bindings[15];
        this.smashEggsBtn = (com.daltavia.view.CustomCircleButton) bindings[14];
        this.textLoadingView = (com.daltavia.view.TextLoadingView) bindings[24];
        this.textState = (android.widget.TextView) bindings[12];
        this.videoLayout = (android.widget.LinearLayout) bindings[2];
        this.videoLiveCountDownView = (com.daltavia.view.VideoLiveCountDownView) bindings[23];
        this.videoPlayerView = (com.daltavia.view.VideoPlayerView) bindings[1];
        this.waitInviteText = (android.widget.TextView) bindings[9];
        // Ties this binding to the root view, so the view can be mapped back to it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests a rebind, which leaves the
        // binding pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this object's monitor. That keeps
        // invalidateAll and executeBindings consistent when called from different threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false and nothing is
        // stored.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static DaltaviaViewVideoAudienceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoAudienceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout id under the given parent and returns the binding
        // typed to this class.
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoAudienceBinding>inflate(inflater, R.layout.daltavia_view_video_audience, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewVideoAudienceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoAudienceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and routes the root through bind, so it passes
        // the tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_video_audience, null, false), bindingComponent);
    }

    public static DaltaviaViewVideoAudienceBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoAudienceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than this exact marker string, including null, throws a RuntimeException
        // naming the tag it found.
        if (!"layout/daltavia_view_video_audience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoAudienceBinding(bindingComponent, view);
    }
}
