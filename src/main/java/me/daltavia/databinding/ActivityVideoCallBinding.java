/*
 * Binds the activity_video_call layout to typed view fields and has no bound variables. The static
 * factories inflate the layout or accept an existing root, and bind checks the root's tag. The
 * constructor then pulls six views out of the tree through mapBindings and stores them in final
 * fields. Rebind state is a single dirty-flag word guarded by the instance lock: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, so a rebind here only resets
 * the flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.TextLoadingView;
import com.daltavia.view.VideoCallView;

import me.daltavia.R;

public class ActivityVideoCallBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to its slot in the array mapBindings returns. Slot 0 is the
        // root, so these five ids fill slots 1 to 5, which is why the constructor asks for 6
        // slots.
        sViewsWithIds.put(R.id.videoChatView, 1);
        sViewsWithIds.put(R.id.textLoadingView, 2);
        sViewsWithIds.put(R.id.loadLayout, 3);
        sViewsWithIds.put(R.id.loadText, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call narrows it to 0x1, the
     * only bit this binding uses.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout loadLayout;
    @NonNull
    public final TextView loadText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TextLoadingView textLoadingView;
    @NonNull
    public final VideoCallView videoChatView;

    public ActivityVideoCallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no local fields are observed, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loadLayout = (RelativeLayout) bindings[3];
        this.loadText = (TextView) bindings[4];
        // Slot 0 is the root; its layout tag is cleared once bind has checked it, and setRootTag
        // then records this binding on the root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (Loading) bindings[5];
        this.textLoadingView = (TextLoadingView) bindings[2];
        this.videoChatView = (VideoCallView) bindings[1];
        setRootTag(root);
        // Called last, so every view field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag here.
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
            // No variable id is recognised, so every call returns false.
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
            // Reading and resetting under the lock means a concurrent invalidateAll is either seen
            // here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVideoCallBinding)DataBindingUtil.<ActivityVideoCallBinding>inflate(inflater, R.layout.activity_video_call, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's XML layout params are not
        // resolved against a parent; bind then applies its tag check.
        return bind(inflater.inflate(R.layout.activity_video_call, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, so only a root of this layout reaches
        // the constructor's casts.
        if (!"layout/activity_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoCallBinding(bindingComponent, view);
    }
}
