/*
 * Binds the activity_wallet layout: it takes an inflated view tree, resolves each view from an
 * index-keyed array into public final fields, and passes all rebinding work to the included navi
 * binding. The static tables are built once per class and tell mapBindings which ids go to which
 * array slot and where the include sits. Construction always ends with invalidateAll, so the first
 * scheduled pass runs executeBindings, which clears the dirty bits and flushes navi. Every static
 * inflate and bind entry point reaches the constructor, either directly or through
 * DataBindingUtil.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.TextItemView;

import me.daltavia.R;

public class ActivityWalletBinding extends ViewDataBinding {
    /**
     * Records which included layouts sit under which parent slot; mapBindings reads it while
     * walking the tree.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; the array size passed to mapBindings must
     * exceed the highest slot stored here (18 against 19).
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView avaliable;
    public final TextItemView femaleGuestBlindDuration;
    public final TextView incomeTaxDeposits;
    public final TextItemView layoutApply;
    public final TextItemView layoutBillDetail;
    public final TextItemView layoutLiveTime;
    public final LinearLayout layoutTodayMoney;
    public final LinearLayout layoutUnusableMoney;
    public final TextItemView layoutVideoTime;
    public final TextItemView layoutWithdrawal;
    /**
     * Bit set of pending work: value 1 is set when navi reports field 0 changed, value 2 by
     * invalidateAll. It starts at -1 so every bit is set, until the constructor's invalidateAll
     * overwrites it with 2; any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1;
    /**
     * The root and the container that holds the include have no id entry, so they are reached only
     * through slots 0 and 1.
     */
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    public final TextView money;
    public final DaltaviaItemNaviBinding navi;
    public final TextView processingMoney;
    public final Loading progressBar;
    public final TextView todayIncomes;
    public final RelativeLayout txtMoneyLayout;
    public final TextItemView videoLiveRewardDetail;

    static {
        // Nineteen slots: 0 the root, 1 the include container, 2 the navi binding, and 3 to 18 the
        // id-mapped views.
        sIncludes = new IncludedLayouts(19);
        // The daltavia_item_navi layout is included inside the view at index 1, and its binding is
        // stored at index 2 of the bindings array.
        sIncludes.setIncludes(1, new String[]{"daltavia_item_navi"}, new int[]{2}, new int[]{R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_money_layout, 3);
        sViewsWithIds.put(R.id.money, 4);
        sViewsWithIds.put(R.id.avaliable, 5);
        sViewsWithIds.put(R.id.layout_today_money, 6);
        sViewsWithIds.put(R.id.today_incomes, 7);
        sViewsWithIds.put(R.id.layout_unusable_money, 8);
        sViewsWithIds.put(R.id.processing_money, 9);
        sViewsWithIds.put(R.id.income_tax_deposits, 10);
        sViewsWithIds.put(R.id.layout_withdrawal, 11);
        sViewsWithIds.put(R.id.layout_bill_detail, 12);
        sViewsWithIds.put(R.id.layout_apply, 13);
        sViewsWithIds.put(R.id.layout_live_time, 14);
        sViewsWithIds.put(R.id.layout_video_time, 15);
        sViewsWithIds.put(R.id.femaleGuestBlindDuration, 16);
        sViewsWithIds.put(R.id.videoLiveRewardDetail, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }

    public ActivityWalletBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed local field, which onFieldChange receives as id
        // 0 for navi.
        super(bindingComponent, root, 1);
        // mapBindings walks the tree from root and fills each slot from sViewsWithIds, from the
        // binding tags the layout's views carry, and from sIncludes for the navi binding.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.avaliable = (TextView) bindings[5];
        this.femaleGuestBlindDuration = (TextItemView) bindings[16];
        this.incomeTaxDeposits = (TextView) bindings[10];
        this.layoutApply = (TextItemView) bindings[13];
        this.layoutBillDetail = (TextItemView) bindings[12];
        this.layoutLiveTime = (TextItemView) bindings[14];
        this.layoutTodayMoney = (LinearLayout) bindings[6];
        this.layoutUnusableMoney = (LinearLayout) bindings[8];
        this.layoutVideoTime = (TextItemView) bindings[15];
        this.layoutWithdrawal = (TextItemView) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the binding tags on the two views reached only by index; the root's tag was
        // already matched in bind before construction.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.money = (TextView) bindings[4];
        this.navi = (DaltaviaItemNaviBinding) bindings[2];
        this.processingMoney = (TextView) bindings[9];
        this.progressBar = (Loading) bindings[18];
        this.todayIncomes = (TextView) bindings[7];
        this.txtMoneyLayout = (RelativeLayout) bindings[3];
        this.videoLiveRewardDetail = (TextItemView) bindings[17];
        // setRootTag stores this binding on the root view so DataBindingUtil can find it from the
        // view later, and invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces a pending navi bit with the full-invalidate
            // bit, and executeBindings does the same work whichever bit is set.
            this.mDirtyFlags = 2;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in navi counts as pending here too, because executeBindings is what flushes
        // it.
        if (this.navi.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed navi binding; no other id is registered.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((DaltaviaItemNaviBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNavi(DaltaviaItemNaviBinding navi, int fieldId) {
        switch (fieldId) {
            // Only field 0 of navi marks this binding dirty, and returning true tells the base
            // class to request a rebind.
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
            // The flags are read and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next one.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Nothing in this layout is bound to data, so the pass only flushes navi.
        this.navi.executePendingBindings();
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_wallet and builds the binding through its mapper; with
        // attachToRoot false, root only supplies layout parameters.
        return (ActivityWalletBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWalletBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind for its tag check.
        return bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }

    public static ActivityWalletBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWalletBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this tag is accepted; any other tag, or none, ends in a
        // RuntimeException that prints the tag it found.
        if ("layout/activity_wallet_0".equals(view.getTag())) {
            return new ActivityWalletBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
