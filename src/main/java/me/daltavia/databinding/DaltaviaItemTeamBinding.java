/*
 * Binds a daltavia_item_team row: the constructor resolves twelve id-bearing descendants plus the
 * root LinearLayout into typed final fields in a single mapBindings walk. A dirty-flag word
 * guarded by this binding's lock is set by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports whether it is set. No variables or observed fields exist, so a rebind
 * never changes a view; this class writes no content to the views it exposes.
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
 * Binding for daltavia_item_team; gives typed access to the team row views and has no data variables.
 */
public class DaltaviaItemTeamBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: text_divider takes slot 1 and is cast to TextView, while layout_team takes slot
        // 2 and is cast to RelativeLayout.
        sViewsWithIds.put(R.id.text_divider, 1);
        sViewsWithIds.put(R.id.layout_team, 2);
        sViewsWithIds.put(R.id.layout_team_avatar, 3);
        sViewsWithIds.put(R.id.img_team_avatar, 4);
        sViewsWithIds.put(R.id.text_item_unread, 5);
        sViewsWithIds.put(R.id.layout_team_name, 6);
        sViewsWithIds.put(R.id.text_team_name, 7);
        sViewsWithIds.put(R.id.text_team_role, 8);
        sViewsWithIds.put(R.id.text_team_desc, 9);
        sViewsWithIds.put(R.id.text_team_owner_info, 10);
        sViewsWithIds.put(R.id.text_team_location, 11);
        sViewsWithIds.put(R.id.text_team_count, 12);
    }
    /**
     * Holds a single bit once constructed; executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView imgTeamAvatar;
    public final LinearLayout layoutItem;
    public final RelativeLayout layoutTeam;
    public final RelativeLayout layoutTeamAvatar;
    public final LinearLayout layoutTeamName;
    public final TextView textDivider;
    public final TextView textItemUnread;
    public final TextView textTeamCount;
    public final TextView textTeamDesc;
    public final TextView textTeamLocation;
    public final TextView textTeamName;
    public final TextView textTeamOwnerInfo;
    public final TextView textTeamRole;

    public DaltaviaItemTeamBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to track, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Thirteen slots: the twelve mapped ids plus the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgTeamAvatar = (ImageView) bindings[4];
        this.layoutItem = (LinearLayout) bindings[0];
        // Removing the root's layout tag here means this view cannot be passed to bind again
        // without throwing.
        this.layoutItem.setTag(null);
        this.layoutTeam = (RelativeLayout) bindings[2];
        this.layoutTeamAvatar = (RelativeLayout) bindings[3];
        this.layoutTeamName = (LinearLayout) bindings[6];
        this.textDivider = (TextView) bindings[1];
        this.textItemUnread = (TextView) bindings[5];
        this.textTeamCount = (TextView) bindings[12];
        this.textTeamDesc = (TextView) bindings[9];
        this.textTeamLocation = (TextView) bindings[11];
        this.textTeamName = (TextView) bindings[7];
        this.textTeamOwnerInfo = (TextView) bindings[10];
        this.textTeamRole = (TextView) bindings[8];
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings returns true until the first
        // executeBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes 1 regardless of the prior value; the lock keeps this write from interleaving with
        // the read-and-reset in executeBindings.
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
     * Rejects every variable id with false, since this layout declares none.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen as one step under the lock, so a concurrent invalidateAll either
        // lands before the copy or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DaltaviaItemTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into the parent and returns its binding; with
     * attachToRoot false the parent is still used for the root's layout params.
     */
    public static DaltaviaItemTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemTeamBinding)DataBindingUtil.<DaltaviaItemTeamBinding>inflate(inflater, R.layout.daltavia_item_team, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemTeamBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_team, null, false), bindingComponent);
    }
    public static DaltaviaItemTeamBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException if the tag is not "layout/daltavia_item_team_0", meaning the view came
     * from another layout.
     */
    public static DaltaviaItemTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing from the constant side lets a tagless view reach the exception rather than
        // fail on a null tag.
        if (!"layout/daltavia_item_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamBinding(bindingComponent, view);
    }
}
