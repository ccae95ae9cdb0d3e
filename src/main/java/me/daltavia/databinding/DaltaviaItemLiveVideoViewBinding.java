/*
 * Exposes fourteen identified views of daltavia_item_live_video_view and its root RelativeLayout.
 * Here the root is a public field rather than a private one. The inflate overloads either inflate
 * the layout through DataBindingUtil or inflate it directly and pass it to bind. bind accepts only
 * a view whose tag is this layout's root marker, then calls the constructor. The constructor fills
 * every field from one mapBindings pass, clears the marker and schedules a rebind. The rebind only
 * clears mDirtyFlags, since nothing is bound.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for the daltavia_item_live_video_view layout; it exposes 15 views and binds no data.
 */
public class DaltaviaItemLiveVideoViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each identified view its slot in the mapBindings array. Slot 0 is left for the root,
     * so the slots run 1 to 14 and the array size is 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_state_icon, 1);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_state, 2);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_state_icon2, 3);
        sViewsWithIds.put(me.daltavia.R.id.iconLiving, 4);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_avatar, 5);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_host_icon, 6);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_host, 7);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_male_layout, 8);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_male_avatar_layout, 9);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_male_avatar, 10);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_male_nickname, 11);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_female_avatar_layout, 12);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_female_avatar, 13);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_video_item_female_nickname, 14);
    }
    // views
    public final com.daltavia.view.WaveView iconLiving;
    public final android.widget.ImageView daltaviaLoveLiveVideoItemAvatar;
    public final android.widget.ImageView daltaviaLoveLiveVideoItemFemaleAvatar;
    public final android.widget.RelativeLayout daltaviaLoveLiveVideoItemFemaleAvatarLayout;
    public final android.widget.TextView daltaviaLoveLiveVideoItemFemaleNickname;
    public final android.widget.TextView daltaviaLoveLiveVideoItemHost;
    public final android.widget.ImageView daltaviaLoveLiveVideoItemHostIcon;
    /**
     * The root view, public here, so callers can use it without getRoot().
     */
    public final android.widget.RelativeLayout daltaviaLoveLiveVideoItemLayout;
    public final android.widget.ImageView daltaviaLoveLiveVideoItemMaleAvatar;
    public final android.widget.RelativeLayout daltaviaLoveLiveVideoItemMaleAvatarLayout;
    public final android.widget.RelativeLayout daltaviaLoveLiveVideoItemMaleLayout;
    public final android.widget.TextView daltaviaLoveLiveVideoItemMaleNickname;
    public final android.widget.TextView daltaviaLoveLiveVideoItemState;
    /**
     * Declared as plain View, so whatever view type the layout uses for this id passes the cast.
     */
    public final android.view.View daltaviaLoveLiveVideoItemStateIcon;
    public final android.widget.ImageView daltaviaLoveLiveVideoItemStateIcon2;

    public DaltaviaItemLiveVideoViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing 0 registers no observable fields, so onFieldChange has nothing to match.
        super(bindingComponent, root, 0);
        // Collects the root and every view listed in sViewsWithIds in a single tree walk. The 15
        // must stay one above the highest slot, 14; an id the layout lacks yields a null field.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.iconLiving = (com.daltavia.view.WaveView) bindings[4];
        this.daltaviaLoveLiveVideoItemAvatar = (android.widget.ImageView) bindings[5];
        this.daltaviaLoveLiveVideoItemFemaleAvatar = (android.widget.ImageView) bindings[13];
        this.daltaviaLoveLiveVideoItemFemaleAvatarLayout = (android.widget.RelativeLayout) bindings[12];
        this.daltaviaLoveLiveVideoItemFemaleNickname = (android.widget.TextView) bindings[14];
        this.daltaviaLoveLiveVideoItemHost = (android.widget.TextView) bindings[7];
        this.daltaviaLoveLiveVideoItemHostIcon = (android.widget.ImageView) bindings[6];
        // Slot 0 is always the root view passed in, which becomes the public layout field.
        this.daltaviaLoveLiveVideoItemLayout = (android.widget.RelativeLayout) bindings[0];
        // Wipes the root's marker tag, so calling static bind again on this view throws instead of
        // producing a second binding.
        this.daltaviaLoveLiveVideoItemLayout.setTag(null);
        this.daltaviaLoveLiveVideoItemMaleAvatar = (android.widget.ImageView) bindings[10];
        this.daltaviaLoveLiveVideoItemMaleAvatarLayout = (android.widget.RelativeLayout) bindings[9];
        this.daltaviaLoveLiveVideoItemMaleLayout = (android.widget.RelativeLayout) bindings[8];
        this.daltaviaLoveLiveVideoItemMaleNickname = (android.widget.TextView) bindings[11];
        this.daltaviaLoveLiveVideoItemState = (android.widget.TextView) bindings[2];
        // The state icon comes from slot 1; the cast succeeds for any view type because the field
        // is a plain View.
        this.daltaviaLoveLiveVideoItemStateIcon = (android.view.View) bindings[1];
        this.daltaviaLoveLiveVideoItemStateIcon2 = (android.widget.ImageView) bindings[3];
        // Records this binding on the root so the library can find it from the view.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because no variables exist that would need their own bits.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the instance lock, matching where the flags are written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // Always false: with no declared variables, no variableId is accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so every localFieldId falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock; the copy is then unused because there
            // are no bound expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaItemLiveVideoViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveVideoViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflation and attaches to root only when attachToRoot is
        // true, then hands back the binding for the inflated root.
        return (DaltaviaItemLiveVideoViewBinding)android.databinding.DataBindingUtil.<DaltaviaItemLiveVideoViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_video_view, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveVideoViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveVideoViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes have nothing to apply
        // against; bind then validates the tag.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_video_view, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveVideoViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveVideoViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's marker tag, including an already bound root whose
        // tag was cleared; the message reports the tag actually found.
        if (!"layout/daltavia_item_live_video_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveVideoViewBinding(bindingComponent, view);
    }
}
