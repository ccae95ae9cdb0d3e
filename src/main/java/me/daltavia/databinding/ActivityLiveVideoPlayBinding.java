/*
 * Binds the activity_live_video_play layout, exposing a bottom view, the live layout container,
 * the presenter view and two audience views. The constructor fills a six-slot array through
 * mapBindings, with slot 0 as the root, and casts each slot to its field. It then retags the root
 * with this binding and requests a first pass. With no variables, that pass only resets the dirty
 * flag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

public class ActivityLiveVideoPlayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Here bottom takes slot 1, so the other ids shift by one compared with the other live
     * layouts. The constructor's indexes follow this map: for example, femaleView reads
     * bindings[5].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(me.daltavia.R.id.bottom, 1);
        sViewsWithIds.put(me.daltavia.R.id.liveLayout, 2);
        sViewsWithIds.put(me.daltavia.R.id.presenterView, 3);
        sViewsWithIds.put(me.daltavia.R.id.maleView, 4);
        sViewsWithIds.put(me.daltavia.R.id.femaleView, 5);
    }
    // views
    public final android.view.View bottom;
    public final com.daltavia.view.VideoAudienceView femaleView;
    public final android.widget.LinearLayout liveLayout;
    public final com.daltavia.view.VideoAudienceView maleView;
    private final android.widget.RelativeLayout rootLayout;
    public final com.daltavia.view.VideoPresenterView presenterView;

    /**
     * Starts with every bit set, so a fresh binding counts as pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveVideoPlayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // bottom is typed as a plain View, so any view class in that slot casts successfully.
        this.bottom = (android.view.View) bindings[1];
        this.femaleView = (com.daltavia.view.VideoAudienceView) bindings[5];
        this.liveLayout = (android.widget.LinearLayout) bindings[2];
        this.maleView = (com.daltavia.view.VideoAudienceView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.presenterView = (com.daltavia.view.VideoPresenterView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag used, as the mapping at the end shows.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were given to the superclass, so this callback has nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resets the flag under the lock; nothing else is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLiveVideoPlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoPlayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLiveVideoPlayBinding)android.databinding.DataBindingUtil.<ActivityLiveVideoPlayBinding>inflate(inflater, me.daltavia.R.layout.activity_live_video_play, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveVideoPlayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoPlayBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the view through bind().
        return bind(inflater.inflate(me.daltavia.R.layout.activity_live_video_play, null, false), bindingComponent);
    }
    public static ActivityLiveVideoPlayBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoPlayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root does not carry this layout's tag. A null tag also throws.
        if (!"layout/activity_live_video_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveVideoPlayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
