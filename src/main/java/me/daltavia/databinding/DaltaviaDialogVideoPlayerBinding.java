/*
 * Holds direct references to the video player dialog layout's views: the root RelativeLayout, the
 * player container, the VideoPlayerView and the close button. It takes no variables and binds no
 * expressions, so executeBindings only clears the dirty flag. The static inflate methods all end
 * in bind, which checks the root's layout tag before constructing the binding. The constructor
 * then clears that tag and registers the binding on the root.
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

import com.daltavia.view.VideoPlayerView;

import me.daltavia.R;

public class DaltaviaDialogVideoPlayerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerViewLayout, 1);
        sViewsWithIds.put(R.id.videoPlayerView, 2);
        sViewsWithIds.put(R.id.closePlayerView, 3);
    }
    public final ImageView closePlayerView;
    private final RelativeLayout mboundView0;
    public final RelativeLayout playerViewLayout;
    public final VideoPlayerView videoPlayerView;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the single flag.
     */
    private long mDirtyFlags = -1;

    public DaltaviaDialogVideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, the root and the three id'd views, cast below by slot number.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.closePlayerView = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag means a second bind on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.playerViewLayout = (RelativeLayout) bindings[1];
        this.videoPlayerView = (VideoPlayerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit, since there are no variables to track separately; requestRebind
            // then schedules executeBindings.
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
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flags makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaDialogVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaDialogVideoPlayerBinding>inflate(inflater, R.layout.daltavia_dialog_video_player, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaDialogVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogVideoPlayerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's XML layout parameters are ignored.
        return bind(inflater.inflate(R.layout.daltavia_dialog_video_player, null, false), bindingComponent);
    }

    public static DaltaviaDialogVideoPlayerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogVideoPlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must be exactly this string. A view from another layout, or one already bound,
        // throws.
        if (!"layout/daltavia_dialog_video_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaDialogVideoPlayerBinding(bindingComponent, view);
    }
}
