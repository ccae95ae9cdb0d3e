/*
 * Gives typed access to the views of daltavia_activity_gift_giving: a refresh container and scroll
 * view, avatar, amount and nickname texts, a list, a failure text and a loading view. Each inflate
 * or bind overload reaches the constructor, which reads all nine views from one mapped array and
 * then marks the binding dirty. A binding pass clears that mark without changing any view, because
 * the layout has no expressions.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import me.daltavia.R;

/**
 * Binding for daltavia_activity_gift_giving: nine id'd views under a RelativeLayout root, with no
 * variables or expressions.
 */
public class DaltaviaActivityGiftGivingBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings relies only on the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot. The nine ids use slots 1 to 9, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    public final ImageView daltaviaGivingAvatar;
    public final RelativeLayout daltaviaGivingAvatarLayout;
    public final Loading daltaviaGivingLoading;
    public final RecyclerView daltaviaGivingRecyclerView;
    public final SuperSwipeRefreshLayout daltaviaGivingRefreshView;
    public final NestedScrollView daltaviaGivingScrollView;
    public final TextView daltaviaGivingTextAmount;
    public final TextView daltaviaGivingTextFail;
    public final TextView daltaviaGivingTextNickname;

    static {
        // Filled once at class load and shared by every instance of this binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daltavia_giving_refresh_view, 1);
        sViewsWithIds.put(R.id.daltavia_giving_scroll_view, 2);
        sViewsWithIds.put(R.id.daltavia_giving_avatar_layout, 3);
        sViewsWithIds.put(R.id.daltavia_giving_avatar, 4);
        sViewsWithIds.put(R.id.daltavia_giving_text_amount, 5);
        sViewsWithIds.put(R.id.daltavia_giving_text_nickname, 6);
        sViewsWithIds.put(R.id.daltavia_giving_recycler_view, 7);
        sViewsWithIds.put(R.id.daltavia_giving_text_fail, 8);
        sViewsWithIds.put(R.id.daltavia_giving_loading, 9);
    }

    public DaltaviaActivityGiftGivingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered, so onFieldChange is never given anything to react
        // to.
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine ids. For example, R.id.daltavia_giving_refresh_view is
        // stored at bindings[1] and cast to SuperSwipeRefreshLayout below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Removes the layout marker tag from the root once it has been used to identify the
        // layout.
        this.mboundView0.setTag(null);
        // Each cast trusts the view type in the layout; a different type at that id throws
        // ClassCastException here.
        this.daltaviaGivingAvatar = ((ImageView) bindings[4]);
        this.daltaviaGivingAvatarLayout = ((RelativeLayout) bindings[3]);
        this.daltaviaGivingLoading = ((Loading) bindings[9]);
        this.daltaviaGivingRecyclerView = ((RecyclerView) bindings[7]);
        // SuperSwipeRefreshLayout comes from an outside library, so the layout's view at this id
        // must be that exact class or a subclass.
        this.daltaviaGivingRefreshView = ((SuperSwipeRefreshLayout) bindings[1]);
        this.daltaviaGivingScrollView = ((NestedScrollView) bindings[2]);
        this.daltaviaGivingTextAmount = ((TextView) bindings[5]);
        this.daltaviaGivingTextFail = ((TextView) bindings[8]);
        this.daltaviaGivingTextNickname = ((TextView) bindings[6]);
        // Saves this binding on the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit under the lock shared with hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags; with no expressions, nothing else happens in a pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Its initial -1 is assigned before the constructor body, then replaced by invalidateAll's 1.
     */
    private long mDirtyFlags = -1L;

    public static DaltaviaActivityGiftGivingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent on to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityGiftGivingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the new root view.
        return (DaltaviaActivityGiftGivingBinding) DataBindingUtil.<DaltaviaActivityGiftGivingBinding>inflate(inflater, R.layout.daltavia_activity_gift_giving, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaActivityGiftGivingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityGiftGivingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no LayoutParams from its XML attributes.
        return bind(inflater.inflate(R.layout.daltavia_activity_gift_giving, null, false), bindingComponent);
    }

    public static DaltaviaActivityGiftGivingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityGiftGivingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag makes this throw, with the tag it found in the
        // message.
        if (!"layout/daltavia_activity_gift_giving_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityGiftGivingBinding(bindingComponent, view);
    }
}
