/*
 * Binds the activity_withdraw layout and exposes its views as public fields; all binding work goes
 * to the included navi header, since the layout itself binds no data. Construction fills a 14-slot
 * array through mapBindings from the static id and include tables, tags the root with this binding
 * and calls invalidateAll. Later passes are driven by mDirtyFlags: invalidateAll or a navi field
 * change sets a bit, requestRebind schedules executeBindings, and that pass clears the bits and
 * flushes navi. Each static factory either goes through DataBindingUtil or checks the root tag in
 * bind before constructing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;

import me.daltavia.R;

public class ActivityWithdrawBinding extends ViewDataBinding {
    /**
     * States that slot 1 holds the navi include and that its binding lands in slot 2.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for views that need a field; slots run from 3 to 13, one below the array
     * size of 14.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView alipayAuth;
    public final TextView cashAmount;
    public final TextView cashAmountArrival;
    public final TextView cashManagementFee;
    public final TextView cashTax;
    public final ImageView imgNext;
    public final RelativeLayout layout;
    public final RelativeLayout layoutAlipay;
    public final LinearLayout layoutConfirm;
    /**
     * Starts with all bits set; any nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    public final DaltaviaItemNaviBinding navi;
    public final Loading progressBar;
    public final TextView txtAgreement;

    static {
        // Fourteen slots: the root, the include container, the navi binding and eleven id-mapped
        // views.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"daltavia_item_navi"}, new int[]{2}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_alipay, 3);
        sViewsWithIds.put(R.id.img_next, 4);
        sViewsWithIds.put(R.id.alipay_auth, 5);
        // The view with id layout_ fills slot 6 and becomes the field named layout.
        sViewsWithIds.put(R.id.layout_, 6);
        sViewsWithIds.put(R.id.cash_amount, 7);
        sViewsWithIds.put(R.id.cash_amount_arrival, 8);
        sViewsWithIds.put(R.id.cash_management_fee, 9);
        sViewsWithIds.put(R.id.cash_tax, 10);
        sViewsWithIds.put(R.id.layout_confirm, 11);
        sViewsWithIds.put(R.id.txt_agreement, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }

    public ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // One local field is tracked, the navi binding, which reaches onFieldChange as id 0.
        super(bindingComponent, root, 1);
        // Each slot is filled from the id table, from the views' binding tags or from the include
        // table, and the fields below take their slot values by cast.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.alipayAuth = (TextView) bindings[5];
        this.cashAmount = (TextView) bindings[7];
        this.cashAmountArrival = (TextView) bindings[8];
        this.cashManagementFee = (TextView) bindings[9];
        this.cashTax = (TextView) bindings[10];
        this.imgNext = (ImageView) bindings[4];
        this.layout = (RelativeLayout) bindings[6];
        this.layoutAlipay = (RelativeLayout) bindings[3];
        this.layoutConfirm = (LinearLayout) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the binding tags from the two views that are reached only by index.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.navi = (DaltaviaItemNaviBinding) bindings[2];
        this.progressBar = (Loading) bindings[13];
        this.txtAgreement = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation; it overwrites a navi bit of 1, and that bit is
            // not needed because executeBindings does the same work whatever is set.
            this.mDirtyFlags = 2;
        }
        // navi keeps separate dirty state and needs its own invalidation.
        this.navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending even when this binding is clean, as long as navi still has work.
        if (this.navi.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so nothing is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Id 0 is the only registered local field, the navi binding.
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding navi, int fieldId) {
        switch (fieldId) {
            // A change to field 0 of navi sets bit 1 and returns true so the base class schedules
            // a rebind; other field ids are ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving afterwards sets new bits and
            // triggers another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Flushing navi here keeps the header in step with this binding's pass.
        this.navi.executePendingBindings();
    }

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil, whose mapper ends in this class's
        // constructor.
        return (ActivityWithdrawBinding) DataBindingUtil.inflate(inflater, R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent gives default layout params, and bind then checks the root
        // tag.
        return bind(inflater.inflate(R.layout.activity_withdraw, null, false), bindingComponent);
    }

    public static ActivityWithdrawBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_withdraw is accepted; any other tag raises a
        // RuntimeException that prints the tag it found.
        if ("layout/activity_withdraw_0".equals(view.getTag())) {
            return new ActivityWithdrawBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
