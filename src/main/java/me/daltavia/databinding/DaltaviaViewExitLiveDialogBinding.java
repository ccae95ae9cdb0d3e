/*
 * Exposes the views of the daltavia_view_exit_live_dialog layout as public final fields, looked up
 * once when the binding is constructed. The inflate overloads produce the root and reach the
 * constructor through DataBindingUtil or through bind, which rejects a root without this layout's
 * marker tag. sViewsWithIds numbers the ids and the constructor casts by the same numbers.
 * invalidateAll marks the binding dirty and executeBindings only clears that mark.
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
import android.widget.RelativeLayout;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_exit_live_dialog, which has a RelativeLayout root and eight
 * id-carrying child views. Nothing is bound, since no variables are declared.
 */
public class DaltaviaViewExitLiveDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 for the listed ids; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button daltaviaDialogCloseLive;
    @NonNull
    public final Button daltaviaDialogExit;
    @NonNull
    public final ImageView daltaviaDialogExitClose;
    @NonNull
    public final RelativeLayout daltaviaDialogExitLayout;
    @NonNull
    public final Button daltaviaDialogExitPackup;
    @NonNull
    public final Button daltaviaDialogFail;
    @NonNull
    public final Button daltaviaDialogLaughter;
    @NonNull
    public final Button daltaviaDialogMusic;
    /**
     * Nonzero from the start, so hasPendingBindings is true even before invalidateAll narrows it
     * to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.daltavia_dialog_exit_layout, 1);
        sViewsWithIds.put(R.id.daltavia_dialog_exit_close, 2);
        sViewsWithIds.put(R.id.daltavia_dialog_exit_packup, 3);
        sViewsWithIds.put(R.id.daltavia_dialog_exit, 4);
        sViewsWithIds.put(R.id.daltavia_dialog_music, 5);
        sViewsWithIds.put(R.id.daltavia_dialog_fail, 6);
        sViewsWithIds.put(R.id.daltavia_dialog_laughter, 7);
        sViewsWithIds.put(R.id.daltavia_dialog_close_live, 8);
    }

    public DaltaviaViewExitLiveDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the root slot plus eight id slots; an id not found in the layout leaves its slot
        // null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The root is a RelativeLayout in this layout, so slot 0 is cast to that class.
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Removing the marker tag means bind on this root afterwards fails its check.
        this.mboundView0.setTag(null);
        this.daltaviaDialogCloseLive = ((Button) bindings[8]);
        this.daltaviaDialogExit = ((Button) bindings[4]);
        // Slot 2 comes from R.id.daltavia_dialog_exit_close and must be an ImageView; every other
        // slot here is a Button except slot 1.
        this.daltaviaDialogExitClose = ((ImageView) bindings[2]);
        this.daltaviaDialogExitLayout = ((RelativeLayout) bindings[1]);
        this.daltaviaDialogExitPackup = ((Button) bindings[3]);
        this.daltaviaDialogFail = ((Button) bindings[6]);
        this.daltaviaDialogLaughter = ((Button) bindings[7]);
        this.daltaviaDialogMusic = ((Button) bindings[5]);
        // Lets DataBindingUtil.getBinding find this object from the root view.
        setRootTag(root);
        invalidateAll();
    }

    public static DaltaviaViewExitLiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewExitLiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaViewExitLiveDialogBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_view_exit_live_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewExitLiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewExitLiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated detached from any parent and then validated by bind.
        return bind(inflater.inflate(R.layout.daltavia_view_exit_live_dialog, null, false), bindingComponent);
    }

    public static DaltaviaViewExitLiveDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewExitLiveDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails on a null tag too; the message then reads 'view tag isn't correct on view:null'.
        if (!"layout/daltavia_view_exit_live_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewExitLiveDialogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single bit used here; no variables exist to give other bits meaning.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: the layout declares no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps to 0 under the same lock invalidateAll uses, so the flag update is atomic.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
