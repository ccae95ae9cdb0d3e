/*
 * Binds the views of the daltavia_view_msg_sidebar layout, six of them found by id plus the root,
 * to typed fields. Every factory funnels into the constructor, where mapBindings fills a
 * seven-slot array and each field is cast from its slot. The tag check in bind guards the entry
 * point. The binding holds no variables, so its dirty-flag methods only set, test and clear one
 * pending-rebind flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaViewMsgSidebarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 6 in the order listed. For example, R.id.txtRoseCount goes to 6, so
     * txtRoseCount is read from bindings[6]. The constructor's count of 7 covers these six plus
     * slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.txtNick, 3);
        sViewsWithIds.put(R.id.txtToNick, 4);
        sViewsWithIds.put(R.id.iconRose, 5);
        sViewsWithIds.put(R.id.txtRoseCount, 6);
    }

    // views
    public final RelativeLayout content;
    @NonNull
    public final ImageView iconRose;
    @NonNull
    public final ImageView imgAvatar;
    /**
     * The root of the tree, taken from slot 0; it is kept private, and its string tag is cleared
     * at construction.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtNick;
    @NonNull
    public final TextView txtRoseCount;
    @NonNull
    public final TextView txtToNick;
    /**
     * Starts with all bits set, so the binding counts as pending from creation; invalidateAll
     * narrows it to 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewMsgSidebarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root goes to slot 0 and each id in sViewsWithIds to its mapped slot; 7 must stay
        // greater than the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Every cast must match the view class at that slot; content must be a RelativeLayout, for
        // instance, or construction throws ClassCastException.
        this.content = (RelativeLayout) bindings[1];
        this.iconRose = (ImageView) bindings[5];
        this.imgAvatar = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's string tag means a second bind() on the same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.txtNick = (TextView) bindings[3];
        this.txtRoseCount = (TextView) bindings[6];
        this.txtToNick = (TextView) bindings[4];
        setRootTag(root);
        // Leaves one rebind pending; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so that readers of the long never see a partial value.
            mDirtyFlags = 1L;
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
        // No variable id is accepted; every call returns false and stores nothing.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the flag atomically with the read; no view is updated from the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewMsgSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewMsgSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewMsgSidebarBinding>inflate(inflater, R.layout.daltavia_view_msg_sidebar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewMsgSidebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewMsgSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes the root through bind so its tag
        // is verified.
        return bind(inflater.inflate(R.layout.daltavia_view_msg_sidebar, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewMsgSidebarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewMsgSidebarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws here with its tag in the
        // message.
        if (!"layout/daltavia_view_msg_sidebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewMsgSidebarBinding(bindingComponent, view);
    }

}
