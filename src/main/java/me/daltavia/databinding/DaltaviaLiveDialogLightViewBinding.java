/*
 * Wraps a dialog view tree whose fields cover a close area, content and prompt texts, two buttons,
 * an image with a text beside it in the field list, a middle container and a Loading view, all
 * found by one mapBindings call. The inflate overloads build the tree and reach the constructor
 * either through DataBindingUtil or through bind, which first checks the root's layout tag. After
 * construction, invalidateAll schedules a rebind whose executeBindings only clears mDirtyFlags.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

import me.daltavia.R;

/**
 * Binds the daltavia_live_dialog_light_view layout, with ten id'd views under a private root. There
 * are no variables, so callers drive the views directly.
 */
public class DaltaviaLiveDialogLightViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Shared by invalidateAll, hasPendingBindings and executeBindings, and each of them touches it
     * only while holding this object's lock.
     */
    private long mDirtyFlags;
    /**
     * The root RelativeLayout, in slot 0. It has no public field, so callers use getRoot.
     */
    private final RelativeLayout mboundView0;
    public final Loading progressBar;
    public final Button daltaviaDialogDineBug;
    public final Button daltaviaDialogDineButton;
    public final RelativeLayout daltaviaDialogDineClose;
    public final TextView daltaviaDialogDineContent;
    public final RelativeLayout daltaviaDialogDineLayout;
    public final LinearLayout daltaviaDialogDineMiddle;
    public final TextView daltaviaDialogDinePrompt;
    public final TextView daltaviaDialogDineRestRoses;
    public final ImageView daltaviaDialogDineRoseIcon;

    public DaltaviaLiveDialogLightViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eleven slots: the root at 0 and ten ids at 1 to 10. The casts below read them out of
        // order; for example, progressBar is read from slot 10 before the dine views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker from the root's plain tag after mapping. bind checks that
        // marker, so the same root cannot pass bind twice.
        this.mboundView0.setTag(null);
        this.progressBar = (Loading) bindings[10];
        this.daltaviaDialogDineBug = (Button) bindings[9];
        this.daltaviaDialogDineButton = (Button) bindings[6];
        this.daltaviaDialogDineClose = (RelativeLayout) bindings[2];
        this.daltaviaDialogDineContent = (TextView) bindings[3];
        this.daltaviaDialogDineLayout = (RelativeLayout) bindings[1];
        this.daltaviaDialogDineMiddle = (LinearLayout) bindings[5];
        this.daltaviaDialogDinePrompt = (TextView) bindings[4];
        this.daltaviaDialogDineRestRoses = (TextView) bindings[8];
        this.daltaviaDialogDineRoseIcon = (ImageView) bindings[7];
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, so hasPendingBindings is true
        // until that rebind runs.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number is read back by exactly one constructor cast. For example,
        // daltavia_dialog_dine_bug maps to 9 and is read as a Button.
        sViewsWithIds.put(R.id.daltavia_dialog_dine_layout, 1);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_close, 2);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_content, 3);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_prompt, 4);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_middle, 5);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_button, 6);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_rose_icon, 7);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_rest_roses, 8);
        sViewsWithIds.put(R.id.daltavia_dialog_dine_bug, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * There are no layout variables, so false is returned for any id and the object is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Reads and zeroes the flag in one synchronized block, so an invalidateAll on another thread
     * lands wholly before or after it.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaLiveDialogLightViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate inflates under the given parent and constructs the binding. The
     * parent gives the root its LayoutParams even when attachToRoot is false.
     */
    public static DaltaviaLiveDialogLightViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaLiveDialogLightViewBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_live_dialog_light_view, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaLiveDialogLightViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root's layout_ attributes are not applied. The fresh view still carries
     * its marker tag, so bind accepts it.
     */
    public static DaltaviaLiveDialogLightViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_live_dialog_light_view, null, false), bindingComponent);
    }

    public static DaltaviaLiveDialogLightViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The check is an exact equals on the plain tag. A null tag, a tag from another layout or any
     * non-String tag fails, and the throw puts that tag in the message.
     */
    public static DaltaviaLiveDialogLightViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/daltavia_live_dialog_light_view_0".equals(view.getTag())) {
            return new DaltaviaLiveDialogLightViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
