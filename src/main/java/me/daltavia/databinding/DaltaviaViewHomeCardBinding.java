/*
 * Binds the views of the daltavia_view_home_card layout to typed final fields so callers can reach
 * them directly. Every static inflate and bind factory ends in the constructor. There, mapBindings
 * walks the inflated tree once and fills a 32-slot array, with the root in slot 0 and slots 1 to
 * 31 taken from the id table; each field is then cast out of its slot. The binding has no
 * variables, so the dirty-flag methods only set, test and clear a single pending-rebind flag.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
import com.daltavia.view.periscope.PeriscopeLayout;

import me.daltavia.R;

public class DaltaviaViewHomeCardBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings reserves no slots for included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.txt_age maps to 17,
     * so the constructor reads txtAge from bindings[17]. Slots run from 1 to 31 with 0 kept for
     * the root, which is why the constructor asks for 32 entries; adding an id here also means
     * raising that count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardOuterScroll, 1);
        sViewsWithIds.put(R.id.cardOuterLinear, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.img_avatar, 4);
        sViewsWithIds.put(R.id.icon_followed, 5);
        sViewsWithIds.put(R.id.icon_flowered, 6);
        sViewsWithIds.put(R.id.icon_eligible, 7);
        sViewsWithIds.put(R.id.favor, 8);
        sViewsWithIds.put(R.id.icon_vip, 9);
        sViewsWithIds.put(R.id.layout_nickname, 10);
        sViewsWithIds.put(R.id.icon_identify, 11);
        sViewsWithIds.put(R.id.txt_nickname, 12);
        sViewsWithIds.put(R.id.txt_vip, 13);
        sViewsWithIds.put(R.id.icon_online, 14);
        sViewsWithIds.put(R.id.txt_super_like, 15);
        sViewsWithIds.put(R.id.layout_basic, 16);
        sViewsWithIds.put(R.id.txt_age, 17);
        sViewsWithIds.put(R.id.txt_height, 18);
        sViewsWithIds.put(R.id.txt_profession, 19);
        sViewsWithIds.put(R.id.txt_salary, 20);
        sViewsWithIds.put(R.id.txt_marriage, 21);
        sViewsWithIds.put(R.id.layout_bottom_line, 22);
        sViewsWithIds.put(R.id.msg_title, 23);
        sViewsWithIds.put(R.id.msgs_list, 24);
        sViewsWithIds.put(R.id.empty_data_layout, 25);
        sViewsWithIds.put(R.id.txt_no_data, 26);
        sViewsWithIds.put(R.id.btn_refresh, 27);
        sViewsWithIds.put(R.id.fixed_buttons, 28);
        sViewsWithIds.put(R.id.mi_btn_unlike, 29);
        sViewsWithIds.put(R.id.mi_btn_like, 30);
        sViewsWithIds.put(R.id.progressBar, 31);
    }

    // views
    @NonNull
    public final TextView btnRefresh;
    @NonNull
    public final LinearLayout cardOuterLinear;
    @NonNull
    public final NestedScrollView cardOuterScroll;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout emptyDataLayout;
    @NonNull
    public final PeriscopeLayout favor;
    @NonNull
    public final RelativeLayout fixedButtons;
    @NonNull
    public final ImageView iconEligible;
    @NonNull
    public final ImageView iconFlowered;
    @NonNull
    public final ImageView iconFollowed;
    @NonNull
    public final ImageView iconIdentify;
    @NonNull
    public final ImageView iconOnline;
    @NonNull
    public final ImageView iconVip;
    @NonNull
    public final ImageView imgAvatar;
    @NonNull
    public final LinearLayout layoutBasic;
    @NonNull
    public final RelativeLayout layoutBottomLine;
    @NonNull
    public final LinearLayout layoutNickname;
    /**
     * The root of the inflated tree, taken from bindings[0]; its plain tag is cleared in the
     * constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Button miBtnLike;
    @NonNull
    public final Button miBtnUnlike;
    @NonNull
    public final TextView msgTitle;
    @NonNull
    public final RecyclerView msgsList;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TextView txtAge;
    @NonNull
    public final TextView txtHeight;
    @NonNull
    public final TextView txtMarriage;
    @NonNull
    public final TextView txtNickname;
    @NonNull
    public final TextView txtNoData;
    @NonNull
    public final TextView txtProfession;
    @NonNull
    public final TextView txtSalary;
    @NonNull
    public final TextView txtSuperLike;
    /**
     * Read from slot 13 as an ImageView; the view with id txt_vip must be one, or construction
     * fails with ClassCastException.
     */
    @NonNull
    public final ImageView txtVip;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it is created.
     * invalidateAll narrows it to 1 and executeBindings resets it to 0, always under the instance
     * lock.
     */
    private long mDirtyFlags = -1L;

    public DaltaviaViewHomeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root lands in slot 0 and each view whose id is in sViewsWithIds lands at its mapped
        // slot; the count 32 must exceed the highest slot, 31.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        // Each cast below must match the actual view class at that slot; a mismatch throws
        // ClassCastException before the binding is ever returned.
        this.btnRefresh = (TextView) bindings[27];
        this.cardOuterLinear = (LinearLayout) bindings[2];
        this.cardOuterScroll = (NestedScrollView) bindings[1];
        this.cardView = (CardView) bindings[3];
        this.emptyDataLayout = (LinearLayout) bindings[25];
        this.favor = (PeriscopeLayout) bindings[8];
        this.fixedButtons = (RelativeLayout) bindings[28];
        this.iconEligible = (ImageView) bindings[7];
        this.iconFlowered = (ImageView) bindings[6];
        this.iconFollowed = (ImageView) bindings[5];
        this.iconIdentify = (ImageView) bindings[11];
        this.iconOnline = (ImageView) bindings[14];
        this.iconVip = (ImageView) bindings[9];
        this.imgAvatar = (ImageView) bindings[4];
        this.layoutBasic = (LinearLayout) bindings[16];
        this.layoutBottomLine = (RelativeLayout) bindings[22];
        this.layoutNickname = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the string tag that bind() checked, so passing the same view to bind() a second
        // time fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.miBtnLike = (Button) bindings[30];
        this.miBtnUnlike = (Button) bindings[29];
        this.msgTitle = (TextView) bindings[23];
        this.msgsList = (RecyclerView) bindings[24];
        this.progressBar = (Loading) bindings[31];
        this.txtAge = (TextView) bindings[17];
        this.txtHeight = (TextView) bindings[18];
        this.txtMarriage = (TextView) bindings[21];
        this.txtNickname = (TextView) bindings[12];
        this.txtNoData = (TextView) bindings[26];
        this.txtProfession = (TextView) bindings[19];
        this.txtSalary = (TextView) bindings[20];
        this.txtSuperLike = (TextView) bindings[15];
        this.txtVip = (ImageView) bindings[13];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Leaves one rebind pending; with no variables, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The long is written under the lock so executeBindings and hasPendingBindings never see a
        // half-written value; requestRebind runs after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value counts as pending, including the initial -1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted: every call returns false whatever the id or value, and
        // nothing is stored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically; no view is updated from the snapshot, so the
        // only effect is that hasPendingBindings turns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, honouring attachToRoot, and builds the
        // binding from the resulting view.
        return DataBindingUtil.<DaltaviaViewHomeCardBinding>inflate(inflater, R.layout.daltavia_view_home_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply to the root, then
        // validates the view through bind.
        return bind(inflater.inflate(R.layout.daltavia_view_home_card, null, false), bindingComponent);
    }

    @NonNull
    public static DaltaviaViewHomeCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DaltaviaViewHomeCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not carrying this exact string tag throws, and the tag goes into the message; a
        // null tag ends the message in "null".
        if (!"layout/daltavia_view_home_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewHomeCardBinding(bindingComponent, view);
    }

}
