/*
 * Binds a view tree inflated from layout_share_menu_item, with a LinearLayout root holding an icon
 * image and a title text, both exposed as public fields. inflate gives the tree to bind or to
 * DataBindingUtil, and bind confirms the root's marker tag before the constructor runs. Nothing is
 * data-bound: setVariable and onFieldChange always return false, and executeBindings only clears
 * mDirtyFlags.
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
import android.widget.TextView;

import me.daltavia.R;

public class LayoutShareMenuItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is taken by the root, so the two named views take indices 1 and 2.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
    }
    public final ImageView icon;
    private final LinearLayout mboundView0;
    public final TextView txtTitle;
    /**
     * Starts as -1 so a pending rebind is reported from the moment the instance exists.
     */
    private long mDirtyFlags = -1;

    public LayoutShareMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 3 matches the root plus icon and txtTitle. The constructor reads the array
        // only at those three indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag once the tree has been mapped.
        this.mboundView0.setTag(null);
        this.txtTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Always returns false because this layout declares no variables for any variableId.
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

    public static LayoutShareMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutShareMenuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutShareMenuItemBinding>inflate(inflater, R.layout.layout_share_menu_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutShareMenuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutShareMenuItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_share_menu_item, null, false), bindingComponent);
    }

    public static LayoutShareMenuItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutShareMenuItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including a null tag, throws with the offending tag in the
        // message, so only trees from this layout are wrapped.
        if (!"layout/layout_share_menu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutShareMenuItemBinding(bindingComponent, view);
    }
}
