/*
 * Collects a row's seven id'd views (two dividers, an item layout, three texts and an arrow image)
 * into public fields during construction. Every inflate or bind path funnels into the constructor,
 * which maps the tree once and schedules a rebind. The layout has no expressions, so the rebind
 * only clears mDirtyFlags.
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
 * Binds the daltavia_item_view_text layout. Its row views are exposed for direct use, and the layout
 * declares no variables.
 */
public class DaltaviaItemViewTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids map to slots 1 to 7. With the root at slot 0, this gives the 8 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView arrowLeftText;
    public final View bottomDivide;
    public final RelativeLayout itemLayout;
    public final TextView leftText;
    private long mDirtyFlags;
    /**
     * The root, in slot 0, is kept private; callers reach it through getRoot.
     */
    private final LinearLayout mboundView0;
    public final ImageView rightArrow;
    public final TextView rightText;
    public final View upDivide;


    public DaltaviaItemViewTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each cast below depends on the slot numbers in the static map. Renumbering an entry
        // there without changing the matching index here puts the wrong view in a field or throws
        // a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrowLeftText = (TextView) bindings[5];
        this.bottomDivide = (View) bindings[7];
        this.itemLayout = (RelativeLayout) bindings[2];
        this.leftText = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker on the root. bind relies on that marker, so it refuses this
        // view afterwards.
        this.mboundView0.setTag(null);
        this.rightArrow = (ImageView) bindings[4];
        this.rightText = (TextView) bindings[6];
        this.upDivide = (View) bindings[1];
        // Registers this binding with the root view so the library can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upDivide, 1);
        sViewsWithIds.put(R.id.itemLayout, 2);
        sViewsWithIds.put(R.id.leftText, 3);
        sViewsWithIds.put(R.id.rightArrow, 4);
        sViewsWithIds.put(R.id.arrowLeftText, 5);
        sViewsWithIds.put(R.id.rightText, 6);
        sViewsWithIds.put(R.id.bottomDivide, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees
     * either 1 or 0.
     */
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

    /**
     * Nothing is observed, so the switch has only a default and every change is reported as not
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemViewTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemViewTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemViewTextBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_view_text, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemViewTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemViewTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_view_text, null, false), bindingComponent);
    }

    public static DaltaviaItemViewTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Example: a view inflated from this layout and never bound carries the marker and gets a new
     * binding. A view passed in after binding has a null tag and throws a message ending in null.
     */
    public static DaltaviaItemViewTextBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/daltavia_item_view_text_0".equals(view.getTag())) {
            return new DaltaviaItemViewTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
