/*
 * Keeps typed references to the six child views of a gift item, plus its private root, looked up
 * by id once in the constructor. The parentless inflate path validates the root tag in bind before
 * constructing. The constructor maps the tree into seven slots, records itself on the root and
 * queues a rebind pass. With no variables, the locked dirty flag is the only state that changes
 * afterwards.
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
 * Binds the views of daltavia_item_gift_view by id and holds no data variables.
 */
public class DaltaviaItemGiftViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * R.id.left_icon is put last, at slot 6, although its field is declared first. Field order and
     * slot order are unrelated.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView leftIcon;
    public final ImageView daltaviaItemGiftBg;
    public final TextView daltaviaItemGiftDesc;
    public final ImageView daltaviaItemGiftImg;
    public final LinearLayout daltaviaItemGiftLayout;
    public final TextView daltaviaItemGiftNumber;
    /**
     * A nonzero value means a rebind is pending. The value -1 holds until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.daltavia_item_gift_bg, 1);
        sViewsWithIds.put(R.id.daltavia_item_gift_layout, 2);
        sViewsWithIds.put(R.id.daltavia_item_gift_img, 3);
        sViewsWithIds.put(R.id.daltavia_item_gift_desc, 4);
        sViewsWithIds.put(R.id.daltavia_item_gift_number, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
    }

    public DaltaviaItemGiftViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root at 0 plus ids 1 to 6; for example, bindings[6] is the
        // left_icon ImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        leftIcon = (ImageView) bindings[6];
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that bind checked, so setRootTag can record this binding on the root.
        mboundView0.setTag(null);
        daltaviaItemGiftBg = (ImageView) bindings[1];
        daltaviaItemGiftDesc = (TextView) bindings[4];
        daltaviaItemGiftImg = (ImageView) bindings[3];
        daltaviaItemGiftLayout = (LinearLayout) bindings[2];
        daltaviaItemGiftNumber = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Holds the lock only while writing the flag; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags.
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
     * Always returns false, since no variable id is handled here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * No observed fields exist, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock. No view takes its value from data here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemGiftViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemGiftViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemGiftViewBinding) DataBindingUtil.<DaltaviaItemGiftViewBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_gift_view, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemGiftViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, then validates through bind.
     */
    public static DaltaviaItemGiftViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_gift_view, null, false), bindingComponent);
    }

    public static DaltaviaItemGiftViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects with a RuntimeException any view whose tag is not this layout's root tag. A null
     * view fails at getTag.
     */
    public static DaltaviaItemGiftViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_gift_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemGiftViewBinding(bindingComponent, view);
    }
}
