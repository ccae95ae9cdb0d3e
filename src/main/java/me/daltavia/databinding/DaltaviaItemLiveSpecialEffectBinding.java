/*
 * Binds a RelativeLayout-rooted layout and exposes the single text view txtEnterRoom. Every
 * inflate overload funnels into bind or DataBindingUtil, and both reach the constructor, which
 * fills a two-slot array from the view tree and schedules a rebind. With no variables or observed
 * fields, executeBindings has nothing to write and only clears the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveSpecialEffectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns txtEnterRoom to slot 1, leaving slot 0 for the root that mapBindings always
        // records.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtEnterRoom, 1);
    }
    private final RelativeLayout mboundView0;
    public final TextView txtEnterRoom;
    /**
     * Starts at -1, and the constructor's invalidateAll call overwrites it with 1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemLiveSpecialEffectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 is the root plus txtEnterRoom, giving bindings[0] as the RelativeLayout and
        // bindings[1] as the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the tag that bind just checked, because setRootTag below becomes the link from
        // the root to this binding.
        this.mboundView0.setTag(null);
        this.txtEnterRoom = (TextView) bindings[1];
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so the write cannot interleave with the read in hasPendingBindings or the reset
        // in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so the rebind consists only of resetting the flag to 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemLiveSpecialEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveSpecialEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent resolves layout params, and the view is added to it only when attachToRoot is
        // true.
        return DataBindingUtil.<DaltaviaItemLiveSpecialEffectBinding>inflate(inflater, R.layout.daltavia_item_live_special_effect, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemLiveSpecialEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveSpecialEffectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing a null parent means no layout params come from a container; bind then performs
        // the tag check.
        return bind(inflater.inflate(R.layout.daltavia_item_live_special_effect, null, false), bindingComponent);
    }

    public static DaltaviaItemLiveSpecialEffectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveSpecialEffectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for an untagged view or a view from another layout, and the message shows the tag
        // actually found.
        if (!"layout/daltavia_item_live_special_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveSpecialEffectBinding(bindingComponent, view);
    }
}
