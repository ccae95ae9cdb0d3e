/*
 * Wraps one inflated row layout and gives typed access to its image view and two text views; no
 * data is bound into them. Every inflate and bind path ends in the constructor, which uses
 * mapBindings to collect the root and the three ID'd views into an index array and then marks the
 * binding dirty. The layout declares no variables or observables, so a rebind only clears the
 * dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveMicApplyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource ID to its slot in the array that mapBindings fills. Slot 0 belongs
     * to the root, so numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgNoApplyMic, 1);
        sViewsWithIds.put(R.id.txtApplyNum, 2);
        sViewsWithIds.put(R.id.txtApplyState, 3);
    }
    public final ImageView imgNoApplyMic;
    private final LinearLayout mboundView0;
    public final TextView txtApplyNum;
    public final TextView txtApplyState;
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces this with 1, and
     * executeBindings later resets it to 0.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemLiveMicApplyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root plus the three IDs above: the root lands in bindings[0] and
        // imgNoApplyMic in bindings[1]. If the layout holds a view of another type, a cast below
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgNoApplyMic = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that bind checked; setRootTag below then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.txtApplyNum = (TextView) bindings[2];
        this.txtApplyState = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with hasPendingBindings and executeBindings.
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
        // No variables are declared, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views; resetting the flag to 0 is what marks the
        // rebind as finished.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemLiveMicApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveMicApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil can use the parent for layout params and attaches the row to it when
        // attachToRoot is true.
        return DataBindingUtil.<DaltaviaItemLiveMicApplyBinding>inflate(inflater, R.layout.daltavia_item_live_mic_apply, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemLiveMicApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveMicApplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container, then validates the result through bind.
        return bind(inflater.inflate(R.layout.daltavia_item_live_mic_apply, null, false), bindingComponent);
    }

    public static DaltaviaItemLiveMicApplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveMicApplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails for a view from another layout and for an untagged view, because equals on a null
        // tag is false; in that case the message ends in "null".
        if (!"layout/daltavia_item_live_mic_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveMicApplyBinding(bindingComponent, view);
    }
}
