/*
 * Gives the team invitation screen typed access to its views: a RelativeLayout with an image and a
 * text view, a radio group with two radio buttons, a divider, a search EditText, an XRecyclerView
 * and a Loading view. The constructor maps the inflated tree into an eleven-slot array through the
 * static id table, then casts each slot to its field. Callers get an instance from inflate or
 * bind, and bind refuses views that don't carry this layout's tag. No variables exist, so the
 * rebind methods only keep the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityTeamInviteBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 10, even for views nested inside others, so the
        // radio buttons at 5 and 6 can be reached directly and not only through rg at 4.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.leftImg, 2);
        sViewsWithIds.put(R.id.leftText, 3);
        sViewsWithIds.put(R.id.rg, 4);
        sViewsWithIds.put(R.id.rb_female, 5);
        sViewsWithIds.put(R.id.rb_male, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.edit_search, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    public final TextView divider;
    public final EditText editSearch;
    public final RelativeLayout layoutTitle;
    public final ImageView leftImg;
    public final TextView leftText;
    public final Loading loading;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final XRecyclerView recyclerView;
    public final RadioGroup rg;

    public ActivityTeamInviteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        this.mDirtyFlags = -1L;
        // 11 is the ten ids plus slot 0 for the root; for example, slot 9 becomes recyclerView and
        // slot 10 becomes loading.
        bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.divider = (TextView)bindings[7];
        this.editSearch = (EditText)bindings[8];
        this.layoutTitle = (RelativeLayout)bindings[1];
        this.leftImg = (ImageView)bindings[2];
        this.leftText = (TextView)bindings[3];
        this.loading = (Loading)bindings[10];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Removes the layout tag from the root after mapping, so passing the same view to bind()
        // again throws.
        this.mboundView0.setTag(null);
        this.rbFemale = (RadioButton)bindings[5];
        this.rbMale = (RadioButton)bindings[6];
        this.recyclerView = (XRecyclerView)bindings[9];
        this.rg = (RadioGroup)bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit means rebind everything; since nothing is bound, the
                // scheduled executeBindings only clears it.
                this.mDirtyFlags = 1L;
            }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Nonzero means executeBindings has not yet run since the last invalidation.
                return this.mDirtyFlags != 0L;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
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
                // Reset under lock to match invalidateAll, which sets the flag under the same
                // monitor.
                this.mDirtyFlags = 0L;
            }
    }

    public static ActivityTeamInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityTeamInviteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id selects this class inside DataBindingUtil; the result is cast back from
        // the common base type.
        return (ActivityTeamInviteBinding)DataBindingUtil.inflate(inflater, R.layout.activity_team_invite, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeamInviteBinding inflate(LayoutInflater inflater) {
        return ActivityTeamInviteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamInviteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached tree, which bind then tag-checks.
        return ActivityTeamInviteBinding.bind(inflater.inflate(R.layout.activity_team_invite, null, false), bindingComponent);
    }

    public static ActivityTeamInviteBinding bind(View view) {
        return ActivityTeamInviteBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or with a null tag, fails this check, and the message
        // includes the tag actually found.
        if(! "layout/activity_team_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityTeamInviteBinding(bindingComponent, view);
    }
}
