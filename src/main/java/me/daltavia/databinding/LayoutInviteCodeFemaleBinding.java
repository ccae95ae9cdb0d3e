/*
 * Binds a RelativeLayout root holding an EditText and an ImageView, and hands both to callers as
 * final fields to read and wire up. The factories inflate the layout or validate an existing
 * root's tag. The constructor maps the views in one pass, replaces the root tag with the binding
 * and schedules an initial rebind. There are no variables or bound expressions, so executeBindings
 * only clears the dirty flag under the lock.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class LayoutInviteCodeFemaleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The EditText gets slot 1 and the ImageView slot 2; the constructor reads them back by
        // those indices.
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.btnOpen, 2);
    }
    public final ImageView btnOpen;
    public final EditText editText;
    private final RelativeLayout mboundView0;
    /**
     * Set to -1 so every bit counts as dirty until invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

    public LayoutInviteCodeFemaleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 3 is the root plus the two mapped views. If the layout has other widget types
        // at these ids, the casts throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnOpen = (ImageView) bindings[2];
        this.editText = (EditText) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After the layout tag is cleared, bind() on this same root would throw.
        this.mboundView0.setTag(null);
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
        // No variables are declared, so every id is refused with false.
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

    public static LayoutInviteCodeFemaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInviteCodeFemaleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutInviteCodeFemaleBinding>inflate(inflater, R.layout.layout_invite_code_female, root, attachToRoot, bindingComponent);
    }

    public static LayoutInviteCodeFemaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInviteCodeFemaleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent so the tree stays detached, then bind() checks its tag.
        return bind(inflater.inflate(R.layout.layout_invite_code_female, null, false), bindingComponent);
    }

    public static LayoutInviteCodeFemaleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInviteCodeFemaleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_invite_code_female_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInviteCodeFemaleBinding(bindingComponent, view);
    }
}
