/*
 * Exposes the views of the converstaion_gift_sidebar layout as typed public fields without binding
 * any data. The static id table assigns slots 1 to 5, mapBindings fills a six-slot array from it
 * with slot 0 for the root, and the constructor casts each slot into its field. invalidateAll and
 * executeBindings only set and clear one dirty flag, since there are no includes, variables or
 * observed fields to refresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ConverstaionGiftSidebarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout content;
    public final ImageView iconRose;
    public final ImageView imgAvatar;
    /**
     * Nonzero means a pass is pending; construction sets it to 1 through invalidateAll, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final TextView txtRoseCount;
    public final TextView txtToNick;

    static {
        // This layout has no includes.
        sIncludes = null;
        // Each id maps to the slot its field reads in the constructor, so changing a slot here
        // means changing the matching cast as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.txtToNick, 3);
        sViewsWithIds.put(R.id.iconRose, 4);
        sViewsWithIds.put(R.id.txtRoseCount, 5);
    }

    public ConverstaionGiftSidebarBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, so onFieldChange is never given an id to handle.
        super(bindingComponent, root, 0);
        // Slots with no matching view in the inflated tree stay null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[1];
        this.iconRose = (ImageView) bindings[4];
        this.imgAvatar = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's binding tag is removed after mapping, since bind has already matched it.
        this.mboundView0.setTag(null);
        this.txtRoseCount = (TextView) bindings[5];
        this.txtToNick = (TextView) bindings[3];
        // Stores this binding on the root, so a later lookup from the view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit exists, so setting 1 marks the whole binding dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass consists only of clearing the flag under the lock.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ConverstaionGiftSidebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConverstaionGiftSidebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class for the layout and builds it through the constructor.
        return (ConverstaionGiftSidebarBinding) DataBindingUtil.inflate(inflater, R.layout.converstaion_gift_sidebar, root, attachToRoot, bindingComponent);
    }

    public static ConverstaionGiftSidebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConverstaionGiftSidebarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.converstaion_gift_sidebar, null, false), bindingComponent);
    }

    public static ConverstaionGiftSidebarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConverstaionGiftSidebarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this root tag is refused with a RuntimeException that includes the tag it
        // does carry.
        if ("layout/converstaion_gift_sidebar_0".equals(view.getTag())) {
            return new ConverstaionGiftSidebarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
