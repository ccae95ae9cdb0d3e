/*
 * Gives callers typed references into the daltavia_view_custom_dialog_content layout, resolved in
 * the constructor from one pass of ViewDataBinding.mapBindings over the root. The inflate
 * overloads produce the root and reach the constructor through DataBindingUtil or through bind,
 * which checks the root's marker tag before constructing. Slot numbers in sViewsWithIds and the
 * casts in the constructor must agree. invalidateAll sets the dirty mask and executeBindings
 * clears it, both under the object's lock, and that is all a rebind does here.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_custom_dialog_content. It holds no variables, only typed
 * references to the 13 id-carrying views under the LinearLayout root.
 */
public class DaltaviaViewCustomDialogContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view resource ids, values are slots 1 to 13 in the bindings array; slot 0 is the
     * root and takes no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView daltaviaViewCustomContent;
    @NonNull
    public final TextView daltaviaViewCustomContentDelete;
    @NonNull
    public final LinearLayout daltaviaViewCustomContentLayout;
    @NonNull
    public final TextView daltaviaViewCustomContentTitle;
    @NonNull
    public final TextView daltaviaViewCustomContentWatch;
    @NonNull
    public final LinearLayout daltaviaViewCustomRemind;
    @NonNull
    public final Button daltaviaViewCustomRemindButton;
    @NonNull
    public final RelativeLayout daltaviaViewCustomRemindButtonLayout;
    @NonNull
    public final TextView daltaviaViewCustomRemindContent;
    @NonNull
    public final TextView daltaviaViewCustomRemindEnd;
    @NonNull
    public final LinearLayout daltaviaViewCustomRemindRadio;
    @NonNull
    public final ImageView daltaviaViewCustomRemindRadioView;
    @NonNull
    public final TextView daltaviaViewCustomRemindTitle;
    /**
     * -1L means every bit set; the constructor's invalidateAll replaces it with 0x1L, and only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.daltavia_view_custom_content_title, 1);
        sViewsWithIds.put(R.id.daltavia_view_custom_content, 2);
        sViewsWithIds.put(R.id.daltavia_view_custom_content_layout, 3);
        sViewsWithIds.put(R.id.daltavia_view_custom_content_watch, 4);
        sViewsWithIds.put(R.id.daltavia_view_custom_content_delete, 5);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind, 6);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_title, 7);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_content, 8);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_end, 9);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_radio, 10);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_radio_view, 11);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_button_layout, 12);
        sViewsWithIds.put(R.id.daltavia_view_custom_remind_button, 13);
    }

    public DaltaviaViewCustomDialogContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 14 covers the root at slot 0 and the 13 listed ids; mapBindings walks the tree
        // once and drops each listed view into its slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // After this the root no longer carries the layout marker, so a second bind on the same
        // view throws.
        this.mboundView0.setTag(null);
        this.daltaviaViewCustomContent = ((TextView) bindings[2]);
        this.daltaviaViewCustomContentDelete = ((TextView) bindings[5]);
        this.daltaviaViewCustomContentLayout = ((LinearLayout) bindings[3]);
        this.daltaviaViewCustomContentTitle = ((TextView) bindings[1]);
        this.daltaviaViewCustomContentWatch = ((TextView) bindings[4]);
        this.daltaviaViewCustomRemind = ((LinearLayout) bindings[6]);
        // The cast follows the slot: R.id.daltavia_view_custom_remind_button is slot 13, so if the
        // layout made that view anything other than a Button, this line would throw
        // ClassCastException.
        this.daltaviaViewCustomRemindButton = ((Button) bindings[13]);
        this.daltaviaViewCustomRemindButtonLayout = ((RelativeLayout) bindings[12]);
        this.daltaviaViewCustomRemindContent = ((TextView) bindings[8]);
        this.daltaviaViewCustomRemindEnd = ((TextView) bindings[9]);
        this.daltaviaViewCustomRemindRadio = ((LinearLayout) bindings[10]);
        this.daltaviaViewCustomRemindRadioView = ((ImageView) bindings[11]);
        this.daltaviaViewCustomRemindTitle = ((TextView) bindings[7]);
        // Stores this binding against the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Leaves hasPendingBindings true once the constructor returns.
        invalidateAll();
    }

    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the generated mapper returning this class for this layout id.
        return (DaltaviaViewCustomDialogContentBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_view_custom_dialog_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewCustomDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, so the caller adds the root to a container;
        // the new view carries its marker tag and passes bind.
        return bind(inflater.inflate(R.layout.daltavia_view_custom_dialog_content, null, false), bindingComponent);
    }

    public static DaltaviaViewCustomDialogContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewCustomDialogContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails here; with null the exception message ends
        // in 'view:null'.
        if (!"layout/daltavia_view_custom_dialog_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewCustomDialogContentBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit in this class, as no variables or observable fields exist.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists in this layout, so any id is refused with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock keeps an invalidateAll on another thread from being
        // lost between the two steps.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
