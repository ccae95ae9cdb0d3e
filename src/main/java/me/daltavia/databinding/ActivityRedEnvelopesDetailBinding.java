/*
 * Binds the activity_red_envelopes_detail layout to typed fields for seven id'd views and its
 * RelativeLayout root, with no variables and no observed fields. Callers get an instance from an
 * inflate overload or from bind. The no-parent inflate overloads go through bind, which checks the
 * root's layout tag before constructing. The constructor maps the views once and then marks the
 * binding dirty. executeBindings only clears mDirtyFlags, so the binding's work amounts to holding
 * the view references.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ActivityRedEnvelopesDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the seven ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topTextImgBg, 1);
        sViewsWithIds.put(R.id.topTextImg, 2);
        sViewsWithIds.put(R.id.moneyText, 3);
        sViewsWithIds.put(R.id.durationReward, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.gotoLiveBtn, 7);
    }

    public final TextView desc;
    public final TextView durationReward;
    public final Button gotoLiveBtn;
    public final TextView moneyText;
    public final TextView time;
    public final ImageView topTextImg;
    public final ImageView topTextImgBg;
    private final RelativeLayout mboundView0;

    /**
     * Starts as -1 with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityRedEnvelopesDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus the seven id'd views. Each cast below reads the slot that
        // sViewsWithIds gives its id, so any change to that table must be matched in these casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.desc = (TextView) bindings[6];
        this.durationReward = (TextView) bindings[4];
        this.gotoLiveBtn = (Button) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout-name tag on the root after mapBindings has read it.
        this.mboundView0.setTag(null);
        this.moneyText = (TextView) bindings[3];
        this.time = (TextView) bindings[5];
        this.topTextImg = (ImageView) bindings[2];
        this.topTextImgBg = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them in: 0x1 is the single bit that means
            // everything must rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a pass is still owed; only
            // executeBindings brings the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags under the same lock that hasPendingBindings takes, so a
            // concurrent check sees either the old value or 0.
            mDirtyFlags = 0;
        }
    }

    public static ActivityRedEnvelopesDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRedEnvelopesDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRedEnvelopesDetailBinding) DataBindingUtil.<ActivityRedEnvelopesDetailBinding>inflate(inflater, R.layout.activity_red_envelopes_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityRedEnvelopesDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRedEnvelopesDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params;
        // the view then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_red_envelopes_detail, null, false), bindingComponent);
    }

    public static ActivityRedEnvelopesDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRedEnvelopesDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this equals and throws; a
        // null tag gives the message "view tag isn't correct on view:null".
        if (!"layout/activity_red_envelopes_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedEnvelopesDetailBinding(bindingComponent, view);
    }
}
