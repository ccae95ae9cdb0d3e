/*
 * Wraps the view tree of R.layout.daltavia_video_call_in in an object whose public final fields
 * point at its fifteen id-carrying views, found by one tree walk in the constructor. Instances
 * come from an inflate overload, which inflates the layout and then binds it, or from bind, which
 * accepts an already inflated root only if its tag marks it as this layout. The static
 * sViewsWithIds table and the constructor share one slot numbering. The dirty-flag methods keep
 * the ViewDataBinding protocol, but a rebind only clears the flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.WaveView;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_video_call_in. It declares no variables, so it only holds typed
 * references to the views that carry ids; executeBindings has nothing to write to them.
 */
public class DaltaviaVideoCallInBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout acceptLayout;
    @NonNull
    public final TextView acceptText;
    @NonNull
    public final WaveView acceptWaveView;
    @NonNull
    public final ImageView cancelBtn;
    @NonNull
    public final LinearLayout cancelInviteLayout;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final WaveView cancelWaveView;
    @NonNull
    public final LinearLayout refuseLayout;
    @NonNull
    public final TextView rejectText;
    @NonNull
    public final WaveView rejectWaveView;
    @NonNull
    public final ImageView daltaviaVideoAccept;
    @NonNull
    public final TextView daltaviaVideoBottomContent;
    @NonNull
    public final RelativeLayout daltaviaVideoBottomLayout;
    @NonNull
    public final ImageView daltaviaVideoReject;
    @NonNull
    public final TextView daltaviaVideoSpend;
    /**
     * Starts with all bits set and is narrowed to 0x1L by the constructor's invalidateAll; both
     * values are nonzero, so hasPendingBindings stays true until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.daltavia_video_bottom_content, 1);
        sViewsWithIds.put(R.id.daltavia_video_bottom_layout, 2);
        sViewsWithIds.put(R.id.refuseLayout, 3);
        sViewsWithIds.put(R.id.rejectWaveView, 4);
        sViewsWithIds.put(R.id.daltavia_video_reject, 5);
        sViewsWithIds.put(R.id.rejectText, 6);
        sViewsWithIds.put(R.id.daltavia_video_spend, 7);
        sViewsWithIds.put(R.id.acceptLayout, 8);
        sViewsWithIds.put(R.id.acceptWaveView, 9);
        sViewsWithIds.put(R.id.daltavia_video_accept, 10);
        sViewsWithIds.put(R.id.acceptText, 11);
        sViewsWithIds.put(R.id.cancelInviteLayout, 12);
        sViewsWithIds.put(R.id.cancelWaveView, 13);
        sViewsWithIds.put(R.id.cancelBtn, 14);
        sViewsWithIds.put(R.id.cancelText, 15);
    }

    public DaltaviaVideoCallInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 16 is the root at slot 0 plus slots 1 to 15 from sViewsWithIds; a listed id
        // missing from the layout leaves its slot null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout or construction throws
        // ClassCastException; for example R.id.cancelBtn maps to slot 14, which must hold an
        // ImageView.
        this.acceptLayout = ((LinearLayout) bindings[8]);
        this.acceptText = ((TextView) bindings[11]);
        this.acceptWaveView = ((WaveView) bindings[9]);
        this.cancelBtn = ((ImageView) bindings[14]);
        this.cancelInviteLayout = ((LinearLayout) bindings[12]);
        this.cancelText = ((TextView) bindings[15]);
        this.cancelWaveView = ((WaveView) bindings[13]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the marker tag that bind checks, so calling bind again on this same root view
        // throws.
        this.mboundView0.setTag(null);
        this.refuseLayout = ((LinearLayout) bindings[3]);
        this.rejectText = ((TextView) bindings[6]);
        this.rejectWaveView = ((WaveView) bindings[4]);
        this.daltaviaVideoAccept = ((ImageView) bindings[10]);
        this.daltaviaVideoBottomContent = ((TextView) bindings[1]);
        this.daltaviaVideoBottomLayout = ((RelativeLayout) bindings[2]);
        this.daltaviaVideoReject = ((ImageView) bindings[5]);
        this.daltaviaVideoSpend = ((TextView) bindings[7]);
        // Associates this binding with the root view, which is how DataBindingUtil.getBinding
        // finds it later.
        setRootTag(root);
        invalidateAll();
    }

    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DaltaviaVideoCallInBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_video_call_in, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaVideoCallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nowhere, so the caller must add the root to a
        // container; the fresh view still carries its marker tag and passes the check in bind.
        return bind(inflater.inflate(R.layout.daltavia_video_call_in, null, false), bindingComponent);
    }

    public static DaltaviaVideoCallInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaVideoCallInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Worked case: a view whose tag is null fails this test and the message ends in
        // 'view:null'; a view from another layout fails because its marker string differs.
        if (!"layout/daltavia_video_call_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaVideoCallInBinding(bindingComponent, view);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected with false, because the layout declares none.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so the switch has no cases and a field change never
        // requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Same lock as invalidateAll, so an invalidation racing this read is either cleared here
        // or sets the mask again afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
