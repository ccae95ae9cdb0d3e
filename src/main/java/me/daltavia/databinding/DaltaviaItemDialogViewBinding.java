/*
 * Wraps an inflated dialog-item layout and exposes its sixteen views as typed final fields, each
 * found once by id when the binding is built. Every static inflate and bind method ends in the
 * constructor. The constructor maps the view tree through sViewsWithIds, records this binding on
 * the root and marks it dirty. The layout declares no variables, so the dirty flag only drives the
 * base class's rebind cycle: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it. Both flag writes hold the instance lock.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the views of daltavia_item_dialog_view by id and holds no variables, so every public field is
 * a fixed reference into the inflated tree.
 */
public class DaltaviaItemDialogViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the ids fill slots 1 to 15 and the array needs 16 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView daltaviaDialogItemAge;
    public final ImageView daltaviaDialogItemAvatar;
    public final RelativeLayout daltaviaDialogItemCheck;
    public final TextView daltaviaDialogItemHeight;
    public final TextView daltaviaDialogItemIncome;
    public final RelativeLayout daltaviaDialogItemLayout;
    public final TextView daltaviaDialogItemNickname;
    public final TextView daltaviaDialogItemNumber;
    public final TextView daltaviaDialogItemProvince;
    public final ImageView daltaviaDialogItemRose;
    public final TextView daltaviaDialogItemRosesAmount;
    public final ImageView daltaviaDialogItemSex;
    public final LinearLayout daltaviaDialogItemSexLayout;
    public final ImageView daltaviaDialogItemTick;
    public final ImageView daltaviaDialogItemVip;
    public final ImageView daltaviaDialogMatchmakerIcon;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with the single bit
     * 0x1. Any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.daltavia_dialog_item_number, 1);
        sViewsWithIds.put(R.id.daltavia_dialog_item_avatar, 2);
        sViewsWithIds.put(R.id.daltavia_dialog_matchmaker_icon, 3);
        sViewsWithIds.put(R.id.daltavia_dialog_item_nickname, 4);
        sViewsWithIds.put(R.id.daltavia_dialog_item_vip, 5);
        sViewsWithIds.put(R.id.daltavia_dialog_item_sex_layout, 6);
        sViewsWithIds.put(R.id.daltavia_dialog_item_sex, 7);
        sViewsWithIds.put(R.id.daltavia_dialog_item_age, 8);
        sViewsWithIds.put(R.id.daltavia_dialog_item_height, 9);
        sViewsWithIds.put(R.id.daltavia_dialog_item_income, 10);
        sViewsWithIds.put(R.id.daltavia_dialog_item_province, 11);
        sViewsWithIds.put(R.id.daltavia_dialog_item_rose, 12);
        sViewsWithIds.put(R.id.daltavia_dialog_item_roses_amount, 13);
        sViewsWithIds.put(R.id.daltavia_dialog_item_check, 14);
        sViewsWithIds.put(R.id.daltavia_dialog_item_tick, 15);
    }

    public DaltaviaItemDialogViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 16 must stay one more than the highest slot in sViewsWithIds. For example,
        // R.id.daltavia_dialog_item_age is put at 8, so bindings[8] below holds that TextView, and
        // a view of another class in that slot would fail the cast with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        daltaviaDialogItemAge = (TextView) bindings[8];
        daltaviaDialogItemAvatar = (ImageView) bindings[2];
        daltaviaDialogItemCheck = (RelativeLayout) bindings[14];
        daltaviaDialogItemHeight = (TextView) bindings[9];
        daltaviaDialogItemIncome = (TextView) bindings[10];
        // The root always takes slot 0 and is exposed publicly. Its layout tag, which bind
        // checked, is cleared next, and setRootTag then records this binding on the root.
        daltaviaDialogItemLayout = (RelativeLayout) bindings[0];
        daltaviaDialogItemLayout.setTag(null);
        daltaviaDialogItemNickname = (TextView) bindings[4];
        daltaviaDialogItemNumber = (TextView) bindings[1];
        daltaviaDialogItemProvince = (TextView) bindings[11];
        daltaviaDialogItemRose = (ImageView) bindings[12];
        daltaviaDialogItemRosesAmount = (TextView) bindings[13];
        daltaviaDialogItemSex = (ImageView) bindings[7];
        daltaviaDialogItemSexLayout = (LinearLayout) bindings[6];
        daltaviaDialogItemTick = (ImageView) bindings[15];
        daltaviaDialogItemVip = (ImageView) bindings[5];
        daltaviaDialogMatchmakerIcon = (ImageView) bindings[3];
        // Stores this binding on the root so the library can find it again from the view. The
        // invalidateAll call that follows queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock, then asks the base class to schedule
     * executeBindings. requestRebind is called after the lock is released, so the lock covers only
     * the flag write.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, because this binding knows no variable; callers learn that
     * nothing was accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * The base class was given zero observed fields, so no change can arrive here and the answer
     * is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step, so a concurrent invalidateAll is either seen
     * now or left pending. With no variables, no view value is pushed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the library's default component. Passing attachToRoot true adds the new tree to root.
     */
    public static DaltaviaItemDialogViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemDialogViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemDialogViewBinding) DataBindingUtil.<DaltaviaItemDialogViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_dialog_view, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemDialogViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, then sends the result through bind so the
     * tag check still applies.
     */
    public static DaltaviaItemDialogViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_dialog_view, null, false), bindingComponent);
    }

    public static DaltaviaItemDialogViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's root tag. A null or different tag throws
     * a RuntimeException naming the tag, and a null view fails at getTag with a
     * NullPointerException.
     */
    public static DaltaviaItemDialogViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_dialog_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemDialogViewBinding(bindingComponent, view);
    }
}
