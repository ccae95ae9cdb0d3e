/*
 * Wraps the daltavia_item_live_dynamic_msg_item layout, whose RelativeLayout root holds an avatar
 * image, an admin-icon label, nick and message texts, and a tip text inside its own LinearLayout.
 * Callers get an instance from inflate or bind, and the constructor turns the slot array from
 * mapBindings into the public view fields. No data variables are bound, so the binding lifecycle
 * methods only set, test and clear the mDirtyFlags word under the instance lock.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveDynamicMsgItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers per view ID; 0 is left for the root, so the seven entries run from 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_text, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.adminIcon, 3);
        sViewsWithIds.put(R.id.txtNick, 4);
        sViewsWithIds.put(R.id.txtMsg, 5);
        sViewsWithIds.put(R.id.layout_tip, 6);
        sViewsWithIds.put(R.id.txtMsgTip, 7);
    }
    // views
    public final TextView adminIcon;
    public final ImageView imgAvatar;
    public final LinearLayout layoutText;
    public final LinearLayout layoutTip;
    private final RelativeLayout rootLayout;
    public final TextView txtMsg;
    public final TextView txtMsgTip;
    public final TextView txtNick;

    public DaltaviaItemLiveDynamicMsgItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root and seven ID-mapped views. For example, R.id.txtNick maps to
        // 4, so bindings[4] becomes txtNick; the casts must match the view types in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.adminIcon = (TextView) bindings[3];
        this.imgAvatar = (ImageView) bindings[2];
        this.layoutText = (LinearLayout) bindings[1];
        this.layoutTip = (LinearLayout) bindings[6];
        // The RelativeLayout root sits in slot 0 and is kept private. Its layout marker tag is
        // cleared so the view's plain tag does not keep that marker.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtMsg = (TextView) bindings[5];
        this.txtMsgTip = (TextView) bindings[7];
        this.txtNick = (TextView) bindings[4];
        setRootTag(root);
        // Starts with the dirty bit set and a rebind requested.
        invalidateAll();
    }

    /**
     * Narrows the all-ones start value down to one bit; any nonzero value counts as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every ID, because this layout defines no variables to accept.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    /**
     * Nothing is observed, so this always answers that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears pending state atomically under the lock; no views are updated because the layout has
     * no expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses the default component and defers to the four-argument form.
     */
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaItemLiveDynamicMsgItemBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then goes through bind, so a layout without the expected
     * root tag fails here.
     */
    public static DaltaviaItemLiveDynamicMsgItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_dynamic_msg_item, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveDynamicMsgItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must equal the layout marker exactly; any other tag, or none, raises a
     * RuntimeException that shows the tag found.
     */
    public static DaltaviaItemLiveDynamicMsgItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_dynamic_msg_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveDynamicMsgItemBinding(bindingComponent, view);
    }
}
