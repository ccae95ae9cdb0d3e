/*
 * Binds a RelativeLayout-rooted layout and exposes one LinearLayout, chatLayout, to callers. The
 * inflate overloads and bind all reach the constructor, which collects the root and chatLayout
 * into a two-slot array and schedules a rebind. No variables exist, so executeBindings has nothing
 * to do except clear the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class DaltaviaItemVipChatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // chatLayout takes slot 1, because mapBindings reserves slot 0 for the root.
        sViewsWithIds.put(R.id.chatLayout, 1);
    }
    public final LinearLayout chatLayout;
    private final RelativeLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll call sets the value to 1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemVipChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 holds the root in bindings[0] and chatLayout in bindings[1]. Both are
        // LinearLayout or RelativeLayout casts, which throw if the layout uses other view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.chatLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the tag that bind checked; setRootTag below attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings starts out true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, as no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole rebind, since nothing is bound into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemVipChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVipChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to the parent; otherwise the parent only shapes
        // its layout params.
        return DataBindingUtil.<DaltaviaItemVipChatBinding>inflate(inflater, R.layout.daltavia_item_vip_chat, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemVipChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVipChatBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves layout params unresolved; bind then validates the root's tag.
        return bind(inflater.inflate(R.layout.daltavia_item_vip_chat, null, false), bindingComponent);
    }

    public static DaltaviaItemVipChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVipChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a null tag or a tag from another layout.
        if (!"layout/daltavia_item_vip_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemVipChatBinding(bindingComponent, view);
    }
}
