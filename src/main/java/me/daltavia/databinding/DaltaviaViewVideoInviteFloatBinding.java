/*
 * Wraps a RelativeLayout root that holds a LinearLayout and a TextView, and gives callers direct,
 * final references to both after one pass over the inflated tree. Each factory either inflates the
 * layout or validates the tag on a given root. The constructor then maps the views by id, replaces
 * the tag with the binding and flags a rebind. With no variables, expressions or observed fields,
 * executeBindings has nothing to push to the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class DaltaviaViewVideoInviteFloatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The put order sets the slots: the LinearLayout at 1 and the TextView at 2, matching the
        // indices read in the constructor.
        sViewsWithIds.put(R.id.topFloatInvite, 1);
        sViewsWithIds.put(R.id.topFloatContent, 2);
    }
    private final RelativeLayout mboundView0;
    public final TextView topFloatContent;
    public final LinearLayout topFloatInvite;
    private long mDirtyFlags = -1;

    public DaltaviaViewVideoInviteFloatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus the two id-mapped views. The order of the field assignments
        // below does not matter, since all of them read from the same array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After this the root no longer carries the layout tag, so a repeated bind() on it throws.
        this.mboundView0.setTag(null);
        this.topFloatContent = (TextView) bindings[2];
        this.topFloatInvite = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The dirty bit set above keeps hasPendingBindings true until the scheduled pass runs
        // executeBindings.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no field change can trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaViewVideoInviteFloatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoInviteFloatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewVideoInviteFloatBinding>inflate(inflater, R.layout.daltavia_view_video_invite_float, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewVideoInviteFloatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoInviteFloatBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Builds a detached tree with no parent, then hands it to bind() for the tag check.
        return bind(inflater.inflate(R.layout.daltavia_view_video_invite_float, null, false), bindingComponent);
    }

    public static DaltaviaViewVideoInviteFloatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoInviteFloatBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_view_video_invite_float_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoInviteFloatBinding(bindingComponent, view);
    }
}
