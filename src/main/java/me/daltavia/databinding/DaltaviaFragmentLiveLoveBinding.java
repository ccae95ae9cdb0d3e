/*
 * Gives typed access to the views of daltavia_fragment_live_love: two RecyclerView fields, a
 * NestedScrollView, several LinearLayout and ImageView rows, and a Loading widget. Each static
 * factory inflates or accepts a root and ends in the constructor, which walks the tree once
 * through mapBindings and keeps each view in a final field. The binding never writes to those
 * views. Its rebind cycle only moves mDirtyFlags from pending to clear, under the instance lock
 * that invalidateAll, hasPendingBindings and executeBindings share.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

/**
 * Binding for daltavia_fragment_live_love. It only caches fifteen id-bearing views and the root,
 * since the layout has no variables.
 */
public class DaltaviaFragmentLiveLoveBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 means all bits are set; hasPendingBindings is therefore true even before the
     * constructor finishes.
     */
    private long mDirtyFlags = -1;
    public final TextView btnRefresh;
    public final LinearLayout emptyDataLayout;
    public final ImageView imgLiveLoveMore;
    public final ImageView imgLiveRecordMore;
    public final LinearLayout layoutLiveLoveMore;
    public final LinearLayout layoutLiveRecordMore;
    private final RelativeLayout rootLayout;
    public final Loading progressBar;
    public final TextView txtNoData;
    public final NestedScrollView daltaviaLoveLayout;
    public final RecyclerView daltaviaLoveLiveLayout;
    public final LinearLayout daltaviaLoveLiveRecord;
    public final TextView daltaviaLoveLiveTitle;
    public final RelativeLayout daltaviaLoveLiveTitleLayout;
    public final RecyclerView daltaviaLoveRecordLayout;
    public final TextView daltaviaLoveRecordTitle;

    static {
        // The layout declares no included sub-layouts, so mapBindings receives null and resolves
        // only the ids listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 15 are indices into the mapBindings array, and slot 0 stays for the
        // root. For example, R.id.btn_refresh maps to 14, so btnRefresh is read from bindings[14].
        sViewsWithIds.put(R.id.daltavia_love_layout, 1);
        sViewsWithIds.put(R.id.daltavia_love_live_title_layout, 2);
        sViewsWithIds.put(R.id.daltavia_love_live_title, 3);
        sViewsWithIds.put(R.id.layout_live_love_more, 4);
        sViewsWithIds.put(R.id.img_live_love_more, 5);
        sViewsWithIds.put(R.id.daltavia_love_live_layout, 6);
        sViewsWithIds.put(R.id.daltavia_love_live_record, 7);
        sViewsWithIds.put(R.id.daltavia_love_record_title, 8);
        sViewsWithIds.put(R.id.layout_live_record_more, 9);
        sViewsWithIds.put(R.id.img_live_record_more, 10);
        sViewsWithIds.put(R.id.daltavia_love_record_layout, 11);
        sViewsWithIds.put(R.id.empty_data_layout, 12);
        sViewsWithIds.put(R.id.txt_no_data, 13);
        sViewsWithIds.put(R.id.btn_refresh, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }

    public DaltaviaFragmentLiveLoveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // 16 covers slot 0 plus slots 1 to 15, so it must rise with any new entry in
        // sViewsWithIds.
        bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnRefresh = (TextView) bindings[14];
        this.emptyDataLayout = (LinearLayout) bindings[12];
        this.imgLiveLoveMore = (ImageView) bindings[5];
        this.imgLiveRecordMore = (ImageView) bindings[10];
        this.layoutLiveLoveMore = (LinearLayout) bindings[4];
        this.layoutLiveRecordMore = (LinearLayout) bindings[9];
        // bindings[0] is the root view itself, so nulling its tag on the next line removes the
        // string that bind compared against.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Loading is a custom view class; if the layout element with this id is another class,
        // this cast throws during construction.
        this.progressBar = (Loading) bindings[15];
        this.txtNoData = (TextView) bindings[13];
        this.daltaviaLoveLayout = (NestedScrollView) bindings[1];
        this.daltaviaLoveLiveLayout = (RecyclerView) bindings[6];
        this.daltaviaLoveLiveRecord = (LinearLayout) bindings[7];
        this.daltaviaLoveLiveTitle = (TextView) bindings[3];
        this.daltaviaLoveLiveTitleLayout = (RelativeLayout) bindings[2];
        this.daltaviaLoveRecordLayout = (RecyclerView) bindings[11];
        this.daltaviaLoveRecordTitle = (TextView) bindings[8];
        // Links the binding to the root under a keyed tag, so DataBindingUtil lookups on this view
        // return this instance.
        setRootTag(root);
        // Leaves one rebind pending. Since executeBindings writes nothing, that first pass only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs because 1 is the only flag bit this binding ever uses.
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executePendingBindings; nothing is bound on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the initial -1 or after invalidateAll, and false only once executeBindings
            // has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids belong to this layout, so every call returns false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor received 0 local fields, so no observable is ever registered and
        // changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so that an invalidateAll racing on another thread is either
            // seen before the reset or sets the flag again after it.
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaFragmentLiveLoveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate attaches the tree to root only when attachToRoot is true. The
        // cast relies on the layout resolving to this binding class.
        return (DaltaviaFragmentLiveLoveBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_live_love, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaFragmentLiveLoveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaFragmentLiveLoveBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_fragment_live_love, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaFragmentLiveLoveBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, then checked through bind like any externally
        // supplied view.
        return bind(inflater.inflate(R.layout.daltavia_fragment_live_love, null, false));
    }

    public static DaltaviaFragmentLiveLoveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_fragment_live_love, null, false), bindingComponent);
    }

    public static DaltaviaFragmentLiveLoveBinding bind(View view) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaFragmentLiveLoveBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/daltavia_fragment_live_love_0". A mismatch throws and
        // reports the actual tag.
        if ("layout/daltavia_fragment_live_love_0".equals(view.getTag())) {
            return new DaltaviaFragmentLiveLoveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
