/*
 * Wraps the activity_suitor layout, whose only mapped parts are the RelativeLayout root and an
 * included mi_item_navibar binding held as navi. With no variables, all binding work is relayed to
 * navi. invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings executes it.
 * A report from navi with field id 0 sets bit 0x1 here.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import me.daltavia.R;

public class ActivitySuitorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"mi_item_navibar"}, new int[]{1}, new int[]{R.layout.mi_item_navibar});
        // No view ids are mapped, so mapBindings fills only the root slot 0 and the include slot
        // 1, which is why the size below is 2.
        sViewsWithIds = null;
    }

    public final MiItemNavibarBinding navi;
    private final RelativeLayout mboundView0;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2; bit 0x1
     * comes only from onChangeNavi.
     */
    private long mDirtyFlags = -1;

    public ActivitySuitorBinding(DataBindingComponent bindingComponent, View root) {
        // Registers navi as the one observed local field, id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navi = (MiItemNavibarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySuitorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySuitorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySuitorBinding) DataBindingUtil.<ActivitySuitorBinding>inflate(inflater, R.layout.activity_suitor, root, attachToRoot, bindingComponent);
    }

    public static ActivitySuitorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySuitorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_suitor, null, false), bindingComponent);
    }

    public static ActivitySuitorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySuitorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws instead
        // of building a binding.
        if (!"layout/activity_suitor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuitorBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Navi is marked dirty before the rebind is requested, so executeBindings finds work to
        // flush in it.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work when only navi has some.
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNavi((MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(MiItemNavibarBinding navi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // With invalidateAll's 0x2 still pending, a navi change gives 0x2 | 0x1 = 0x3;
                    // executeBindings resets the flags to 0.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes navi's pending bindings as part of this binding's pass.
        navi.executePendingBindings();
    }
}
