/*
 * Binds the audience item layout: a RelativeLayout root wrapping an item LinearLayout, an avatar
 * ImageView and a consumeRecord TextView, all three exposed as public fields. It declares no
 * variables, so setVariable refuses every id and executeBindings only clears the dirty flag that
 * invalidateAll set. Construction maps the views by slot, clears the root's layout tag, registers
 * the binding on the root and schedules the one empty pass. The static inflate and bind methods
 * all end in that constructor.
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

public class DaltaviaItemLiveHeaderAudienceItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this order: itemLayout 1, imgAvatar 2, consumeRecord 3, with the root at 0.
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.imgAvatar, 2);
        sViewsWithIds.put(R.id.consumeRecord, 3);
    }
    public final TextView consumeRecord;
    public final ImageView imgAvatar;
    public final LinearLayout itemLayout;
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to one bit.
     */
    private long mDirtyFlags = -1;

    public DaltaviaItemLiveHeaderAudienceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the three ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.consumeRecord = (TextView) bindings[3];
        this.imgAvatar = (ImageView) bindings[2];
        this.itemLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tag is cleared here, so a later bind on this same view throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; requestRebind schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaItemLiveHeaderAudienceItemBinding>inflate(inflater, R.layout.daltavia_item_live_header_audience_item, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveHeaderAudienceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's XML layout parameters are ignored.
        return bind(inflater.inflate(R.layout.daltavia_item_live_header_audience_item, null, false), bindingComponent);
    }

    public static DaltaviaItemLiveHeaderAudienceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveHeaderAudienceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null on a root that is already bound, throws with the tag in
        // the message.
        if (!"layout/daltavia_item_live_header_audience_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveHeaderAudienceItemBinding(bindingComponent, view);
    }
}
