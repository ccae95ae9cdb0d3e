/*
 * Binds a team-member row and exposes its member container, avatar image and two text views. The
 * static table assigns each view ID a slot, and mapBindings fills a five-slot array that the
 * constructor copies into typed fields before it schedules a rebind. No variables or observables
 * are declared, so a rebind only clears the dirty flag.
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

public class DaltaviaItemTeamMembersBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the four IDs take slots 1 to 4 in the order listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMember, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.textNickname, 3);
        sViewsWithIds.put(R.id.textRole, 4);
    }
    public final ImageView imgAvatar;
    public final LinearLayout layoutMember;
    private final LinearLayout mboundView0;
    public final TextView textNickname;
    public final TextView textRole;
    /**
     * Starts with all bits set; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemTeamMembersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four IDs. The fields below are assigned by slot rather than in
        // field order, so imgAvatar reads bindings[2] and layoutMember reads bindings[1].
        // Reordering the table above without updating these indexes would make the casts fail or
        // pick the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgAvatar = (ImageView) bindings[2];
        this.layoutMember = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that bind verified; setRootTag then holds the link from the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.textNickname = (TextView) bindings[3];
        this.textRole = (TextView) bindings[4];
        setRootTag(root);
        // Flags a pending rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so the flag is updated under the same lock that hasPendingBindings and
        // executeBindings use.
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
        // The layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never signals a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind only resets the flag to 0, because no values are bound into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemTeamMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemTeamMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout params, and the row is attached to it only when attachToRoot
        // is true.
        return DataBindingUtil.<DaltaviaItemTeamMembersBinding>inflate(inflater, R.layout.daltavia_item_team_members, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemTeamMembersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemTeamMembersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind, so the tag check applies on this path too.
        return bind(inflater.inflate(R.layout.daltavia_item_team_members, null, false), bindingComponent);
    }

    public static DaltaviaItemTeamMembersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemTeamMembersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the tag is missing or belongs to a different layout, and the message names
        // the tag it found.
        if (!"layout/daltavia_item_team_members_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamMembersBinding(bindingComponent, view);
    }
}
