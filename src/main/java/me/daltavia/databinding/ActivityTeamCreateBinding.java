/*
 * Binds the team-creation screen's views to typed public fields, so callers can use them without
 * looking each view up. The static table gives each view id a slot in an array. The constructor
 * fills that array in one mapBindings pass over the inflated tree and casts each slot to its
 * field. The static inflate and bind overloads are the only ways shown to build an instance, and
 * each one ends in the constructor. The layout declares no variables, so the dirty flag only
 * records whether a rebind is pending, and executeBindings just clears it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavik.view.BlockListView;
import com.daltavia.view.Loading;
import com.daltavia.view.TitleBar;

import me.daltavia.R;

public class ActivityTeamCreateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ten ids take slots 1 to 10, and each number
        // must match the index read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.img_team_avatar, 2);
        sViewsWithIds.put(R.id.img_add_team_avatar, 3);
        sViewsWithIds.put(R.id.edit_team_name, 4);
        sViewsWithIds.put(R.id.edit_team_desc, 5);
        sViewsWithIds.put(R.id.list_location, 6);
        sViewsWithIds.put(R.id.img_public, 7);
        sViewsWithIds.put(R.id.img_private, 8);
        sViewsWithIds.put(R.id.btn_commit, 9);
        sViewsWithIds.put(R.id.loading, 10);
    }

    public final Button btnCommit;
    public final EditText editTeamDesc;
    public final EditText editTeamName;
    public final ImageView imgAddTeamAvatar;
    public final ImageView imgPrivate;
    public final ImageView imgPublic;
    public final ImageView imgTeamAvatar;
    public final BlockListView listLocation;
    public final Loading loading;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final TitleBar titleBar;

    public ActivityTeamCreateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // Starts with all 64 bits set; the invalidateAll call at the end of the constructor
        // narrows this to bit 0 before any binding runs.
        this.mDirtyFlags = -1L;
        // The length 11 is the ten id slots plus slot 0 for the root; a slot whose view is never
        // found keeps the array default of null, and so does its field.
        bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCommit = (Button)bindings[9];
        this.editTeamDesc = (EditText)bindings[5];
        this.editTeamName = (EditText)bindings[4];
        this.imgAddTeamAvatar = (ImageView)bindings[3];
        this.imgPrivate = (ImageView)bindings[8];
        this.imgPublic = (ImageView)bindings[7];
        this.imgTeamAvatar = (ImageView)bindings[2];
        this.listLocation = (BlockListView)bindings[6];
        this.loading = (Loading)bindings[10];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the layout marker tag that bind() checks, after mapping has used it, so a later
        // bind() on this same root fails that check.
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBar)bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use because there are no variables; requestRebind then
                // schedules executeBindings.
                this.mDirtyFlags = 1L;
            }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Returns true from construction until executeBindings first runs, and again after
                // each invalidateAll.
                return this.mDirtyFlags != 0L;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that the layout accepted no variable.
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
                this.mDirtyFlags = 0L;
            }
    }

    public static ActivityTeamCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ActivityTeamCreateBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Going through DataBindingUtil lets the new tree be added to root when attachToRoot is
        // true.
        return (ActivityTeamCreateBinding)DataBindingUtil.inflate(inflater, R.layout.activity_team_create, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeamCreateBinding inflate(LayoutInflater inflater) {
        return ActivityTeamCreateBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamCreateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, layout params from a container are not applied, and the result still
        // passes through bind's tag check.
        return ActivityTeamCreateBinding.bind(inflater.inflate(R.layout.activity_team_create, null, false), bindingComponent);
    }

    public static ActivityTeamCreateBinding bind(View view) {
        return ActivityTeamCreateBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamCreateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from activity_team_create is rejected, including one with no tag;
        // for example, a null tag produces the message "view tag isn't correct on view:null".
        if(! "layout/activity_team_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new ActivityTeamCreateBinding(bindingComponent, view);
    }
}
