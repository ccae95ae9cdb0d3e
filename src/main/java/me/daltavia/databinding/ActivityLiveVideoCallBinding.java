/*
 * Binds the activity_live_video_call layout. mapBindings collects the root plus five id-tagged
 * views into a six-slot array, and the constructor exposes them as fields, including the call-in
 * view. Creation runs through inflate or bind, both of which end in the constructor; it tags the
 * root and calls invalidateAll. No variables or observed fields exist, so rebinding only clears
 * the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

public class ActivityLiveVideoCallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings, where 0 is the root. videoCallLayout sits at 5, the last slot
     * of the array sized 6 in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(me.daltavia.R.id.liveLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.presenterView, 2);
        sViewsWithIds.put(me.daltavia.R.id.maleView, 3);
        sViewsWithIds.put(me.daltavia.R.id.femaleView, 4);
        sViewsWithIds.put(me.daltavia.R.id.videoCallLayout, 5);
    }
    // views
    public final com.daltavia.view.VideoAudienceView femaleView;
    public final android.widget.LinearLayout liveLayout;
    public final com.daltavia.view.VideoAudienceView maleView;
    private final android.widget.RelativeLayout rootLayout;
    public final com.daltavia.view.VideoPresenterView presenterView;
    public final com.daltavia.view.VideoCallInView videoCallLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1. Any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveVideoCallBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The size 6 must exceed the largest slot number. Adding an id at slot 6 without enlarging
        // the array would index past its end.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.femaleView = (com.daltavia.view.VideoAudienceView) bindings[4];
        this.liveLayout = (android.widget.LinearLayout) bindings[1];
        this.maleView = (com.daltavia.view.VideoAudienceView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag checked in bind(), so setRootTag can mark the root with this
        // binding.
        this.rootLayout.setTag(null);
        this.presenterView = (com.daltavia.view.VideoPresenterView) bindings[2];
        this.videoCallLayout = (com.daltavia.view.VideoCallInView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag matters; there are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since there is nothing here to assign.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock ends the pending state. No view setters follow.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLiveVideoCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLiveVideoCallBinding)android.databinding.DataBindingUtil.<ActivityLiveVideoCallBinding>inflate(inflater, me.daltavia.R.layout.activity_live_video_call, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveVideoCallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoCallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parent is null and the view is not attached, so it comes back detached and is then
        // checked by bind().
        return bind(inflater.inflate(me.daltavia.R.layout.activity_live_video_call, null, false), bindingComponent);
    }
    public static ActivityLiveVideoCallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoCallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not exactly this string, including a view with a null
        // tag.
        if (!"layout/activity_live_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveVideoCallBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
