/*
 * Binds the video playback screen. Its content container in slot 1 hosts three included item
 * layouts, which arrive as child bindings in slots 2 to 4. The parent has no expressions of its
 * own, so its methods mainly forward work: invalidateAll and executeBindings reach every child,
 * and hasPendingBindings asks the children after checking its own flags. Changes reported by a
 * child come through onFieldChange and set one dirty bit per child; a fourth bit marks a full
 * invalidate. Construction maps all eleven slots, clears the mapped tags, records the binding on
 * the root and schedules a first rebind.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for daltavia_activity_video_playback; three included layouts (header, stage, dynamic)
 * become child bindings, which this one invalidates, rebinds and checks for pending work together.
 */
public class DaltaviaActivityVideoPlaybackBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 11 slots as mapBindings. setIncludes(1, ...) places the includes
        // inside slot 1, and the three arrays line up by index, so header goes to slot 2, stage to
        // slot 3 and dynamic to slot 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"daltavia_item_live_header","daltavia_item_live_stage","daltavia_item_live_dynamic"},
            new int[] {2,3,4},
            new int[] {me.daltavia.R.layout.daltavia_item_live_header,me.daltavia.R.layout.daltavia_item_live_stage,me.daltavia.R.layout.daltavia_item_live_dynamic});
        // Only plain id'd views are listed here, in slots 5 to 10. Slot 1 has no entry, yet
        // mapBindings still fills it, as the constructor's cast of bindings[1] shows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.video_loading, 5);
        sViewsWithIds.put(me.daltavia.R.id.video_view, 6);
        sViewsWithIds.put(me.daltavia.R.id.bg, 7);
        sViewsWithIds.put(me.daltavia.R.id.video_empty_data_layout, 8);
        sViewsWithIds.put(me.daltavia.R.id.video_txt_no_data, 9);
        sViewsWithIds.put(me.daltavia.R.id.video_btn_refresh, 10);
    }
    // views
    public final android.widget.ImageView bg;
    public final me.daltavia.databinding.DaltaviaItemLiveDynamicBinding dynamic;
    public final me.daltavia.databinding.DaltaviaItemLiveHeaderBinding header;
    private final android.widget.RelativeLayout mboundView0;
    public final me.daltavia.databinding.DaltaviaItemLiveStageBinding stage;
    public final android.widget.TextView videoBtnRefresh;
    public final android.widget.RelativeLayout videoContent;
    public final android.widget.LinearLayout videoEmptyDataLayout;
    public final com.daltavia.view.Loading videoLoading;
    public final android.widget.TextView videoTxtNoData;
    public final com.daltavia.view.VideoPlayBackView videoView;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The parent has no expressions, so its pass consists of flushing each child, in header,
        // stage, dynamic order, which brings every include up to date.
        header.executePendingBindings();
        stage.executePendingBindings();
        dynamic.executePendingBindings();
    }
    /**
     * Bits: 0x1 means dynamic changed, 0x2 stage changed, 0x4 header changed, and 0x8 a full
     * invalidate. The starting value of -1 sets them all.
     */
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 drops any per-child bits. That loses nothing, because the children
                // are invalidated in full just below.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        stage.invalidateAll();
        dynamic.invalidateAll();
        // Requested after the children are invalidated, so the parent's single pass finds them all
        // dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent's own flags are checked first, and the children are asked only when the
        // parent is clean. The first child with work ends the search; for example, a dirty stage
        // returns true without asking dynamic.
        if(header.hasPendingBindings()) {
            return true;
        }
        if(stage.hasPendingBindings()) {
            return true;
        }
        if(dynamic.hasPendingBindings()) {
            return true;
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            default:
                return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index among the three observed fields declared to the super
        // constructor: 0 is dynamic, 1 is stage and 2 is header. Any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDynamic((me.daltavia.databinding.DaltaviaItemLiveDynamicBinding) object, fieldId);
            case 1 :
                return onChangeStage((me.daltavia.databinding.DaltaviaItemLiveStageBinding) object, fieldId);
            case 2 :
                return onChangeHeader((me.daltavia.databinding.DaltaviaItemLiveHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(me.daltavia.databinding.DaltaviaItemLiveHeaderBinding header, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the header bit. For example, flags of 0x0 become 0x4, and
            // returning true tells the library the change needs a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStage(me.daltavia.databinding.DaltaviaItemLiveStageBinding stage, int fieldId) {
        switch (fieldId) {
            // Follows the same pattern as the header handler, using bit 0x2. Any other field id
            // returns false and leaves the flags alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDynamic(me.daltavia.databinding.DaltaviaItemLiveDynamicBinding dynamic, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is set for dynamic, so after a dynamic change and a stage
                        // change, for example, the flags read 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public DaltaviaActivityVideoPlaybackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares three observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bg = (android.widget.ImageView) bindings[7];
        this.dynamic = (me.daltavia.databinding.DaltaviaItemLiveDynamicBinding) bindings[4];
        this.header = (me.daltavia.databinding.DaltaviaItemLiveHeaderBinding) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, so calling the static bind on this view again
        // fails its tag check.
        this.mboundView0.setTag(null);
        this.stage = (me.daltavia.databinding.DaltaviaItemLiveStageBinding) bindings[3];
        this.videoBtnRefresh = (android.widget.TextView) bindings[10];
        this.videoContent = (android.widget.RelativeLayout) bindings[1];
        // The container's tag is cleared the same way once its slot has been filled.
        this.videoContent.setTag(null);
        this.videoEmptyDataLayout = (android.widget.LinearLayout) bindings[8];
        this.videoLoading = (com.daltavia.view.Loading) bindings[5];
        this.videoTxtNoData = (android.widget.TextView) bindings[9];
        this.videoView = (com.daltavia.view.VideoPlayBackView) bindings[6];
        setRootTag(root);
        // Sets 0x8, invalidates all three children and schedules the first pass.
        invalidateAll();
    }

    public static DaltaviaActivityVideoPlaybackBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityVideoPlaybackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout tag is accepted. Anything else, including null,
        // throws a RuntimeException naming the tag that was found.
        if (!"layout/daltavia_activity_video_playback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityVideoPlaybackBinding(bindingComponent, view);
    }
    public static DaltaviaActivityVideoPlaybackBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityVideoPlaybackBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root comes back detached.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_activity_video_playback, null, false), bindingComponent);
    }
    public static DaltaviaActivityVideoPlaybackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaActivityVideoPlaybackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, attaching the layout to root when
        // attachToRoot is true. The returned binding still describes this layout's own root view.
        return android.databinding.DataBindingUtil.<DaltaviaActivityVideoPlaybackBinding>inflate(inflater, me.daltavia.R.layout.daltavia_activity_video_playback, root, attachToRoot, bindingComponent);
    }
}
