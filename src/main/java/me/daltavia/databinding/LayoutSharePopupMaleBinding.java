/*
 * Exposes a view tree inflated from layout_share_popup_male, whose RelativeLayout root is itself
 * published as the field male, next to a close image and a money text. The inflate overloads
 * create the tree, bind checks the root tag, and the constructor fills the three fields from the
 * mapBindings array. With no variables or observed fields, the rebind cycle only flips a single
 * dirty bit.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class LayoutSharePopupMaleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two child views are listed. The root always takes slot 0 and needs no entry.
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.txtMoney, 2);
    }
    public final ImageView imgClose;
    /**
     * Unlike the private root fields elsewhere, here the root view is public, so callers can reach
     * it directly as male.
     */
    public final RelativeLayout male;
    public final TextView txtMoney;
    private long mDirtyFlags = -1;

    public LayoutSharePopupMaleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgClose = (ImageView) bindings[1];
        // Index 0 is always the root. The root is cast to RelativeLayout here and its marker tag
        // is cleared on the next line.
        this.male = (RelativeLayout) bindings[0];
        this.male.setTag(null);
        this.txtMoney = (TextView) bindings[2];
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
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public static LayoutSharePopupMaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSharePopupMaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutSharePopupMaleBinding>inflate(inflater, R.layout.layout_share_popup_male, root, attachToRoot, bindingComponent);
    }

    public static LayoutSharePopupMaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSharePopupMaleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_share_popup_male, null, false), bindingComponent);
    }

    public static LayoutSharePopupMaleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSharePopupMaleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the tag is not exactly this layout's marker. Binding a view from another
        // layout would fail here rather than at a later cast.
        if (!"layout/layout_share_popup_male_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSharePopupMaleBinding(bindingComponent, view);
    }
}
