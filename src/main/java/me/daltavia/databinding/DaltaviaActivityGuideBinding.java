/*
 * Gives typed access to the views of daltavia_activity_guide: a ViewPager, a row of indicators,
 * two login areas and their inner views. All factory methods reach the constructor, which maps ids
 * to array slots, fills the fields and marks the binding dirty. A binding pass only clears that
 * mark.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binding for daltavia_activity_guide: seven id'd views under a RelativeLayout root, with no
 * variables.
 */
public class DaltaviaActivityGuideBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids use slots 1 to 7, and slot 0 holds the root, so the array has 8 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    public final LinearLayout divider;
    public final RelativeLayout phoneLogin;
    public final LinearLayout pointLayout;
    public final TextView txtPhone;
    public final ViewPager viewPager;
    public final RelativeLayout wechatLogin;
    public final View wechatStandard;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.pointLayout, 2);
        sViewsWithIds.put(R.id.wechatLogin, 3);
        sViewsWithIds.put(R.id.wechatStandard, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.phoneLogin, 6);
        sViewsWithIds.put(R.id.txt_phone, 7);
    }

    public DaltaviaActivityGuideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the id'd views under root into 8 slots. For example, R.id.viewPager is stored
        // at bindings[1] and becomes the ViewPager field.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.divider = ((LinearLayout) bindings[5]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the marker tag that bind checks on the root.
        this.mboundView0.setTag(null);
        this.phoneLogin = ((RelativeLayout) bindings[6]);
        this.pointLayout = ((LinearLayout) bindings[2]);
        this.txtPhone = ((TextView) bindings[7]);
        this.viewPager = ((ViewPager) bindings[1]);
        this.wechatLogin = ((RelativeLayout) bindings[3]);
        // Cast to plain View, so any view type at this id fits.
        this.wechatStandard = ((View) bindings[4]);
        // Links this binding to its root view for DataBindingUtil lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used, meaning a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; there is nothing to apply to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialised to -1 before the constructor body runs, then set to 1 by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public static DaltaviaActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching to root only if
        // attachToRoot is true.
        return (DaltaviaActivityGuideBinding) DataBindingUtil.<DaltaviaActivityGuideBinding>inflate(inflater, R.layout.daltavia_activity_guide, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaActivityGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityGuideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the XML layout attributes on the root are not applied.
        return bind(inflater.inflate(R.layout.daltavia_activity_guide, null, false), bindingComponent);
    }

    public static DaltaviaActivityGuideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaActivityGuideBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries the expected tag; anything else throws with the tag it
        // found.
        if (!"layout/daltavia_activity_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityGuideBinding(bindingComponent, view);
    }
}
