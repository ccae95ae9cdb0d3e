/*
 * Gives typed access to the views of the daltavia_item_live_durations_detail layout: a date label,
 * day and night LinearLayouts, and four LiveDurationDetailView children. The static inflate and
 * bind methods produce an instance, and bind checks the root's layout tag before calling the
 * constructor. The constructor uses mapBindings and the ID table to fill a slot-ordered array,
 * then casts each slot into a field. The layout declares no variables, so the only state that
 * changes is mDirtyFlags, guarded by the instance lock.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavia.view.LiveDurationDetailView;

import me.daltavia.R;

public class DaltaviaItemLiveDurationsDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns; slot 0 holds the root,
     * so the seven IDs take slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.dayDurationLayout, 2);
        sViewsWithIds.put(R.id.dayDurationRangeView, 3);
        sViewsWithIds.put(R.id.dayLiveRemain, 4);
        sViewsWithIds.put(R.id.nightDurationLayout, 5);
        sViewsWithIds.put(R.id.nightDurationRangeView, 6);
        sViewsWithIds.put(R.id.nightLiveRemain, 7);
    }
    // views
    public final TextView date;
    public final LinearLayout dayDurationLayout;
    public final LiveDurationDetailView dayDurationRangeView;
    public final LiveDurationDetailView dayLiveRemain;
    private final LinearLayout rootLayout;
    public final LinearLayout nightDurationLayout;
    public final LiveDurationDetailView nightDurationRangeView;
    public final LiveDurationDetailView nightLiveRemain;

    public DaltaviaItemLiveDurationsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count: the root plus seven ID-mapped views. For example, the view with
        // R.id.date has table entry 1, so it lands in bindings[1] and becomes date.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[1];
        this.dayDurationLayout = (LinearLayout) bindings[2];
        this.dayDurationRangeView = (LiveDurationDetailView) bindings[3];
        this.dayLiveRemain = (LiveDurationDetailView) bindings[4];
        // The root is in slot 0. Clearing its tag removes the layout marker that bind checked,
        // before setRootTag records this binding on the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nightDurationLayout = (LinearLayout) bindings[5];
        this.nightDurationRangeView = (LiveDurationDetailView) bindings[6];
        this.nightLiveRemain = (LiveDurationDetailView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so a first binding pass is scheduled for
        // the fresh views.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock before requestRebind, so a pass that takes the
     * flags either sees the bit or leaves it for the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true while any dirty bit is set; once executeBindings zeroes the word it stays false
     * until the next invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout has no variables, so every ID is refused with false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    /**
     * No observable fields are registered, so no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes the dirty word in one locked step; with no bound expressions, nothing is
     * written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaItemLiveDurationsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates the layout against root, so the parent's layout params
     * apply; attachToRoot decides whether the new view is also added to root.
     */
    public static DaltaviaItemLiveDurationsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaItemLiveDurationsDetailBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_durations_detail, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveDurationsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against;
     * the view then goes through bind and its tag check.
     */
    public static DaltaviaItemLiveDurationsDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_durations_detail, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveDurationsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws for any view not tagged with this layout's marker, including an untagged view, whose
     * message then ends in null.
     */
    public static DaltaviaItemLiveDurationsDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_durations_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveDurationsDetailBinding(bindingComponent, view);
    }
}
