/*
 * Gives typed access to a RecyclerView, a SuperSwipeRefreshLayout, a Loading view and a TextView,
 * and keeps the included navi binding in step with this one. The constructor maps the views, and
 * then invalidateAll marks both this binding and navi dirty. onFieldChange turns a field-0 report
 * from navi into bit 0x1. hasPendingBindings and executeBindings each consult navi as well, so a
 * pass of this binding also flushes navi's pending work.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Binds activity_roses_bill, which includes daltavia_item_navi as navi. The outer layout has no
 * variables, so its only binding work is forwarding to navi.
 */
public class ActivityRosesBillBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the include at 1, and the four id'd views at 2 to 5.
        // setIncludes records that the root, index 0, holds one daltavia_item_navi include whose
        // binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swip, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.load, 4);
        sViewsWithIds.put(R.id.txt_no_data, 5);
    }

    public final Loading load;
    public final DaltaviaItemNaviBinding navi;
    public final RecyclerView recycler;
    public final SuperSwipeRefreshLayout swip;
    public final TextView txtNoData;
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 marks a change reported by navi and bit 0x2 a full invalidation; -1 keeps every bit
     * set until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityRosesBillBinding(DataBindingComponent bindingComponent, View root) {
        // Registers one observed local field; onFieldChange maps its id 0 to navi.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.load = (Loading) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds the include's own binding object rather than a view.
        this.navi = (DaltaviaItemNaviBinding) bindings[1];
        this.recycler = (RecyclerView) bindings[3];
        this.swip = (SuperSwipeRefreshLayout) bindings[2];
        this.txtNoData = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRosesBillBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRosesBillBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRosesBillBinding) DataBindingUtil.<ActivityRosesBillBinding>inflate(inflater, R.layout.activity_roses_bill, root, attachToRoot, bindingComponent);
    }

    public static ActivityRosesBillBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRosesBillBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_roses_bill, null, false), bindingComponent);
    }

    public static ActivityRosesBillBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRosesBillBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_roses_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRosesBillBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, so any pending 0x1 from navi is dropped in favour of
            // the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        // Navi is invalidated before requestRebind so that, when this binding's pass reaches
        // executeBindings, navi also has pending work to flush.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in navi alone still counts, so this returns true even when this binding's
        // own flags are 0.
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding navi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // ORs the bit in rather than overwriting: after invalidateAll sets 0x2, a navi
                    // change makes the flags 0x3, and executeBindings later clears both bits.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any fieldId other than 0 leaves the flags untouched and is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs navi's pending bindings inside this binding's pass, after this binding's own flags
        // have been cleared.
        navi.executePendingBindings();
    }
}
