/*
 * Holds typed references to the views of a gift-giving list item, resolved by id once when the
 * binding is created. The parentless inflate path goes through bind, which accepts only a root
 * carrying this layout's tag before it calls the constructor. The constructor maps the tree into a
 * 14-slot array and fills the fields from it. The root stays private in mboundView0, and the
 * thirteen public fields are the child views with ids. A single dirty flag, guarded by the
 * instance lock, tracks whether the base class still owes a rebind pass, though no variables exist
 * to bind.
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
 * Binds the views of daltavia_item_gift_giving by id; the layout has no variables, so binding only
 * fills these references.
 */
public class DaltaviaItemGiftGivingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds slot numbers 1 to 13 for the mapped array. Slot 0 is the root, which has no entry
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Typed as View, so callers get no widget-specific methods on it without a cast.
     */
    public final View standard;
    public final TextView daltaviaItemGivingAge;
    public final TextView daltaviaItemGivingAmount;
    public final ImageView daltaviaItemGivingAvatar;
    public final TextView daltaviaItemGivingDate;
    public final LinearLayout daltaviaItemGivingDetail;
    public final ImageView daltaviaItemGivingGiftIcon;
    public final TextView daltaviaItemGivingHeight;
    public final ImageView daltaviaItemGivingMatchmakerIcon;
    public final TextView daltaviaItemGivingNickname;
    public final TextView daltaviaItemGivingProvince;
    public final ImageView daltaviaItemGivingSex;
    public final TextView daltaviaItemGivingWho;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.standard, 1);
        sViewsWithIds.put(R.id.daltavia_item_giving_avatar, 2);
        sViewsWithIds.put(R.id.daltavia_item_giving_matchmaker_icon, 3);
        sViewsWithIds.put(R.id.daltavia_item_giving_nickname, 4);
        sViewsWithIds.put(R.id.daltavia_item_giving_sex, 5);
        sViewsWithIds.put(R.id.daltavia_item_giving_detail, 6);
        sViewsWithIds.put(R.id.daltavia_item_giving_age, 7);
        sViewsWithIds.put(R.id.daltavia_item_giving_height, 8);
        sViewsWithIds.put(R.id.daltavia_item_giving_province, 9);
        sViewsWithIds.put(R.id.daltavia_item_giving_who, 10);
        sViewsWithIds.put(R.id.daltavia_item_giving_gift_icon, 11);
        sViewsWithIds.put(R.id.daltavia_item_giving_amount, 12);
        sViewsWithIds.put(R.id.daltavia_item_giving_date, 13);
    }

    public DaltaviaItemGiftGivingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For instance, R.id.daltavia_item_giving_amount sits at 12 in the map, so bindings[12] is
        // cast to TextView below. The count 14 must exceed the highest slot, 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind verified; setRootTag then attaches this binding to the
        // root.
        mboundView0.setTag(null);
        standard = (View) bindings[1];
        daltaviaItemGivingAge = (TextView) bindings[7];
        daltaviaItemGivingAmount = (TextView) bindings[12];
        daltaviaItemGivingAvatar = (ImageView) bindings[2];
        daltaviaItemGivingDate = (TextView) bindings[13];
        daltaviaItemGivingDetail = (LinearLayout) bindings[6];
        daltaviaItemGivingGiftIcon = (ImageView) bindings[11];
        daltaviaItemGivingHeight = (TextView) bindings[8];
        daltaviaItemGivingMatchmakerIcon = (ImageView) bindings[3];
        daltaviaItemGivingNickname = (TextView) bindings[4];
        daltaviaItemGivingProvince = (TextView) bindings[9];
        daltaviaItemGivingSex = (ImageView) bindings[5];
        daltaviaItemGivingWho = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag before requestRebind so the scheduled executeBindings finds work pending. Only
     * the flag write is locked.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each later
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
     * No variable ids are recognised, so this returns false for all of them.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Zero observed fields were passed to the base class, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and resets the flags as one locked step. No view is changed, because no variable feeds
     * them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemGiftGivingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemGiftGivingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemGiftGivingBinding) DataBindingUtil.<DaltaviaItemGiftGivingBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_gift_giving, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemGiftGivingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then routes through bind so the root tag check still applies.
     */
    public static DaltaviaItemGiftGivingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_gift_giving, null, false), bindingComponent);
    }

    public static DaltaviaItemGiftGivingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException showing the actual tag when it is not this layout's root tag, a
     * null tag included. A null view throws at getTag.
     */
    public static DaltaviaItemGiftGivingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_gift_giving_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGiftGivingBinding(bindingComponent, view);
    }
}
