/*
 * Exposes the views of the daltavia_item_live_gift layout, a RelativeLayout with top and bottom
 * LinearLayouts, a buy area, a title, an icon, an amount, an arrow image, a RecyclerView with an
 * empty-state label, a count label with a GridView of counts, and a send button. inflate and bind
 * create an instance, and the constructor copies the slot array from mapBindings into fields by
 * slot number. Unlike most of these wrappers, the root is public, as daltaviaItemGift. The layout
 * has no variables, so the rest of the lifecycle only manages the mDirtyFlags word under the
 * instance lock.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaItemLiveGiftBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns thirteen view IDs to slots 1 through 13; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The table order, not the field order below, decides where each view lands in the
        // bindings array.
        sViewsWithIds.put(R.id.daltavia_item_gift_top, 1);
        sViewsWithIds.put(R.id.daltavia_item_gift_bottom, 2);
        sViewsWithIds.put(R.id.daltavia_item_gift_buy, 3);
        sViewsWithIds.put(R.id.daltavia_item_gift_title, 4);
        sViewsWithIds.put(R.id.daltavia_item_gift_icon, 5);
        sViewsWithIds.put(R.id.daltavia_item_gift_amount, 6);
        sViewsWithIds.put(R.id.sendGiftDesc, 7);
        sViewsWithIds.put(R.id.daltavia_item_gift_arraw, 8);
        sViewsWithIds.put(R.id.daltavia_item_gift_recycler, 9);
        sViewsWithIds.put(R.id.daltavia_item_gift_empty, 10);
        sViewsWithIds.put(R.id.labelCount, 11);
        sViewsWithIds.put(R.id.countsGrid, 12);
        sViewsWithIds.put(R.id.btnSendGift, 13);
    }
    // views
    public final Button btnSendGift;
    public final GridView countsGrid;
    public final TextView labelCount;
    public final TextView sendGiftDesc;
    /**
     * The root view itself, from slot 0, is exposed publicly here.
     */
    public final RelativeLayout daltaviaItemGift;
    public final TextView daltaviaItemGiftAmount;
    public final ImageView daltaviaItemGiftArraw;
    public final LinearLayout daltaviaItemGiftBottom;
    public final RelativeLayout daltaviaItemGiftBuy;
    public final TextView daltaviaItemGiftEmpty;
    public final ImageView daltaviaItemGiftIcon;
    public final RecyclerView daltaviaItemGiftRecycler;
    public final TextView daltaviaItemGiftTitle;
    public final LinearLayout daltaviaItemGiftTop;

    public DaltaviaItemLiveGiftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots cover the root plus thirteen ID-mapped views. For example, R.id.btnSendGift
        // maps to 13, so bindings[13] is cast to Button and stored in btnSendGift.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Fields are assigned by slot number, so if the table above changes, each index here must
        // follow it.
        this.btnSendGift = (Button) bindings[13];
        this.countsGrid = (GridView) bindings[12];
        this.labelCount = (TextView) bindings[11];
        this.sendGiftDesc = (TextView) bindings[7];
        // Slot 0 is the root; its layout marker tag is cleared here, and setRootTag then records
        // the binding on the root.
        this.daltaviaItemGift = (RelativeLayout) bindings[0];
        this.daltaviaItemGift.setTag(null);
        this.daltaviaItemGiftAmount = (TextView) bindings[6];
        this.daltaviaItemGiftArraw = (ImageView) bindings[8];
        this.daltaviaItemGiftBottom = (LinearLayout) bindings[2];
        this.daltaviaItemGiftBuy = (RelativeLayout) bindings[3];
        this.daltaviaItemGiftEmpty = (TextView) bindings[10];
        this.daltaviaItemGiftIcon = (ImageView) bindings[5];
        this.daltaviaItemGiftRecycler = (RecyclerView) bindings[9];
        this.daltaviaItemGiftTitle = (TextView) bindings[4];
        this.daltaviaItemGiftTop = (LinearLayout) bindings[1];
        setRootTag(root);
        // Sets the dirty bit and requests a rebind so a first pass is scheduled.
        invalidateAll();
    }

    /**
     * Writes one dirty bit under the lock, then requests a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean a binding pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable IDs are known to this layout, so each call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default:
                return false;
        }
    }

    /**
     * The switch has no cases because no observable fields are tracked; the result is always
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes the flags and resets them to zero in one locked step; nothing is written to the gift
     * views.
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
    public static DaltaviaItemLiveGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with root as the parent for layout params; attachToRoot
     * decides whether the view is also added.
     */
    public static DaltaviaItemLiveGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaItemLiveGiftBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_gift, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaItemLiveGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then validates the tag through bind.
     */
    public static DaltaviaItemLiveGiftBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_gift, null, false), bindingComponent);
    }
    public static DaltaviaItemLiveGiftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag differs from the layout marker throws at once, so a view from another
     * layout can never be wrapped.
     */
    public static DaltaviaItemLiveGiftBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveGiftBinding(bindingComponent, view);
    }
}
