/*
 * Binds a button layout made of a RelativeLayout root, a background view and an image view, and
 * exposes the last two. The inflate overloads and bind all reach the constructor, which collects
 * the three views through mapBindings and schedules a rebind. No variables are declared, so each
 * rebind only clears the dirty flag.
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

import me.daltavia.R;

public class DaltaviaViewCustomCircleButtonBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // buttonBg and buttonImg take slots 1 and 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBg, 1);
        sViewsWithIds.put(R.id.buttonImg, 2);
    }
    /**
     * Typed as a plain View, so any view class in the layout passes the cast.
     */
    public final View buttonBg;
    public final ImageView buttonImg;
    private final RelativeLayout mboundView0;
    /**
     * All bits are set until invalidateAll in the constructor sets the value to 1.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewCustomCircleButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus both IDs: bindings[1] is buttonBg, bindings[2] is buttonImg, and
        // bindings[0] is the RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.buttonBg = (View) bindings[1];
        this.buttonImg = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that bind verified, since setRootTag below becomes the link from the root
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write shares a lock with hasPendingBindings and executeBindings, so they never see a
        // partial update.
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
        // Every id is refused because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The rebind just zeroes the flag, because no expressions feed these views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaViewCustomCircleButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewCustomCircleButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent resolves layout params, and the view joins it only when attachToRoot is true.
        return DataBindingUtil.<DaltaviaViewCustomCircleButtonBinding>inflate(inflater, R.layout.daltavia_view_custom_circle_button, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewCustomCircleButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewCustomCircleButtonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then hands the view to bind, which performs the tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_custom_circle_button, null, false), bindingComponent);
    }

    public static DaltaviaViewCustomCircleButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewCustomCircleButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view or one from another layout throws here, and the message quotes the tag.
        if (!"layout/daltavia_view_custom_circle_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewCustomCircleButtonBinding(bindingComponent, view);
    }
}
