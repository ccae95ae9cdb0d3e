/*
 * Wraps the floating video window layout, whose id'd views are a playback view, an avatar, a
 * content area with title, frequency view and description, a time label and a close area. The
 * inflate overloads and bind all reach the constructor, which casts every slot from one
 * mapBindings pass into a public final field and leaves one rebind pending. Unlike the other
 * bindings here, the root LinearLayout is public under the name root. Nothing is bound from data,
 * so a rebind only clears the dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_video_float_view. It has no variables; it only exposes the id'd
 * views, and the root is public here as the field root.
 */
public class DaltaviaViewVideoFloatViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids use slots 1 to 8 and the root takes slot 0, which is why mapBindings below is asked for
     * 9 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.content_area, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.rhythmic_music, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.icon_close, 8);
    }
    // views
    public final android.widget.ImageView avatar;
    public final android.widget.RelativeLayout contentArea;
    public final android.widget.TextView desc;
    public final android.widget.RelativeLayout iconClose;
    public final com.daltavia.view.VideoPlayBackView player;
    public final com.daltavia.view.FrequencyView rhythmicMusic;
    public final android.widget.LinearLayout root;
    public final android.widget.TextView time;
    public final android.widget.TextView title;

    public DaltaviaViewVideoFloatViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[2];
        this.contentArea = (android.widget.RelativeLayout) bindings[3];
        this.desc = (android.widget.TextView) bindings[6];
        this.iconClose = (android.widget.RelativeLayout) bindings[8];
        this.player = (com.daltavia.view.VideoPlayBackView) bindings[1];
        this.rhythmicMusic = (com.daltavia.view.FrequencyView) bindings[5];
        // Inside the constructor the parameter root shadows this field, so this.root is needed to
        // assign the field, while setRootTag(root) below receives the parameter.
        this.root = (android.widget.LinearLayout) bindings[0];
        // Once this tag is cleared, calling bind again on the same view sees a null tag and
        // throws.
        this.root.setTag(null);
        this.time = (android.widget.TextView) bindings[7];
        this.title = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, so hasPendingBindings returns true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every variableId returns false.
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
            // The flags are taken and reset under the lock; there are no expressions, so nothing
            // else is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaViewVideoFloatViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoFloatViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching only when attachToRoot is
        // true, and returns the binding for that root.
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoFloatViewBinding>inflate(inflater, R.layout.daltavia_view_video_float_view, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaViewVideoFloatViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoFloatViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the same tag check applies as for a
        // view inflated elsewhere.
        return bind(inflater.inflate(R.layout.daltavia_view_video_float_view, null, false), bindingComponent);
    }
    public static DaltaviaViewVideoFloatViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoFloatViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this string, a null tag included, is rejected before a
        // binding is built.
        if (!"layout/daltavia_view_video_float_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoFloatViewBinding(bindingComponent, view);
    }
}
