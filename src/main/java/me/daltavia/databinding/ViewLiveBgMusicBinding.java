/*
 * Wraps the view_live_bg_music view tree, exposing a nested LinearLayout bg, an icon image and two
 * texts, text and desc, as public fields. The inflate overloads create the tree, bind checks its
 * marker tag, and the constructor resolves each view from the mapBindings array by its fixed slot.
 * No variables or observable fields exist, so invalidateAll and executeBindings only set and clear
 * the pending flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ViewLiveBgMusicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 go to bg, icon, text and desc. The root takes slot 0 without an entry here.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.desc, 4);
    }
    public final LinearLayout bg;
    public final TextView desc;
    public final ImageView icon;
    private final LinearLayout mboundView0;
    public final TextView text;
    private long mDirtyFlags = -1;

    public ViewLiveBgMusicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root and the four id-mapped views. The constructor reads each slot
        // once and casts it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bg = (LinearLayout) bindings[1];
        this.desc = (TextView) bindings[4];
        this.icon = (ImageView) bindings[2];
        // The root is a LinearLayout separate from bg, which sits at slot 1. Both are
        // LinearLayouts, but only bg is public.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1 under the lock so hasPendingBindings reports true until the scheduled
            // rebind runs.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, because no view values depend on any data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ViewLiveBgMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLiveBgMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewLiveBgMusicBinding>inflate(inflater, R.layout.view_live_bg_music, root, attachToRoot, bindingComponent);
    }

    public static ViewLiveBgMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLiveBgMusicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_live_bg_music, null, false), bindingComponent);
    }

    public static ViewLiveBgMusicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewLiveBgMusicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact marker for this layout passes. A null or mismatched tag throws
        // RuntimeException, with the tag in the message.
        if (!"layout/view_live_bg_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLiveBgMusicBinding(bindingComponent, view);
    }
}
