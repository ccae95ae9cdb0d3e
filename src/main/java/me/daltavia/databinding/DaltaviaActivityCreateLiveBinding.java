/*
 * Gives typed access to the six views of daltavia_activity_create_live, which hold the radio
 * choices, the text field, the spinner and the create button. The inflate and bind overloads all
 * lead to the constructor, which fills the view fields from one array and then schedules a pass.
 * That pass only clears a single dirty bit.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import me.daltavia.R;

/**
 * Binding for daltavia_activity_create_live: six id'd views under a LinearLayout root, with no
 * variables.
 */
public class DaltaviaActivityCreateLiveBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 6 to the view ids, leaving slot 0 for the root, so mapBindings is asked
     * for 7 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    public final RadioButton live;
    public final RadioGroup radioGroup;
    public final RadioButton video;
    public final Button daltaviaLiveCreateButton;
    public final EditText daltaviaLiveCreateEdit;
    public final Spinner daltaviaLiveCreateSpinner;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 1);
        sViewsWithIds.put(R.id.video, 2);
        sViewsWithIds.put(R.id.live, 3);
        sViewsWithIds.put(R.id.daltavia_live_create_edit, 4);
        sViewsWithIds.put(R.id.daltavia_live_create_spinner, 5);
        sViewsWithIds.put(R.id.daltavia_live_create_button, 6);
    }

    public DaltaviaActivityCreateLiveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds each id'd view under root and stores it at its slot; for example,
        // R.id.daltavia_live_create_spinner goes to bindings[5] and becomes the Spinner field.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.live = ((RadioButton) bindings[3]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the root's layout marker tag, the string that bind compares.
        this.mboundView0.setTag(null);
        this.radioGroup = ((RadioGroup) bindings[1]);
        this.video = ((RadioButton) bindings[2]);
        this.daltaviaLiveCreateButton = ((Button) bindings[6]);
        this.daltaviaLiveCreateEdit = ((EditText) bindings[4]);
        this.daltaviaLiveCreateSpinner = ((Spinner) bindings[5]);
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 means "rebind everything"; no other bit is used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; there is nothing to write to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared after the methods, but its -1 is still set before the constructor body runs.
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public static DaltaviaActivityCreateLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityCreateLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil, inflating under root and attaching only when
        // attachToRoot is true.
        return (DaltaviaActivityCreateLiveBinding) DataBindingUtil.<DaltaviaActivityCreateLiveBinding>inflate(inflater, R.layout.daltavia_activity_create_live, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaActivityCreateLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityCreateLiveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, the root's XML layout attributes are dropped, and bind then checks
        // the marker tag.
        return bind(inflater.inflate(R.layout.daltavia_activity_create_live, null, false), bindingComponent);
    }

    public static DaltaviaActivityCreateLiveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityCreateLiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view whose tag is missing or belongs to another layout; the message shows
        // the tag found.
        if (!"layout/daltavia_activity_create_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityCreateLiveBinding(bindingComponent, view);
    }
}
