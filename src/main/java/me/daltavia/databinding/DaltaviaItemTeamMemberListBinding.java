/*
 * Binds a daltavia_item_team_member_list row, casting seven id-bearing descendants and the root
 * RelativeLayout to typed fields during construction. The bind factory checks the root's layout
 * tag before constructing; the constructor then walks the hierarchy, clears that tag and leaves
 * the binding marked dirty. With no variables, executeBindings has nothing to write and only
 * resets the dirty flag.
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

/**
 * Binding for daltavia_item_team_member_list; fields point at the member row views, and no data
 * variables are declared.
 */
public class DaltaviaItemTeamMemberListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Example: sexBg is slot 4 and becomes a RelativeLayout field, and sexIcon is slot 5 and
        // becomes an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.seat, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.sexBg, 4);
        sViewsWithIds.put(R.id.sexIcon, 5);
        sViewsWithIds.put(R.id.baseInfoText, 6);
        sViewsWithIds.put(R.id.manageButton, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    public final ImageView avatar;
    public final TextView baseInfoText;
    public final RelativeLayout itemLayout;
    public final RelativeLayout manageButton;
    public final TextView nickname;
    public final View seat;
    public final RelativeLayout sexBg;
    public final ImageView sexIcon;

    public DaltaviaItemTeamMemberListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, for the root plus the seven mapped ids; slot 0 is found through the layout
        // tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.baseInfoText = (TextView) bindings[6];
        this.itemLayout = (RelativeLayout) bindings[0];
        // Must follow mapBindings, which relies on the tag; once it is cleared, bind on this root
        // fails.
        this.itemLayout.setTag(null);
        this.manageButton = (RelativeLayout) bindings[7];
        this.nickname = (TextView) bindings[3];
        this.seat = (View) bindings[2];
        this.sexBg = (RelativeLayout) bindings[4];
        this.sexIcon = (ImageView) bindings[5];
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings.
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
        // True from construction or any invalidateAll until executeBindings resets the flag word
        // to zero.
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
     * Nothing is observed, so no local field id can arrive here and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock; no view is updated because no variables
        // exist.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DaltaviaItemTeamMemberListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemTeamMemberListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemTeamMemberListBinding)DataBindingUtil.<DaltaviaItemTeamMemberListBinding>inflate(inflater, R.layout.daltavia_item_team_member_list, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemTeamMemberListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemTeamMemberListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // inflater.inflate with no parent returns the layout's root itself, which bind then checks
        // and wraps.
        return bind(inflater.inflate(R.layout.daltavia_item_team_member_list, null, false), bindingComponent);
    }
    public static DaltaviaItemTeamMemberListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the tag is "layout/daltavia_item_team_member_list_0".
     */
    public static DaltaviaItemTeamMemberListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal tolerates a null tag, so untagged views reach the
        // exception.
        if (!"layout/daltavia_item_team_member_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamMemberListBinding(bindingComponent, view);
    }
}
