/*
 * Holds typed references to the eleven identified views of daltavia_item_live_video, under a root
 * LinearLayout, and binds no data. Creation goes through the constructor. It is reached either
 * from inflate, which inflates the layout resource, or from bind, which accepts only a view
 * carrying the layout's root marker tag. The one piece of state, mDirtyFlags, is set by
 * invalidateAll and cleared by executeBindings under the object's own lock. hasPendingBindings
 * therefore answers true between those two calls.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for the daltavia_item_live_video layout; it holds view references only and declares no
 * variables or expressions.
 */
public class DaltaviaItemLiveVideoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 11 index the array from mapBindings; slot 0 is the root, so the highest
     * slot, 11, makes the array size 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.layout, 1);
        sViewsWithIds.put(me.daltavia.R.id.txt_liveState, 2);
        sViewsWithIds.put(me.daltavia.R.id.layout_matchma, 3);
        sViewsWithIds.put(me.daltavia.R.id.img_matchmaker_avatar, 4);
        sViewsWithIds.put(me.daltavia.R.id.txt_matchmaker_nickname, 5);
        sViewsWithIds.put(me.daltavia.R.id.txt_title, 6);
        sViewsWithIds.put(me.daltavia.R.id.avatarLayout, 7);
        sViewsWithIds.put(me.daltavia.R.id.iconLiving, 8);
        sViewsWithIds.put(me.daltavia.R.id.img_female_avatar, 9);
        sViewsWithIds.put(me.daltavia.R.id.img_female_default_avatar, 10);
        sViewsWithIds.put(me.daltavia.R.id.txt_female_info, 11);
    }
    // views
    public final android.widget.RelativeLayout avatarLayout;
    public final com.daltavia.view.WaveView iconLiving;
    public final android.widget.ImageView imgFemaleAvatar;
    public final android.widget.ImageView imgFemaleDefaultAvatar;
    public final android.widget.ImageView imgMatchmakerAvatar;
    public final android.widget.RelativeLayout layout;
    public final android.widget.RelativeLayout layoutMatchma;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtFemaleInfo;
    public final android.widget.TextView txtLiveState;
    public final android.widget.TextView txtMatchmakerNickname;
    public final android.widget.TextView txtTitle;

    public DaltaviaItemLiveVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size passed must be one more than the highest slot in sViewsWithIds, here 11 + 1 =
        // 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatarLayout = (android.widget.RelativeLayout) bindings[7];
        this.iconLiving = (com.daltavia.view.WaveView) bindings[8];
        this.imgFemaleAvatar = (android.widget.ImageView) bindings[9];
        this.imgFemaleDefaultAvatar = (android.widget.ImageView) bindings[10];
        this.imgMatchmakerAvatar = (android.widget.ImageView) bindings[4];
        this.layout = (android.widget.RelativeLayout) bindings[1];
        this.layoutMatchma = (android.widget.RelativeLayout) bindings[3];
        // The root is a LinearLayout here, so this cast breaks if the layout's root element
        // changes type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removing the marker tag makes any later static bind on this root throw rather than bind
        // twice.
        this.mboundView0.setTag(null);
        this.txtFemaleInfo = (android.widget.TextView) bindings[11];
        this.txtLiveState = (android.widget.TextView) bindings[2];
        this.txtMatchmakerNickname = (android.widget.TextView) bindings[5];
        this.txtTitle = (android.widget.TextView) bindings[6];
        // Registers the binding on the root so it can be retrieved from the view afterwards.
        setRootTag(root);
        // Leaves the binding flagged dirty with a rebind requested, even though the pass has no
        // views to update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value means a pass is still owed; the lock pairs with the writers in
        // invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // Every variable id is rejected with false, because nothing is declared to receive it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field listeners exist (count 0 in the constructor), so there is never a change to
        // report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock consumes the pending state; nothing else
            // follows because no expression is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaItemLiveVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; either way DataBindingUtil
        // returns the binding built from its tagged root.
        return (DaltaviaItemLiveVideoBinding)android.databinding.DataBindingUtil.<DaltaviaItemLiveVideoBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_video, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveVideoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveVideoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so layout_ attributes on the root element are not applied against
        // one; bind then checks the marker tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_video, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveVideoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveVideoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view lacking this exact marker tag, including a root already bound, whose
        // tag was cleared; the message prints the tag seen.
        if (!"layout/daltavia_item_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveVideoBinding(bindingComponent, view);
    }
}
