/*
 * Gives typed access to a header row's root and its six id'd views, all found by one mapBindings
 * pass in the constructor. Every static inflate and bind overload ends in that constructor, either
 * directly or through DataBindingUtil. mDirtyFlags is the only mutable state, and the flag methods
 * share it under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_video_header layout, which declares no variables, so this class only caches
 * typed references to its views and never writes values into them.
 */
public class DaltaviaItemVideoHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root, so the six entries take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView bottomDivide;
    public final ImageView imgMore;
    public final LinearLayout layoutMore;
    public final RelativeLayout layoutTitle;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final View topDivide;
    public final TextView txtTitle;

    public DaltaviaItemVideoHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The count 7 covers the root in slot 0 plus six id'd views. Each cast below must match
        // the view's type in the layout, or a ClassCastException is thrown here.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomDivide = (TextView) bindings[6];
        this.imgMore = (ImageView) bindings[5];
        this.layoutMore = (LinearLayout) bindings[4];
        this.layoutTitle = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind checks, so calling
        // bind again on this same view reaches the throw.
        this.mboundView0.setTag(null);
        this.topDivide = (View) bindings[1];
        this.txtTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivide, 1);
        sViewsWithIds.put(R.id.layout_title, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.layout_more, 4);
        sViewsWithIds.put(R.id.img_more, 5);
        sViewsWithIds.put(R.id.bottomDivide, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only resets the flag to 0 under the lock. No view value is written, so the scheduled rebind
     * changes nothing on screen.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemVideoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVideoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemVideoHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_video_header, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemVideoHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and then goes through bind, so the root's layout_ attributes
     * from XML are not applied as LayoutParams.
     */
    public static DaltaviaItemVideoHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_video_header, null, false), bindingComponent);
    }

    public static DaltaviaItemVideoHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVideoHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose plain tag equals this layout's marker. A null tag, or a view
        // from another layout, falls through to the throw, and the message shows the tag that was
        // found.
        if ("layout/daltavia_item_video_header_0".equals(view.getTag())) {
            return new DaltaviaItemVideoHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
