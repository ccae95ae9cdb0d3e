/*
 * Exposes the team detail screen's twelve tagged views as final typed fields: image views, text
 * views, two nested RelativeLayouts, a grid, a button and a Loading view. A static id-to-slot
 * table drives a single mapBindings pass in the constructor, and each slot of the resulting array
 * is then cast to its field. The inflate overloads end either in DataBindingUtil.inflate or in
 * bind, which checks the root's tag before constructing. With no variables declared, the dirty
 * flag only tells whether executeBindings still has to run, and that method only resets it.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityTeamDescribeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 12; if a number here changes, the matching cast must change too,
        // or the field gets another view, and a cast to a different view type throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_team_bg, 1);
        sViewsWithIds.put(R.id.mi_vavi_left_layout, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.img_edit, 4);
        sViewsWithIds.put(R.id.text_team_id, 5);
        sViewsWithIds.put(R.id.text_team_name, 6);
        sViewsWithIds.put(R.id.text_team_desc, 7);
        sViewsWithIds.put(R.id.text_team_female_num, 8);
        sViewsWithIds.put(R.id.griView, 9);
        sViewsWithIds.put(R.id.moreLayout, 10);
        sViewsWithIds.put(R.id.btn_commit, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }

    public final Button btnCommit;
    public final GridView griView;
    public final ImageView imgBack;
    public final ImageView imgEdit;
    public final ImageView imgTeamBg;
    public final Loading loading;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final RelativeLayout miVaviLeftLayout;
    public final RelativeLayout moreLayout;
    public final TextView textTeamDesc;
    public final TextView textTeamFemaleNum;
    public final TextView textTeamId;
    public final TextView textTeamName;

    public ActivityTeamDescribeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // -1L sets every bit; the invalidateAll call at the end of the constructor replaces it
        // with 1L.
        this.mDirtyFlags = -1L;
        // Thirteen slots: twelve ids plus slot 0, which holds the root RelativeLayout cast just
        // below.
        bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCommit = (Button)bindings[11];
        this.griView = (GridView)bindings[9];
        this.imgBack = (ImageView)bindings[3];
        this.imgEdit = (ImageView)bindings[4];
        this.imgTeamBg = (ImageView)bindings[1];
        this.loading = (Loading)bindings[12];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The layout tag is removed once it has been read, so the same root can't pass bind() a
        // second time.
        this.mboundView0.setTag(null);
        this.miVaviLeftLayout = (RelativeLayout)bindings[2];
        this.moreLayout = (RelativeLayout)bindings[10];
        this.textTeamDesc = (TextView)bindings[7];
        this.textTeamFemaleNum = (TextView)bindings[8];
        this.textTeamId = (TextView)bindings[5];
        this.textTeamName = (TextView)bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind, so hasPendingBindings reports true until
                // the scheduled executeBindings clears it.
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
        // Every variable id is refused, because this layout binds none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Reading and resetting happen under the same lock as invalidateAll, so an
                // invalidation can't slip in between the read and the reset; no expressions use
                // the value afterwards.
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }
    }

    public static ActivityTeamDescribeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityTeamDescribeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamDescribeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and returns it as the common
        // base type, hence the cast.
        return (ActivityTeamDescribeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_team_describe, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeamDescribeBinding inflate(LayoutInflater inflater) {
        return ActivityTeamDescribeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamDescribeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to confirm the tag
        // and build the instance.
        return ActivityTeamDescribeBinding.bind(inflater.inflate(R.layout.activity_team_describe, null, false), bindingComponent);
    }

    public static ActivityTeamDescribeBinding bind(View view) {
        return ActivityTeamDescribeBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamDescribeBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example, a view inflated from activity_team_member carries
        // "layout/activity_team_member_0" and is rejected here with a RuntimeException.
        if(! "layout/activity_team_describe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityTeamDescribeBinding(bindingComponent, view);
    }
}
