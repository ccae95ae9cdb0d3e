/*
 * Exposes the views of daltavia_fragment_team as final fields, among them an XRefreshView, a
 * RecyclerView and a Loading widget. bind checks the root's layout tag. The constructor then maps
 * the tree into a 10-slot array, copies each slot into its field, and marks one pending rebind
 * through invalidateAll. With no variables or observables, each later rebind only resets
 * mDirtyFlags under the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Binding for daltavia_fragment_team. It caches nine id-bearing views and the root, and binds no
 * variables.
 */
public class DaltaviaFragmentTeamBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at start, so pending work is reported until executeBindings first clears it.
     */
    private long mDirtyFlags = -1;
    public final ImageView imgCreatTeam;
    public final RelativeLayout layoutNavi;
    public final LinearLayout layoutSearch;
    public final Loading loading;
    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView textDivider;
    public final TextView textDivider2;
    public final TextView txtSearch;
    public final XRefreshView xrefreshView;

    static {
        // Null tells mapBindings that no included layouts need separate bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, layout_navi maps to slot 1, so layoutNavi reads bindings[1]. Slot 0 is
        // never used here because the root always fills it.
        sViewsWithIds.put(R.id.layout_navi, 1);
        sViewsWithIds.put(R.id.img_creat_team, 2);
        sViewsWithIds.put(R.id.text_divider, 3);
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.txt_search, 5);
        sViewsWithIds.put(R.id.text_divider2, 6);
        sViewsWithIds.put(R.id.xrefreshView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }

    public DaltaviaFragmentTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // Size 10 is the root slot plus slots 1 to 9; a tenth id would need 11.
        bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgCreatTeam = (ImageView) bindings[2];
        this.layoutNavi = (RelativeLayout) bindings[1];
        this.layoutSearch = (LinearLayout) bindings[4];
        this.loading = (Loading) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag is nulled after mapping, so bind cannot match this view again and
        // would throw.
        this.rootLayout.setTag(null);
        // Casts follow the classes in the layout; a mismatch throws ClassCastException at
        // construction.
        this.recyclerView = (RecyclerView) bindings[8];
        this.textDivider = (TextView) bindings[3];
        this.textDivider2 = (TextView) bindings[6];
        this.txtSearch = (TextView) bindings[5];
        this.xrefreshView = (XRefreshView) bindings[7];
        // Stores the binding on the root through a keyed tag, which the nulled plain tag does not
        // affect.
        setRootTag(root);
        // Marks flag 1 and requests a rebind, which later only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the sole flag bit because the layout has no variables to track separately.
            this.mDirtyFlags = 1;
        }
        // Defers the actual pass to executePendingBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags completes the pass; there are no view properties to set.
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaFragmentTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates via DataBindingUtil with the default component and casts the result to this
        // class.
        return (DaltaviaFragmentTeamBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_team, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaFragmentTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaFragmentTeamBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_team, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaFragmentTeamBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no generated layout parameters; bind then validates
        // its tag.
        return bind(inflater.inflate(R.layout.daltavia_fragment_team, null, false));
    }

    public static DaltaviaFragmentTeamBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_fragment_team, null, false), bindingComponent);
    }

    public static DaltaviaFragmentTeamBinding bind(View view) {
        // Uses the default DataBindingComponent when none is passed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaFragmentTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's generated tag, so a null or foreign tag
        // fails.
        if ("layout/daltavia_fragment_team_0".equals(view.getTag())) {
            return new DaltaviaFragmentTeamBinding(bindingComponent, view);
        }
        // The message includes the tag that was found, which helps tell a wrong layout apart from
        // an already-bound root.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
