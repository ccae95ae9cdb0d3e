/*
 * Gives typed access to the views of the activity_cupid_video_invite layout. The static inflate
 * and bind methods inflate that layout or wrap a view that is already inflated. They check its
 * root tag and pass it to the constructor. The constructor has mapBindings fill a 10-slot array
 * from the id table and casts each slot into a public field. Nothing is bound to data, so the
 * synchronized dirty flag only tracks whether a rebind was requested, and executeBindings clears
 * it without updating any view.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.WaveView;

import me.daltavia.R;

public class ActivityCupidVideoInviteBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot from 1 to 9. Slot 0 is the root, which needs no id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so the binding reports pending work until executeBindings
     * first clears it.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView baseInfo;
    @NonNull
    public final LinearLayout baseInfoLayout;
    @NonNull
    public final RelativeLayout closeBtn;
    /**
     * Typed as a plain View because the code only needs it as a view, with no widget-specific
     * methods.
     */
    @NonNull
    public final View divide;
    @NonNull
    public final Button joinLiveBtn;
    @NonNull
    public final Loading loading;
    /**
     * Holds slot 0, the layout's root view, which is kept private.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView recommendedReason;
    @NonNull
    public final WaveView waveView;

    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.baseInfoLayout, 2);
        sViewsWithIds.put(R.id.waveView, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.baseInfo, 5);
        sViewsWithIds.put(R.id.recommendedReason, 6);
        sViewsWithIds.put(R.id.divide, 7);
        sViewsWithIds.put(R.id.joinLiveBtn, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }

    public ActivityCupidVideoInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, and there are none.
        super(bindingComponent, root, 0);
        // Size 10 is the root slot plus nine mapped ids. For example, R.id.loading maps to 9,
        // which becomes the loading field.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[4];
        this.baseInfo = (TextView) bindings[5];
        this.baseInfoLayout = (LinearLayout) bindings[2];
        this.closeBtn = (RelativeLayout) bindings[1];
        this.divide = (View) bindings[7];
        this.joinLiveBtn = (Button) bindings[8];
        this.loading = (Loading) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root, which held the layout marker, since its mapping is finished.
        this.rootLayout.setTag(null);
        this.recommendedReason = (TextView) bindings[6];
        this.waveView = (WaveView) bindings[3];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag in use and marks every binding dirty.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind has been asked for but not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // No variables are declared, so the method returns false for every id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock so that invalidation from another thread is kept for
        // the next pass. No view depends on the flags here.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_cupid_video_invite into root, attached or not
        // as asked, and returns the binding for it.
        return (ActivityCupidVideoInviteBinding)DataBindingUtil.<ActivityCupidVideoInviteBinding>inflate(inflater, R.layout.activity_cupid_video_invite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCupidVideoInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then runs the same tag check and construction
        // as bind.
        return bind(inflater.inflate(R.layout.activity_cupid_video_invite, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCupidVideoInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCupidVideoInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_cupid_video_invite_0" is accepted. Any other tag,
        // including null, throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_cupid_video_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCupidVideoInviteBinding(bindingComponent, view);
    }
}
