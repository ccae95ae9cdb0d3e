/*
 * Binds the activity_video_ring layout to ten typed view fields and has no variables or included
 * layouts. The static factories either inflate the layout or take an existing root. bind rejects
 * any root without this layout's tag, and the constructor casts the slots filled by mapBindings
 * into fields. A single flag bit under the instance lock tracks pending work: invalidateAll sets
 * it and requests a rebind, and executeBindings only clears it.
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

import com.daltavia.view.RedEnvelopeView;
import com.daltavia.view.VideoCallInView;

import me.daltavia.R;

public class ActivityVideoRingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each view id maps to a fixed slot in the mapBindings array. Slot 0 is the root, so these
        // nine ids take slots 1 to 9 and the constructor asks for 10 slots.
        sViewsWithIds.put(R.id.avatarBg, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.cupidIcon, 3);
        sViewsWithIds.put(R.id.nickname, 4);
        sViewsWithIds.put(R.id.inviteDesc, 5);
        sViewsWithIds.put(R.id.callInView, 6);
        sViewsWithIds.put(R.id.spendRoses, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.redBag, 9);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll call narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView avatarBg;
    @NonNull
    public final VideoCallInView callInView;
    @NonNull
    public final ImageView cupidIcon;
    @NonNull
    public final TextView inviteDesc;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView price;
    @NonNull
    public final RedEnvelopeView redBag;
    @NonNull
    public final LinearLayout spendRoses;

    public ActivityVideoRingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are observed, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast expects the view in that slot to have the declared class; a layout change that
        // alters a view's type would throw a ClassCastException here.
        this.avatar = (ImageView) bindings[2];
        this.avatarBg = (ImageView) bindings[1];
        this.callInView = (VideoCallInView) bindings[6];
        this.cupidIcon = (ImageView) bindings[3];
        this.inviteDesc = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag was only needed for the check in bind, and setRootTag then records
        // this binding on the root.
        this.rootLayout.setTag(null);
        this.nickname = (TextView) bindings[4];
        this.price = (TextView) bindings[8];
        this.redBag = (RedEnvelopeView) bindings[9];
        this.spendRoses = (LinearLayout) bindings[7];
        setRootTag(root);
        // Called after all assignments, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough here, because 0x1 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
            // No variable ids exist, so every call returns false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // half-seen; with no bound values, nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoRingBinding)DataBindingUtil.<ActivityVideoRingBinding>inflate(inflater, R.layout.activity_video_ring, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the root's layout params
        // unresolved, and the view still passes through the tag check.
        return bind(inflater.inflate(R.layout.activity_video_ring, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoRingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoRingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals on a null tag is false, so an untagged view throws here just like one tagged for
        // another layout.
        if (!"layout/activity_video_ring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoRingBinding(bindingComponent, view);
    }
}
