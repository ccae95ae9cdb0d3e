/*
 * Binds a daltavia_item_team_request row, giving typed access to ten id-bearing views, including
 * the agree and refuse buttons, plus the root RelativeLayout in the public field root.
 * Construction maps the hierarchy once, clears the root's layout tag, registers the binding on the
 * root and schedules a rebind. The dirty flag is the only mutable state and, with no variables
 * declared, rebinds only clear it.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_item_team_request; exposes the request row views and declares no data
 * variables.
 */
public class DaltaviaItemTeamRequestBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: layout_team is slot 1, cast to RelativeLayout for layoutTeam; btn_agree is slot
        // 6, cast to Button for btnAgree.
        sViewsWithIds.put(R.id.layout_team, 1);
        sViewsWithIds.put(R.id.img_avatar, 2);
        sViewsWithIds.put(R.id.text_invite_desc, 3);
        sViewsWithIds.put(R.id.text_team_name, 4);
        sViewsWithIds.put(R.id.layout_btn, 5);
        sViewsWithIds.put(R.id.btn_agree, 6);
        sViewsWithIds.put(R.id.btn_refuse, 7);
        sViewsWithIds.put(R.id.layout_team_status, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.text_join_team_status, 10);
    }
    /**
     * Nonzero means a rebind is pending; the constructor leaves it at 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final Button btnAgree;
    public final Button btnRefuse;
    public final TextView divider;
    public final ImageView imgAvatar;
    public final RelativeLayout layoutBtn;
    public final RelativeLayout layoutTeam;
    public final RelativeLayout layoutTeamStatus;
    public final RelativeLayout root;
    public final TextView textInviteDesc;
    public final TextView textJoinTeamStatus;
    public final TextView textTeamName;

    public DaltaviaItemTeamRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: ten mapped ids and the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnAgree = (Button) bindings[6];
        this.btnRefuse = (Button) bindings[7];
        this.divider = (TextView) bindings[9];
        this.imgAvatar = (ImageView) bindings[2];
        this.layoutBtn = (RelativeLayout) bindings[5];
        this.layoutTeam = (RelativeLayout) bindings[1];
        this.layoutTeamStatus = (RelativeLayout) bindings[8];
        // this.root names the field, which receives the root view from slot 0; the constructor
        // parameter of the same name shadows it everywhere else in this method.
        this.root = (RelativeLayout) bindings[0];
        // Clearing the layout tag after mapBindings means a later bind on this view throws.
        this.root.setTag(null);
        this.textInviteDesc = (TextView) bindings[3];
        this.textJoinTeamStatus = (TextView) bindings[10];
        this.textTeamName = (TextView) bindings[4];
        // Here root is the View parameter, not the field, because the parameter shadows it; both
        // refer to the same view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock makes this write and the reset in executeBindings happen one at a time.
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
     * Returns false for any id; no variable exists in this layout to accept it.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DaltaviaItemTeamRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate daltavia_item_team_request into the given parent and return the
     * cast binding.
     */
    public static DaltaviaItemTeamRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemTeamRequestBinding)DataBindingUtil.<DaltaviaItemTeamRequestBinding>inflate(inflater, R.layout.daltavia_item_team_request, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemTeamRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaItemTeamRequestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_team_request, null, false), bindingComponent);
    }
    public static DaltaviaItemTeamRequestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the view has the tag "layout/daltavia_item_team_request_0".
     */
    public static DaltaviaItemTeamRequestBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails for any other tag, including null, and reports the tag found in the message.
        if (!"layout/daltavia_item_team_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemTeamRequestBinding(bindingComponent, view);
    }
}
