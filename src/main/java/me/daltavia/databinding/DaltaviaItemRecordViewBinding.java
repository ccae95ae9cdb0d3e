/*
 * Wraps one inflated daltavia_item_record_view hierarchy, exposing its eleven id-bearing children
 * and the root RelativeLayout as typed final fields. The constructor walks the hierarchy once with
 * mapBindings, casts each slot of the resulting array into its field, then marks the binding
 * dirty; bind checks the root's layout tag before calling it. The dirty-flag word is the only
 * mutable state: invalidateAll sets it, executeBindings clears it under the same lock, and since
 * no variables or observed fields exist, a rebind changes no view.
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

import com.github.lzyzsd.circleprogress.DonutProgress;

import me.daltavia.R;

/**
 * Binding for the daltavia_item_record_view layout: holds typed references to its views and declares
 * no data variables, so it binds nothing on its own.
 */
public class DaltaviaItemRecordViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root,
     * which mapBindings finds by its layout tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id daltavia_love_record_item_date lands in bindings[1], which the
        // constructor casts to TextView for daltaviaLoveRecordItemDate.
        sViewsWithIds.put(R.id.daltavia_love_record_item_date, 1);
        sViewsWithIds.put(R.id.daltavia_love_record_item_avatar, 2);
        sViewsWithIds.put(R.id.daltavia_love_record_item_nickname, 3);
        sViewsWithIds.put(R.id.daltavia_love_record_item_vip, 4);
        sViewsWithIds.put(R.id.middle_view, 5);
        sViewsWithIds.put(R.id.daltavia_love_record_item_age, 6);
        sViewsWithIds.put(R.id.daltavia_love_record_item_height, 7);
        sViewsWithIds.put(R.id.daltavia_love_record_item_home, 8);
        sViewsWithIds.put(R.id.daltavia_love_live_item_play, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.daltavia_love_record_item_time, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x1;
     * zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    public final View middleView;
    public final DonutProgress progress;
    public final ImageView daltaviaLoveLiveItemPlay;
    public final TextView daltaviaLoveRecordItemAge;
    public final ImageView daltaviaLoveRecordItemAvatar;
    public final TextView daltaviaLoveRecordItemDate;
    public final TextView daltaviaLoveRecordItemHeight;
    public final TextView daltaviaLoveRecordItemHome;
    public final RelativeLayout daltaviaLoveRecordItemLayout;
    public final TextView daltaviaLoveRecordItemNickname;
    public final TextView daltaviaLoveRecordItemTime;
    public final ImageView daltaviaLoveRecordItemVip;

    public DaltaviaItemRecordViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers slot 0 plus the eleven ids above; if a view in the layout has a type
        // other than its field's, construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.middleView = (View) bindings[5];
        this.progress = (DonutProgress) bindings[10];
        this.daltaviaLoveLiveItemPlay = (ImageView) bindings[9];
        this.daltaviaLoveRecordItemAge = (TextView) bindings[6];
        this.daltaviaLoveRecordItemAvatar = (ImageView) bindings[2];
        this.daltaviaLoveRecordItemDate = (TextView) bindings[1];
        this.daltaviaLoveRecordItemHeight = (TextView) bindings[7];
        this.daltaviaLoveRecordItemHome = (TextView) bindings[8];
        this.daltaviaLoveRecordItemLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag only after mapBindings has read it; as a result a second bind() on
        // this same root fails the tag check and throws.
        this.daltaviaLoveRecordItemLayout.setTag(null);
        this.daltaviaLoveRecordItemNickname = (TextView) bindings[3];
        this.daltaviaLoveRecordItemTime = (TextView) bindings[11];
        this.daltaviaLoveRecordItemVip = (ImageView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id because the layout declares no variables, telling the caller the
     * variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and resets the flags under the lock; with no variables there is nothing to write to
     * the views, so running it only ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DaltaviaItemRecordViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemRecordViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemRecordViewBinding)DataBindingUtil.<DaltaviaItemRecordViewBinding>inflate(inflater, R.layout.daltavia_item_record_view, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemRecordViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemRecordViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_record_view, null, false), bindingComponent);
    }
    public static DaltaviaItemRecordViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view was not inflated from this layout, which the tag
     * "layout/daltavia_item_record_view_0" identifies.
     */
    public static DaltaviaItemRecordViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The constant goes first in equals, so a view with no tag yields false and this exception
        // instead of a NullPointerException; the message shows the actual tag, possibly "null".
        if (!"layout/daltavia_item_record_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemRecordViewBinding(bindingComponent, view);
    }
}
