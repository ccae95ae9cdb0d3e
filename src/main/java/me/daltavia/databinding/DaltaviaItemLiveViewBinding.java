/*
 * Gives typed access to ten identified views of daltavia_item_live_view plus its root
 * RelativeLayout, exposed as the public daltaviaLoveLiveItemLayout. Every factory leads to the
 * constructor. It maps the tree in one pass, clears the root's marker tag and registers the
 * binding on the root. Then, through invalidateAll, it leaves one dirty bit that executeBindings
 * later clears without touching any view.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for the daltavia_item_live_view layout; it exposes 11 views and binds no data.
 */
public class DaltaviaItemLiveViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 are assigned here and slot 0 is the root, so the array from mapBindings needs
     * 10 + 1 = 11 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.state_icon, 1);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_state, 2);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_number, 3);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_theme_layout, 4);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_theme, 5);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_desc, 6);
        sViewsWithIds.put(me.daltavia.R.id.iconLiving, 7);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_avatar, 8);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_guest, 9);
        sViewsWithIds.put(me.daltavia.R.id.daltavia_love_live_item_host, 10);
    }
    // views
    public final com.daltavia.view.WaveView iconLiving;
    /**
     * Typed as plain View, so the view with this id may be of any type.
     */
    public final android.view.View stateIcon;
    public final android.widget.ImageView daltaviaLoveLiveItemAvatar;
    public final android.widget.TextView daltaviaLoveLiveItemDesc;
    public final android.widget.TextView daltaviaLoveLiveItemGuest;
    public final android.widget.TextView daltaviaLoveLiveItemHost;
    public final android.widget.RelativeLayout daltaviaLoveLiveItemLayout;
    public final android.widget.TextView daltaviaLoveLiveItemNumber;
    public final android.widget.TextView daltaviaLoveLiveItemState;
    public final android.widget.TextView daltaviaLoveLiveItemTheme;
    public final android.widget.LinearLayout daltaviaLoveLiveItemThemeLayout;

    public DaltaviaItemLiveViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which leaves onFieldChange with nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Size 11 is one above the highest slot, 10. Views are placed by id in a single walk, and
        // an id missing from the layout leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.iconLiving = (com.daltavia.view.WaveView) bindings[7];
        this.stateIcon = (android.view.View) bindings[1];
        this.daltaviaLoveLiveItemAvatar = (android.widget.ImageView) bindings[8];
        this.daltaviaLoveLiveItemDesc = (android.widget.TextView) bindings[6];
        this.daltaviaLoveLiveItemGuest = (android.widget.TextView) bindings[9];
        this.daltaviaLoveLiveItemHost = (android.widget.TextView) bindings[10];
        // Slot 0 is the root view itself, published here as a public field.
        this.daltaviaLoveLiveItemLayout = (android.widget.RelativeLayout) bindings[0];
        // With the marker tag removed, a second static bind on this root throws rather than
        // creating another binding.
        this.daltaviaLoveLiveItemLayout.setTag(null);
        this.daltaviaLoveLiveItemNumber = (android.widget.TextView) bindings[3];
        this.daltaviaLoveLiveItemState = (android.widget.TextView) bindings[2];
        this.daltaviaLoveLiveItemTheme = (android.widget.TextView) bindings[5];
        this.daltaviaLoveLiveItemThemeLayout = (android.widget.LinearLayout) bindings[4];
        // Attaches the binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // Marks one pending pass; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, because there are no variables needing separate flags.
                mDirtyFlags = 0x1L;
        }
        // Leaves the actual pass to the base class scheduler; executePendingBindings runs it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the instance lock so writes from invalidateAll or executeBindings on
            // other threads are visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No variables are declared, so every id and value, null included, is refused with
            // false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no id can match and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Consuming the flags under the lock ends the pending state; nothing else runs because
            // no expression is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaItemLiveViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when requested, and returns the
        // binding for its root.
        return (DaltaviaItemLiveViewBinding)android.databinding.DataBindingUtil.<DaltaviaItemLiveViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_view, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and does not attach, so the root's layout_ attributes are
        // not applied against any parent; bind checks the tag afterwards.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_view, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root marker is accepted. An already bound root,
        // with its tag cleared, throws as well, and the message prints the tag it found.
        if (!"layout/daltavia_item_live_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveViewBinding(bindingComponent, view);
    }
}
