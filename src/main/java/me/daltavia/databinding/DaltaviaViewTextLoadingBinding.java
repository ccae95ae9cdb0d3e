/*
 * Binds a layout with three plain View circles and a TextView, and exposes each as a public final
 * field that callers drive directly. The static factories either inflate the layout or check an
 * existing root's tag. All of them end in the constructor, which fills the fields from one tree
 * walk, tags the root and requests a first rebind. Nothing is bound from variables, so the rebind
 * cycle only moves the dirty flag between 1 and 0.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaViewTextLoadingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 follow the order of these put calls. Slot 0 stays the root, which gives the
        // array size of 5 used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingCircle1, 1);
        sViewsWithIds.put(R.id.loadingCircle2, 2);
        sViewsWithIds.put(R.id.loadingCircle3, 3);
        sViewsWithIds.put(R.id.loadingText, 4);
    }
    public final View loadingCircle1;
    public final View loadingCircle2;
    public final View loadingCircle3;
    public final TextView loadingText;
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction onward until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public DaltaviaViewTextLoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadingCircle1 = (View) bindings[1];
        this.loadingCircle2 = (View) bindings[2];
        this.loadingCircle3 = (View) bindings[3];
        // The declared types must match the layout's views; if this slot holds a widget that is
        // not a TextView, the cast fails.
        this.loadingText = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag once mapping is done, so bind() on this root afterwards throws.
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
        // Nothing can be set through the generic variable path; callers work through the view
        // fields instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; the views keep whatever state callers gave them.
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaViewTextLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewTextLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewTextLoadingBinding>inflate(inflater, R.layout.daltavia_view_text_loading, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewTextLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewTextLoadingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_view_text_loading, null, false), bindingComponent);
    }

    public static DaltaviaViewTextLoadingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewTextLoadingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_view_text_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewTextLoadingBinding(bindingComponent, view);
    }
}
