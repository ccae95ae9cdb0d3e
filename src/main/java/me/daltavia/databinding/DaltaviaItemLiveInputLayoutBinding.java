/*
 * Binds the live input bar layout: a LinearLayout root holding a text field, a send button that is
 * a TextView, and gift and single-rose image buttons, each exposed as a public field. With no
 * variables or expressions, executeBindings only clears the dirty flag. The inflate overloads
 * either delegate to DataBindingUtil or inflate the layout without a parent and pass the root to
 * bind, which requires the layout tag. The constructor maps the views by slot, clears that tag and
 * registers the binding on the root.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveInputLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots: txtInput 1, btnSend 2, btnGift 3, btnSingleRose 4; the root is slot 0.
        sViewsWithIds.put(R.id.txtInput, 1);
        sViewsWithIds.put(R.id.btnSend, 2);
        sViewsWithIds.put(R.id.btnGift, 3);
        sViewsWithIds.put(R.id.btnSingleRose, 4);
    }
    public final ImageView btnGift;
    public final TextView btnSend;
    public final ImageView btnSingleRose;
    private final LinearLayout mboundView0;
    public final EditText txtInput;
    /**
     * All bits are set until the constructor's invalidateAll, then one bit until the first pass.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemLiveInputLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnGift = (ImageView) bindings[3];
        this.btnSend = (TextView) bindings[2];
        this.btnSingleRose = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag makes a later bind on this view throw.
        this.mboundView0.setTag(null);
        this.txtInput = (EditText) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole binding, since no variables exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, false after executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; resetting the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemLiveInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout; attachToRoot decides whether the result
        // is added to root.
        return DataBindingUtil.<DaltaviaItemLiveInputLayoutBinding>inflate(inflater, R.layout.daltavia_item_live_input_layout, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemLiveInputLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveInputLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_live_input_layout, null, false), bindingComponent);
    }

    public static DaltaviaItemLiveInputLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveInputLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still carrying this exact tag passes; the error message includes the tag
        // that was found.
        if (!"layout/daltavia_item_live_input_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveInputLayoutBinding(bindingComponent, view);
    }
}
