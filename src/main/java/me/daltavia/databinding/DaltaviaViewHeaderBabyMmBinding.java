/*
 * Holds typed references to the views of the daltavia_view_header_baby_mm layout, located in one
 * mapBindings pass from its LinearLayout root. The inflate overloads and bind all lead to the
 * constructor; bind first insists on this layout's marker tag. Slot numbers in sViewsWithIds and
 * in the constructor's casts go together. invalidateAll sets the dirty mask and executeBindings
 * clears it, binding nothing else.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_header_baby_mm. It exposes the five id-carrying views, including
 * a RecyclerView and a GridView, and binds no data.
 */
public class DaltaviaViewHeaderBabyMmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id to slot table, slots 1 to 5; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView conversationsCupid;
    @NonNull
    public final GridView conversationsGridview;
    @NonNull
    public final LinearLayout conversationsLayoutCupid;
    @NonNull
    public final RecyclerView conversationsRecycler;
    @NonNull
    public final TextView conversationsTxtMsg;
    /**
     * -1L until the constructor's invalidateAll sets 0x1L; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.conversations_layout_cupid, 1);
        sViewsWithIds.put(R.id.conversations_cupid, 2);
        sViewsWithIds.put(R.id.conversations_recycler, 3);
        sViewsWithIds.put(R.id.conversations_gridview, 4);
        sViewsWithIds.put(R.id.conversations_txt_msg, 5);
    }

    public DaltaviaViewHeaderBabyMmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root plus five ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.conversationsCupid = ((TextView) bindings[2]);
        this.conversationsGridview = ((GridView) bindings[4]);
        this.conversationsLayoutCupid = ((LinearLayout) bindings[1]);
        // Slot 3 is R.id.conversations_recycler and is cast to the support-library RecyclerView,
        // so the layout must use that same class.
        this.conversationsRecycler = ((RecyclerView) bindings[3]);
        this.conversationsTxtMsg = ((TextView) bindings[5]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // With the marker tag gone, bind cannot be called again on this root.
        this.mboundView0.setTag(null);
        // Makes the binding retrievable from the root through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    public static DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaViewHeaderBabyMmBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_view_header_baby_mm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewHeaderBabyMmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate; bind then checks the fresh root's tag and constructs.
        return bind(inflater.inflate(R.layout.daltavia_view_header_baby_mm, null, false), bindingComponent);
    }

    public static DaltaviaViewHeaderBabyMmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewHeaderBabyMmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example a root with a null tag, or one inflated from a different layout, lands here
        // and throws.
        if (!"layout/daltavia_view_header_baby_mm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewHeaderBabyMmBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Covers the initial -1L as well as 0x1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables, so every id is refused.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no observable fields, so no rebind is ever requested from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the mask under the lock shared with invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
