/*
 * Wraps the inflated dialog list layout and gives typed references to its title, close area,
 * refresh layout, recycler, the two Loading views, empty text and bottom button. The constructor
 * walks the view tree once into an 11-slot array, casts each slot into a final field, then marks
 * the binding dirty. The layout declares no variables or observables, so a rebind only clears the
 * dirty flag and never touches a view. The static inflate overloads either go through bind, which
 * checks the root's layout marker tag before constructing, or hand the layout id to
 * DataBindingUtil.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import me.daltavia.R;

/**
 * Binding for the daltavia_live_dialog_list_view layout; it declares no variables, so it only gives
 * typed access to the views listed in sViewsWithIds.
 */
public class DaltaviaLiveDialogListViewBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null here and fills slots only from the
     * root and the ids in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ten ids take
     * slots 1 to 10 and the constructor asks for 11 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.daltavia_dialog_list_layout, 1);
                sViewsWithIds.put(R.id.daltavia_dialog_list_title, 2);
                sViewsWithIds.put(R.id.daltavia_dialog_list_close, 3);
                sViewsWithIds.put(R.id.daltavia_dialog_list_refresh_layout, 4);
                sViewsWithIds.put(R.id.daltavia_dialog_list_recycler, 5);
                sViewsWithIds.put(R.id.daltavia_dailog_list_loading, 6);
                sViewsWithIds.put(R.id.daltavia_dialog_list_empty, 7);
                sViewsWithIds.put(R.id.daltavia_dialog_list_button_divider, 8);
                sViewsWithIds.put(R.id.daltavia_dialog_list_button, 9);
                sViewsWithIds.put(R.id.progressBar, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll. After that, only 0x1 or 0 is ever stored.
     */
    private long mDirtyFlags = -1L;

    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Two Loading views exist: this one in slot 10 and daltaviaDailogListLoading in slot 6, so
     * pick the right field when showing or hiding progress.
     */
    public final Loading progressBar;
    public final Loading daltaviaDailogListLoading;
    public final TextView daltaviaDialogListButton;
    public final View daltaviaDialogListButtonDivider;
    public final RelativeLayout daltaviaDialogListClose;
    public final TextView daltaviaDialogListEmpty;
    public final LinearLayout daltaviaDialogListLayout;
    public final RecyclerView daltaviaDialogListRecycler;
    public final SuperSwipeRefreshLayout daltaviaDialogListRefreshLayout;
    public final TextView daltaviaDialogListTitle;

    public DaltaviaLiveDialogListViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count must be one more than the highest index in sViewsWithIds. Adding a view
        // id means raising both together, or the cast below reads a missing slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag once mapping is done. Calling bind on this same root
        // again therefore fails the tag check.
        this.mboundView0.setTag(null);
        this.progressBar = (Loading) bindings[10];
        this.daltaviaDailogListLoading = (Loading) bindings[6];
        this.daltaviaDialogListButton = (TextView) bindings[9];
        this.daltaviaDialogListButtonDivider = (View) bindings[8];
        this.daltaviaDialogListClose = (RelativeLayout) bindings[3];
        this.daltaviaDialogListEmpty = (TextView) bindings[7];
        this.daltaviaDialogListLayout = (LinearLayout) bindings[1];
        this.daltaviaDialogListRecycler = (RecyclerView) bindings[5];
        this.daltaviaDialogListRefreshLayout = (SuperSwipeRefreshLayout) bindings[4];
        this.daltaviaDialogListTitle = (TextView) bindings[2];
        // Stores this binding on the root under the data binding key, so DataBindingUtil can later
        // find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately. Any
                // nonzero value reads as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        // hasPendingBindings stays true until that run clears the flag.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false, meaning nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Uses the same lock as invalidateAll, so reading and zeroing the flags happens as one
        // step. An invalidate that arrives afterwards sets the bit again and requests a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaLiveDialogListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaLiveDialogListViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached root. bind then checks its tag
        // and throws if the inflated view is not this layout.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_live_dialog_list_view, null, false), bindingComponent);
    }
    public static DaltaviaLiveDialogListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaLiveDialogListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, and this cast relies on
        // that id mapping to this class.
        return (DaltaviaLiveDialogListViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_live_dialog_list_view, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaLiveDialogListViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaLiveDialogListViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is the layout name with a _0 suffix. A view from another layout, or a
        // root whose tag was already cleared by this constructor, ends in the RuntimeException.
        if (!"layout/daltavia_live_dialog_list_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaLiveDialogListViewBinding(bindingComponent, view);
    }
}
