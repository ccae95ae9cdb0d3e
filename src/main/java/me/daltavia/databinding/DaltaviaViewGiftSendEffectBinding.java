/*
 * Binds a layout that stacks three custom effect views under a RelativeLayout root and exposes all
 * three as typed fields. The constructor relies on the static ID table to find each view in the
 * array that mapBindings fills, copies the views into fields and schedules a rebind. No data is
 * bound, so each rebind only clears the dirty flag.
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

import com.daltavia.view.SendGiftsView;
import com.daltavia.view.ShowRoseEffectView;
import com.daltavia.view.SuperGiftView;

import me.daltavia.R;

public class DaltaviaViewGiftSendEffectBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three effect views get slots 1 to 3 in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sendGiftsView, 1);
        sViewsWithIds.put(R.id.superGiftView, 2);
        sViewsWithIds.put(R.id.showRoseEffectView, 3);
    }
    private final RelativeLayout mboundView0;
    public final SendGiftsView sendGiftsView;
    public final ShowRoseEffectView showRoseEffectView;
    public final SuperGiftView superGiftView;
    /**
     * Starts at -1, and the constructor's invalidateAll call sets it to 1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewGiftSendEffectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus the three IDs. The casts follow the table above:
        // showRoseEffectView reads bindings[3] and superGiftView reads bindings[2], even though
        // the fields are declared in a different order. A mismatch between this table and the
        // indexes would cast the wrong view and throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that bind checked; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.sendGiftsView = (SendGiftsView) bindings[1];
        this.showRoseEffectView = (ShowRoseEffectView) bindings[3];
        this.superGiftView = (SuperGiftView) bindings[2];
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write against the read in hasPendingBindings and the reset in
        // executeBindings.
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
        // No variables exist, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind consists only of setting the flag back to 0.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaViewGiftSendEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewGiftSendEffectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout params, and the view is attached to it only when attachToRoot
        // is true.
        return DataBindingUtil.<DaltaviaViewGiftSendEffectBinding>inflate(inflater, R.layout.daltavia_view_gift_send_effect, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewGiftSendEffectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewGiftSendEffectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Because the parent is null, no container resolves layout params; bind then performs the
        // tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_gift_send_effect, null, false), bindingComponent);
    }

    public static DaltaviaViewGiftSendEffectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewGiftSendEffectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws before any effect view is looked up.
        if (!"layout/daltavia_view_gift_send_effect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewGiftSendEffectBinding(bindingComponent, view);
    }
}
