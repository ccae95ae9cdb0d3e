/*
 * Binds the team member list screen's five tagged views, a TitleBar, an XRefreshView wrapping a
 * RecyclerView, an empty-data text and a Loading view, to typed fields. The constructor runs one
 * mapBindings pass with a six-slot array built from the static id table and casts each slot.
 * Instances come only from the inflate and bind overloads, which all finish in the constructor
 * after a tag check or a DataBindingUtil call. The layout has no variables, so the dirty flag only
 * tracks a pending, empty rebind.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daltavia.view.Loading;
import com.daltavia.view.TitleBar;

import me.daltavia.R;

public class ActivityTeamMemberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 hold the ids, and slot 0 is left for the root; these numbers must match the
        // indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.xRefreshView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.emptyData, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public final TextView emptyData;
    public final Loading loading;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public final XRefreshView xRefreshView;

    public ActivityTeamMemberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        this.mDirtyFlags = -1L;
        // Six slots: five ids plus the root in slot 0. For example, emptyData reads slot 4 and
        // loading reads slot 5.
        bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.emptyData = (TextView)bindings[4];
        this.loading = (Loading)bindings[5];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clearing the root's layout tag after mapping makes a second bind() on it fail the tag
        // check.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView)bindings[3];
        this.titleBar = (TitleBar)bindings[1];
        this.xRefreshView = (XRefreshView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 dirty under lock; requestRebind then schedules executeBindings to
                // clear it.
                this.mDirtyFlags = 1L;
            }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return this.mDirtyFlags != 0L;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                // Taken and reset atomically under the lock; no expressions follow, so the value
                // goes unused.
                this.mDirtyFlags = 0L;
            }
    }

    public static ActivityTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityTeamMemberBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTeamMemberBinding)DataBindingUtil.inflate(inflater, R.layout.activity_team_member, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeamMemberBinding inflate(LayoutInflater inflater) {
        return ActivityTeamMemberBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then hands the root to bind for the tag check and
        // construction.
        return ActivityTeamMemberBinding.bind(inflater.inflate(R.layout.activity_team_member, null, false), bindingComponent);
    }

    public static ActivityTeamMemberBinding bind(View view) {
        return ActivityTeamMemberBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects roots not inflated from activity_team_member; a null tag fails too, since equals
        // on the literal tolerates null.
        if(! "layout/activity_team_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityTeamMemberBinding(bindingComponent, view);
    }
}
