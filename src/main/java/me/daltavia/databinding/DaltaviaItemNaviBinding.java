/*
 * Wraps the root of an inflated navigation-bar layout and exposes its id'd views as typed fields,
 * with no variables, includes or observables. The constructor lets mapBindings fill a 15-slot
 * array, casts each slot to its field and marks the binding dirty. The dirty flag is guarded by
 * the instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it and does nothing else. The inflate overloads reach the constructor through DataBindingUtil or
 * through bind, which first checks the root's tag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_navi layout; it has no variables and exposes its 14 id'd views plus the
 * root.
 */
public class DaltaviaItemNaviBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; the root sits at slot 0, so the ids take slots 1 to 14.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout layoutDaltaviaNaviVideoinvite;
    /**
     * Starts at -1 so the binding reads as pending before the first invalidateAll; invalidateAll
     * sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout daltaviaNaviConversationArea;
    public final ImageView daltaviaNaviConversationStatusImage;
    public final TextView daltaviaNaviConversationStatusText;
    public final TextView daltaviaNaviConversationTargetNickname;
    public final LinearLayout daltaviaNaviLeft;
    public final ImageButton daltaviaNaviLeftImg;
    public final TextView daltaviaNaviLeftText;
    public final RatingBar daltaviaNaviRatingbar;
    public final LinearLayout daltaviaNaviRight;
    public final ImageView daltaviaNaviRightImage;
    public final ImageButton daltaviaNaviRightImg;
    public final TextView daltaviaNaviRightText;
    public final RelativeLayout daltaviaNaviRoot;
    public final TextView daltaviaNaviTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daltavia_navi_left, 1);
        sViewsWithIds.put(R.id.daltavia_navi_left_img, 2);
        sViewsWithIds.put(R.id.daltavia_navi_left_text, 3);
        sViewsWithIds.put(R.id.daltavia_navi_conversation_area, 4);
        sViewsWithIds.put(R.id.daltavia_navi_conversation_target_nickname, 5);
        sViewsWithIds.put(R.id.daltavia_navi_conversation_status_image, 6);
        sViewsWithIds.put(R.id.daltavia_navi_conversation_status_text, 7);
        sViewsWithIds.put(R.id.daltavia_navi_title, 8);
        sViewsWithIds.put(R.id.daltavia_navi_ratingbar, 9);
        sViewsWithIds.put(R.id.daltavia_navi_right, 10);
        sViewsWithIds.put(R.id.layout_daltavia_navi_videoinvite, 11);
        sViewsWithIds.put(R.id.daltavia_navi_right_image, 12);
        sViewsWithIds.put(R.id.daltavia_navi_right_text, 13);
        sViewsWithIds.put(R.id.daltavia_navi_right_img, 14);
    }

    public DaltaviaItemNaviBinding(DataBindingComponent dataBindingComponent, View root) {
        // The 0 means no observable local fields, so onFieldChange has nothing to handle.
        super(dataBindingComponent, root, 0);
        // 15 is the slot count: the root plus the 14 ids, one more than the largest slot.
        Object[] bindings = mapBindings(dataBindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Field order does not follow slot order; each cast uses the slot the table gave that id,
        // here 11 for the video-invite layout.
        this.layoutDaltaviaNaviVideoinvite = (LinearLayout) bindings[11];
        this.daltaviaNaviConversationArea = (LinearLayout) bindings[4];
        this.daltaviaNaviConversationStatusImage = (ImageView) bindings[6];
        this.daltaviaNaviConversationStatusText = (TextView) bindings[7];
        this.daltaviaNaviConversationTargetNickname = (TextView) bindings[5];
        this.daltaviaNaviLeft = (LinearLayout) bindings[1];
        this.daltaviaNaviLeftImg = (ImageButton) bindings[2];
        this.daltaviaNaviLeftText = (TextView) bindings[3];
        this.daltaviaNaviRatingbar = (RatingBar) bindings[9];
        this.daltaviaNaviRight = (LinearLayout) bindings[10];
        this.daltaviaNaviRightImage = (ImageView) bindings[12];
        this.daltaviaNaviRightImg = (ImageButton) bindings[14];
        this.daltaviaNaviRightText = (TextView) bindings[13];
        // The root RelativeLayout is exposed publicly as daltaviaNaviRoot rather than held privately,
        // so callers can reach the root view directly.
        this.daltaviaNaviRoot = (RelativeLayout) bindings[0];
        // With its tag cleared, the root no longer matches the string bind checks, so binding the
        // same root again throws.
        this.daltaviaNaviRoot.setTag(null);
        this.daltaviaNaviTitle = (TextView) bindings[8];
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers everything, as there are no variables to track apart.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the starting -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemNaviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemNaviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for this layout resource; the cast assumes
        // it returns this class.
        return (DaltaviaItemNaviBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_navi, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemNaviBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemNaviBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent and no attach, the root gets no parent layout params before bind checks
        // its tag.
        return bind(inflater.inflate(R.layout.daltavia_item_navi, null, false), bindingComponent);
    }

    public static DaltaviaItemNaviBinding bind(View view) {
        // Falls back to DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemNaviBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/daltavia_item_navi_0" is accepted, so binding a view from
        // another layout fails fast with a RuntimeException.
        if ("layout/daltavia_item_navi_0".equals(view.getTag())) {
            return new DaltaviaItemNaviBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
