/*
 * Wraps an inflated daltavia_item_shared_history row, exposing six id-bearing children as public
 * fields and keeping the root LinearLayout private. The bind path checks the root's layout tag
 * before calling the constructor, which maps the hierarchy once, casts the array slots into fields
 * and schedules a rebind; with no variables, that rebind only clears the dirty flag.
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
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_item_shared_history; exposes its views as fields and declares no data
 * variables.
 */
public class DaltaviaItemSharedHistoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar id is stored under slot 1, so bindings[1] becomes the avatar ImageView; slots
        // 1 through 6 are filled the same way.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.seatView, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.gotRewardIcon, 5);
        sViewsWithIds.put(R.id.gotRewardText, 6);
    }
    /**
     * Zero means no rebind is pending; any nonzero value, including this initial all-ones word,
     * makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView avatar;
    public final TextView date;
    public final ImageView gotRewardIcon;
    public final TextView gotRewardText;
    private final LinearLayout mboundView0;
    public final TextView nickname;
    public final View seatView;

    public DaltaviaItemSharedHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, reached through its layout tag, plus the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.date = (TextView) bindings[4];
        this.gotRewardIcon = (ImageView) bindings[5];
        this.gotRewardText = (TextView) bindings[6];
        // The root is held in a private field, so callers reach it through getRoot() instead.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Done after mapBindings, which needs the tag to locate the root; afterwards bind() on
        // this view throws because the tag no longer matches.
        this.mboundView0.setTag(null);
        this.nickname = (TextView) bindings[3];
        this.seatView = (View) bindings[2];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it here.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do.
        return false;
    }

    /**
     * The empty switch matches the zero passed to super: nothing is observed, so false is always
     * returned and no change causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DaltaviaItemSharedHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemSharedHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemSharedHistoryBinding)DataBindingUtil.<DaltaviaItemSharedHistoryBinding>inflate(inflater, R.layout.daltavia_item_shared_history, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemSharedHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemSharedHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent, so the root's own layout attributes are not resolved against a
        // container; the result still goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.daltavia_item_shared_history, null, false), bindingComponent);
    }
    public static DaltaviaItemSharedHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view carries the tag
     * "layout/daltavia_item_shared_history_0".
     */
    public static DaltaviaItemSharedHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails this check too, since equals is called on the constant; the
        // message shows the tag found, possibly "null".
        if (!"layout/daltavia_item_shared_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemSharedHistoryBinding(bindingComponent, view);
    }
}
