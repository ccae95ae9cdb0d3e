/*
 * Binds the daltavia_view_live_detail layout to six typed fields plus a private root. Each static
 * factory reaches the constructor, where mapBindings fills a seven-slot array and each field is
 * cast from its slot. The root takes slot 0 and the ids take slots 1 to 6. No variables exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag.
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

import me.daltavia.R;

public class DaltaviaViewLiveDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids run from durationRange at 1 to rightText2 at 6, so the constructor's count of 7 leaves
     * slot 0 for the root; a new id needs a new slot and a larger count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.durationRange, 1);
        sViewsWithIds.put(R.id.liveRemain, 2);
        sViewsWithIds.put(R.id.liveRemainIcon, 3);
        sViewsWithIds.put(R.id.liveRemainText, 4);
        sViewsWithIds.put(R.id.rightText1, 5);
        sViewsWithIds.put(R.id.rightText2, 6);
    }

    /**
     * Read from slot 1 as a TextView; any other view class there throws ClassCastException during
     * construction.
     */
    public final TextView durationRange;
    @NonNull
    public final LinearLayout liveRemain;
    public final ImageView liveRemainIcon;
    public final TextView liveRemainText;
    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView rightText1;
    public final TextView rightText2;
    /**
     * A non-zero value means a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0, each under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewLiveDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills slot 0 with the root and slots 1 to 6 with the views whose ids appear in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.durationRange = (TextView) bindings[1];
        this.liveRemain = (LinearLayout) bindings[2];
        this.liveRemainIcon = (ImageView) bindings[3];
        this.liveRemainText = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's string tag once it has been matched, so the same view cannot pass
        // bind() a second time.
        this.mboundView0.setTag(null);
        this.rightText1 = (TextView) bindings[5];
        this.rightText2 = (TextView) bindings[6];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Requests the first binding pass; requestRebind schedules it rather than running it
        // inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, whatever variable id is passed; nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock; no view is updated from the
        // snapshot.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DaltaviaViewLiveDetailBinding>inflate(inflater, R.layout.daltavia_view_live_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root is built without a container's layout params before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.daltavia_view_live_detail, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewLiveDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewLiveDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root tag string passes; any other tag, null included, throws with
        // that tag in the message.
        if (!"layout/daltavia_view_live_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewLiveDetailBinding(bindingComponent, view);
    }

}
