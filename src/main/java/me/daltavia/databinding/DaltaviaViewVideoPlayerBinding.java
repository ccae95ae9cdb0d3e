/*
 * Wraps the video player layout: a texture-based video view, a thumbnail area with background and
 * play icon, a loading block with spinner and text, and a corner label. Callers get an instance
 * through inflate or bind; every path reaches the constructor, which resolves all 8 id'd views in
 * one mapBindings pass and casts each to its field type. The root RelativeLayout stays private.
 * With no variables, the binding never changes view content, and executeBindings only consumes the
 * dirty flag set by invalidateAll.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_video_player. It has no variables; it holds references to the
 * video view, the thumbnail, the loading and corner views, and the views that contain them.
 */
public class DaltaviaViewVideoPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8, so the array size passed to mapBindings is 9; for example
     * R.id.loading maps to 6, and bindings[6] becomes the loading field.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.thumbnailLayout, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.iconPlay, 4);
        sViewsWithIds.put(R.id.loadLayout, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.loadText, 7);
        sViewsWithIds.put(R.id.cornerText, 8);
    }
    // views
    public final android.widget.ImageView bg;
    public final android.widget.TextView cornerText;
    public final android.widget.ImageView iconPlay;
    public final android.widget.LinearLayout loadLayout;
    public final android.widget.TextView loadText;
    public final com.daltavia.view.Loading loading;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout thumbnailLayout;
    public final com.daltavia.view.TextureVideoView videoView;

    public DaltaviaViewVideoPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Views are resolved only here; the fields are final, so views added or replaced in the
        // tree later are not picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bg = (android.widget.ImageView) bindings[3];
        this.cornerText = (android.widget.TextView) bindings[8];
        this.iconPlay = (android.widget.ImageView) bindings[4];
        this.loadLayout = (android.widget.LinearLayout) bindings[5];
        this.loadText = (android.widget.TextView) bindings[7];
        this.loading = (com.daltavia.view.Loading) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, so bind cannot wrap this root a second time
        // without throwing.
        this.mboundView0.setTag(null);
        this.thumbnailLayout = (android.widget.RelativeLayout) bindings[2];
        this.videoView = (com.daltavia.view.TextureVideoView) bindings[1];
        // Stores this binding on the root view, where DataBindingUtil looks for it.
        setRootTag(root);
        // Marks the binding dirty straight away, so a rebind is pending before the caller touches
        // any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set; any nonzero value counts as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled, not run inline, so the flag stays set until executeBindings
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings use, so the read
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so the call never takes effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is the whole pass; with no bound expressions there is nothing to
            // write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaViewVideoPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoPlayerBinding>inflate(inflater, R.layout.daltavia_view_video_player, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaViewVideoPlayerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoPlayerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then funnels into bind so the tag check runs.
        return bind(inflater.inflate(R.layout.daltavia_view_video_player, null, false), bindingComponent);
    }
    public static DaltaviaViewVideoPlayerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoPlayerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this exact tag, including a null one, makes bind throw with the actual
        // tag in the message.
        if (!"layout/daltavia_view_video_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoPlayerBinding(bindingComponent, view);
    }
}
