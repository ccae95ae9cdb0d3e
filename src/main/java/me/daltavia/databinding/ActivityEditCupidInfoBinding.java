/*
 * Binds the activity_edit_cupid_info layout, in which the navi include sits inside an inner
 * LinearLayout under the root. The static table gives the include slot 2 under slot 1. It maps ten
 * view ids to slots 3 to 12, and the constructor casts all 13 slots into fields. Bindings go
 * through the static inflate and bind methods, which check the root's layout tag before
 * constructing. The navi binding is observed as local field 0. Full invalidation sets bit 0x2, a
 * change from navi sets bit 0x1, and invalidation, the pending check and execution are all passed
 * down to navi. No view in this class is updated from the flags.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tianliani.widget.CircleImageView;
import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityEditCupidInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 12. setIncludes(1, ...) says the include is a child of slot 1, the inner
        // layout, and its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"daltavia_item_navi"}, new int[]{2}, new int[]{R.layout.daltavia_item_navi});
        // Ids fill slots 3 to 12 in order. For example, R.id.btn_commit maps to 10 and becomes
        // btnCommit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_UploadVideo_Avatar, 3);
        sViewsWithIds.put(R.id.tv_UploadVideo_Avatar, 4);
        sViewsWithIds.put(R.id.img_UploadVideo_photos, 5);
        sViewsWithIds.put(R.id.tv_checking, 6);
        sViewsWithIds.put(R.id.surfaceview_UploadVideo_video, 7);
        sViewsWithIds.put(R.id.tv_UploadVideo_photos, 8);
        sViewsWithIds.put(R.id.txt_content, 9);
        sViewsWithIds.put(R.id.btn_commit, 10);
        sViewsWithIds.put(R.id.txt_agreement, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }

    @NonNull
    public final Button btnCommit;
    @NonNull
    public final ImageView imgUploadVideoAvatar;
    @NonNull
    public final CircleImageView imgUploadVideoPhotos;
    @NonNull
    public final Loading loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout innerLayout;
    @NonNull
    public final DaltaviaItemNaviBinding navi;
    @NonNull
    public final SurfaceView surfaceviewUploadVideoVideo;
    @NonNull
    public final TextView tvChecking;
    @NonNull
    public final TextView tvUploadVideoAvatar;
    @NonNull
    public final TextView tvUploadVideoPhotos;
    @NonNull
    public final TextView txtAgreement;
    @NonNull
    public final TextView txtContent;
    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public ActivityEditCupidInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field for the navi binding at index 0.
        super(bindingComponent, root, 1);
        // Size 13 covers the root in slot 0, the inner layout in 1, the include in 2 and ten
        // id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[10];
        this.imgUploadVideoAvatar = (ImageView) bindings[3];
        this.imgUploadVideoPhotos = (CircleImageView) bindings[5];
        this.loading = (Loading) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag. bind checks this layout marker before construction.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        // Slot 1 has no id entry, so like the root it is found by its tag, and that tag is cleared
        // too.
        this.innerLayout.setTag(null);
        // This is the include's own binding object, not a view. Its views are reached through
        // navi.
        this.navi = (DaltaviaItemNaviBinding) bindings[2];
        this.surfaceviewUploadVideoVideo = (SurfaceView) bindings[7];
        this.tvChecking = (TextView) bindings[6];
        this.tvUploadVideoAvatar = (TextView) bindings[4];
        this.tvUploadVideoPhotos = (TextView) bindings[8];
        this.txtAgreement = (TextView) bindings[11];
        this.txtContent = (TextView) bindings[9];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_edit_cupid_info into root, attached or not as
        // asked, and returns its binding.
        return (ActivityEditCupidInfoBinding) DataBindingUtil.<ActivityEditCupidInfoBinding>inflate(inflater, R.layout.activity_edit_cupid_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCupidInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then goes through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.activity_edit_cupid_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditCupidInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditCupidInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the activity_edit_cupid_info root tag is accepted. Any other tag, including null,
        // throws a RuntimeException that shows the tag it found.
        if (!"layout/activity_edit_cupid_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditCupidInfoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 as the full-rebind bit, which keeps 0x1 free to mark a navi change.
            dirtyFlags = 0x2L;
        }
        // Also invalidates the include, so a full rebind reaches the navi views.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include makes the whole binding report pending, even after the
        // parent's flags are clear.
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // No variables are declared, so every id is rejected with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the navi binding, is observed. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding navi, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so a rebind is scheduled. Any other field
            // id is ignored and returns false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so an invalidation during this pass applies
        // to the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings right away, so navi updates together with this
        // binding.
        navi.executePendingBindings();
    }
}
