/*
 * Binds the activity_bill_detail layout to typed fields: the included navi binding goes in slot 1,
 * and seven id-tagged views go in slots 2 to 8. Those views include a radio group with two
 * buttons, a swipe refresh container around a list, a loading view and a no-data text. Nothing in
 * the layout is bound to variables, so the code only tracks rebind state in mDirtyFlags and
 * forwards each pass to navi. The bind overloads check the root tag before constructing.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityBillDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the root, slot 0, contains one include named daltavia_item_navi, and that
        // its binding lands in slot 1 of the array mapBindings builds.
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{me.daltavia.R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.radioGroup, 2);
        sViewsWithIds.put(me.daltavia.R.id.rb_detail, 3);
        sViewsWithIds.put(me.daltavia.R.id.rb_history, 4);
        sViewsWithIds.put(me.daltavia.R.id.swip, 5);
        sViewsWithIds.put(me.daltavia.R.id.recycler, 6);
        sViewsWithIds.put(me.daltavia.R.id.load, 7);
        sViewsWithIds.put(me.daltavia.R.id.txt_no_data, 8);
    }

    public final com.daltavia.view.Loading load;
    private final android.widget.RelativeLayout mboundView0;
    public final me.daltavia.databinding.DaltaviaItemNaviBinding navi;
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.RadioButton rbDetail;
    public final android.widget.RadioButton rbHistory;
    public final android.support.v7.widget.RecyclerView recycler;
    public final com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout swip;
    public final android.widget.TextView txtNoData;

    public ActivityBillDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The constructor reads slots by number, so each entry in sViewsWithIds must agree with
        // its cast. swip is slot 5 and recycler is slot 6, even though their fields are listed the
        // other way round.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.load = (com.daltavia.view.Loading) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navi = (me.daltavia.databinding.DaltaviaItemNaviBinding) bindings[1];
        this.radioGroup = (android.widget.RadioGroup) bindings[2];
        this.rbDetail = (android.widget.RadioButton) bindings[3];
        this.rbHistory = (android.widget.RadioButton) bindings[4];
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[6];
        this.swip = (com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout) bindings[5];
        this.txtNoData = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Java runs the all-ones field initializer right after super returns, and this call then
        // narrows the flags to 0x2, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Pushes the full invalidation into the included layout, so either check in
        // hasPendingBindings can report the pending work.
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variableId, even one valid for another layout, returns false and changes no state.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNavi((me.daltavia.databinding.DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(me.daltavia.databinding.DaltaviaItemNaviBinding Navi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // The OR keeps an already set 0x2 bit, so a navi change never cancels a
                    // pending full invalidation. For example, 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and the reset together means flags set by another thread after this
        // point lead to a later pass instead of being cleared unseen.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included layout's pending bindings run now, inside the parent's pass.
        navi.executePendingBindings();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityBillDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBillDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityBillDetailBinding>inflate(inflater, me.daltavia.R.layout.activity_bill_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityBillDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBillDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false gives an unattached root view, which bind
        // then validates.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_bill_detail, null, false), bindingComponent);
    }

    public static ActivityBillDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBillDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from activity_bill_detail carries this tag. Constructing
        // clears it, so bind on a view already bound, or on an unrelated view, throws
        // RuntimeException.
        if (!"layout/activity_bill_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBillDetailBinding(bindingComponent, view);
    }
}
