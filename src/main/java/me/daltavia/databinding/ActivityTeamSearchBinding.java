/*
 * Wires the team search screen's views into typed fields: three LinearLayouts, an EditText, two
 * ImageViews, two RecyclerViews and a divider TextView. A static table assigns each id a slot, the
 * constructor reads them all in one mapBindings pass over a ten-slot array and casts each slot,
 * and the inflate and bind overloads are how callers obtain an instance. Unlike the other screens,
 * the root here is a LinearLayout. No variables are declared, so the dirty flag only records
 * whether executeBindings has yet to run.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ActivityTeamSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 9, and slot 0 is the root; the two RecyclerViews take separate slots
        // 7 and 9.
        sViewsWithIds.put(R.id.layout_edit, 1);
        sViewsWithIds.put(R.id.img_left, 2);
        sViewsWithIds.put(R.id.edit_team, 3);
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.img_search, 5);
        sViewsWithIds.put(R.id.layout_keyword, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.text_divider, 8);
        sViewsWithIds.put(R.id.recyclerView2, 9);
    }

    public final EditText editTeam;
    public final ImageView imgLeft;
    public final ImageView imgSearch;
    public final LinearLayout layoutEdit;
    public final LinearLayout layoutKeyword;
    public final LinearLayout layoutSearch;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;
    public final TextView textDivider;

    public ActivityTeamSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // All bits set at first; invalidateAll at the end of the constructor replaces this with
        // 1L.
        this.mDirtyFlags = -1L;
        // Ten slots: nine ids plus slot 0; a cast to the wrong type below would throw
        // ClassCastException if a view's class in the layout changed.
        bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.editTeam = (EditText)bindings[3];
        this.imgLeft = (ImageView)bindings[2];
        this.imgSearch = (ImageView)bindings[5];
        this.layoutEdit = (LinearLayout)bindings[1];
        this.layoutKeyword = (LinearLayout)bindings[6];
        this.layoutSearch = (LinearLayout)bindings[4];
        // Slot 0 is cast to LinearLayout because this layout's root is one; a different root type
        // would make this cast throw.
        this.mboundView0 = (LinearLayout)bindings[0];
        // Drops the layout tag once mapping is done, so bind() on this root will not succeed a
        // second time.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView)bindings[7];
        this.recyclerView2 = (RecyclerView)bindings[9];
        this.textDivider = (TextView)bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, bit 0 is the only flag; requestRebind schedules
                // executeBindings, which clears it.
                this.mDirtyFlags = 1L;
            }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Stays true after construction until executeBindings runs.
                return this.mDirtyFlags != 0L;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                long dirtyFlags = this.mDirtyFlags;
                // Reset under the same lock that invalidateAll uses; there is nothing to bind with
                // the value.
                this.mDirtyFlags = 0L;
            }
    }

    public static ActivityTeamSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityTeamSearchBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the base binding type for this layout id, so the cast recovers
        // this class.
        return (ActivityTeamSearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_team_search, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeamSearchBinding inflate(LayoutInflater inflater) {
        return ActivityTeamSearchBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then lets bind verify the tag and
        // construct.
        return ActivityTeamSearchBinding.bind(inflater.inflate(R.layout.activity_team_search, null, false), bindingComponent);
    }

    public static ActivityTeamSearchBinding bind(View view) {
        return ActivityTeamSearchBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view from any other layout or with no tag; the message shows the tag that
        // was found, for example "view tag isn't correct on view:null".
        if(! "layout/activity_team_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityTeamSearchBinding(bindingComponent, view);
    }
}
