/*
 * Binds a layout whose only tracked view is its LinearLayout root. No child views are exposed, so
 * the binding mainly marks the root as bound and holds it privately. The factories inflate the
 * layout or accept a root whose tag matches, and the constructor does one mapping pass, swaps the
 * root tag for the binding and requests a first rebind. That rebind, like every later one, just
 * clears the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.daltavia.R;

public class DaltaviaViewVideoRewardInstructionsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child carries an id that this binding maps, so mapBindings fills only slot
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public DaltaviaViewVideoRewardInstructionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds just the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the layout tag is gone, calling bind() on this root again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (flag -1, then 1) until executeBindings resets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaViewVideoRewardInstructionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoRewardInstructionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewVideoRewardInstructionsBinding>inflate(inflater, R.layout.daltavia_view_video_reward_instructions, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewVideoRewardInstructionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoRewardInstructionsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_view_video_reward_instructions, null, false), bindingComponent);
    }

    public static DaltaviaViewVideoRewardInstructionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoRewardInstructionsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_view_video_reward_instructions_0".equals(view.getTag())) {
            // The message appends the tag actually found, which may be null or another layout's
            // tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoRewardInstructionsBinding(bindingComponent, view);
    }
}
