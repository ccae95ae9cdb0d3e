/*
 * Binds the activity_live_video layout to typed view fields. Static factories either inflate the
 * layout through DataBindingUtil or wrap a view that is already inflated after checking its root
 * tag. The constructor has mapBindings gather the root plus twelve id-tagged views into a
 * thirteen-slot array and casts each slot into a field. No variables or observable fields are
 * bound, so the dirty flag only records whether a rebind was requested, and executeBindings clears
 * it without touching any view.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

public class ActivityLiveVideoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is reserved for the
     * root, so ids start at 1. The constructor must read the same slot for each id: for example,
     * presenterView is put at 2 and read from bindings[2].
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(me.daltavia.R.id.liveLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.presenterView, 2);
        sViewsWithIds.put(me.daltavia.R.id.maleView, 3);
        sViewsWithIds.put(me.daltavia.R.id.femaleView, 4);
        sViewsWithIds.put(me.daltavia.R.id.bottomView, 5);
        sViewsWithIds.put(me.daltavia.R.id.loadLayout, 6);
        sViewsWithIds.put(me.daltavia.R.id.loadText, 7);
        sViewsWithIds.put(me.daltavia.R.id.progressBar, 8);
        sViewsWithIds.put(me.daltavia.R.id.top_float_view, 9);
        sViewsWithIds.put(me.daltavia.R.id.giftSendAndEffectView, 10);
        sViewsWithIds.put(me.daltavia.R.id.loading, 11);
        sViewsWithIds.put(me.daltavia.R.id.mask, 12);
    }
    // views
    public final com.daltavia.view.VideoBottomView bottomView;
    public final com.daltavia.view.VideoAudienceView femaleView;
    public final com.daltavia.view.GiftSendAndEffectView giftSendAndEffectView;
    public final android.widget.LinearLayout liveLayout;
    public final android.widget.RelativeLayout loadLayout;
    public final android.widget.TextView loadText;
    public final com.daltavia.view.Loading loading;
    public final com.daltavia.view.VideoAudienceView maleView;
    public final android.view.View mask;
    private final android.widget.RelativeLayout rootLayout;
    public final com.daltavia.view.VideoPresenterView presenterView;
    public final com.daltavia.view.Loading progressBar;
    public final com.daltavia.view.TopFloatView topFloatView;

    /**
     * Starts at -1 (every bit set), so a fresh binding reports pending work. The constructor's
     * invalidateAll narrows it to 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityLiveVideoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The size 13 is the root plus the twelve ids above. If a slot holds a view whose type
        // differs from its field's cast, the assignments below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomView = (com.daltavia.view.VideoBottomView) bindings[5];
        this.femaleView = (com.daltavia.view.VideoAudienceView) bindings[4];
        this.giftSendAndEffectView = (com.daltavia.view.GiftSendAndEffectView) bindings[10];
        this.liveLayout = (android.widget.LinearLayout) bindings[1];
        this.loadLayout = (android.widget.RelativeLayout) bindings[6];
        this.loadText = (android.widget.TextView) bindings[7];
        this.loading = (com.daltavia.view.Loading) bindings[11];
        this.maleView = (com.daltavia.view.VideoAudienceView) bindings[3];
        this.mask = (android.view.View) bindings[12];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, before setRootTag attaches this binding to
        // the root.
        this.rootLayout.setTag(null);
        this.presenterView = (com.daltavia.view.VideoPresenterView) bindings[2];
        this.progressBar = (com.daltavia.view.Loading) bindings[8];
        this.topFloatView = (com.daltavia.view.TopFloatView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against hasPendingBindings and executeBindings on other
        // threads. requestRebind is called outside the lock and schedules executeBindings.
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
        // Rejects every variable id, since this binding has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. No view is updated afterwards because
        // nothing is bound.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLiveVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLiveVideoBinding)android.databinding.DataBindingUtil.<ActivityLiveVideoBinding>inflate(inflater, me.daltavia.R.layout.activity_live_video, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveVideoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied, then goes through
        // bind() and its tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_live_video, null, false), bindingComponent);
    }
    public static ActivityLiveVideoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveVideoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout must carry exactly this tag. Any other view throws, including
        // one with a null tag, whose message then ends in "null".
        if (!"layout/activity_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveVideoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
