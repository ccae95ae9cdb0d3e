/*
 * Wraps the inflated member management dialog and gives typed references to its 25 mapped views.
 * These include the auth area, more-manage text, close area, avatar, name, VIP and sex icons, age,
 * height, province, income, the xuanyan title and text, and the main, chat, gift and at buttons.
 * Construction maps the whole tree once into 26 slots, stores each typed view in a final field,
 * and then requests a rebind. With no variables or observed fields, later binding passes only
 * reset mDirtyFlags. bind checks the root's layout marker tag before building an instance, and the
 * simpler inflate overloads pass through it.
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
 * Binding for the daltavia_live_dialog_manage_view layout; with no variables it only exposes the 25
 * mapped views plus the private root.
 */
public class DaltaviaLiveDialogManageViewBinding extends ViewDataBinding {
    /**
     * No included layouts are present, so nothing beyond the root and the listed ids is mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * use 1 through 25 and the array size in the constructor is 26.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.daltavia_dialog_manage_layout, 1);
                sViewsWithIds.put(R.id.authLayout, 2);
                sViewsWithIds.put(R.id.authIcon, 3);
                sViewsWithIds.put(R.id.moreManage, 4);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_close, 5);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_avatar, 6);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_name, 7);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_vip, 8);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_detail_layout, 9);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_sex_layout, 10);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_sex, 11);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_age, 12);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_height, 13);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_province, 14);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_income, 15);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_xuanyan_title, 16);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_xuanyan, 17);
                sViewsWithIds.put(R.id.btnLayout, 18);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_button, 19);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_divider, 20);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_bottom_layout, 21);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_chat, 22);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_gift, 23);
                sViewsWithIds.put(R.id.daltavia_dialog_manage_at, 24);
                sViewsWithIds.put(R.id.progressBar, 25);
    }

    /**
     * All bits are set at first, so the binding counts as pending from the moment it exists.
     * invalidateAll and executeBindings then only switch it between 0x1 and 0.
     */
    private long mDirtyFlags = -1L;

    // views
    public final ImageView authIcon;
    public final RelativeLayout authLayout;
    /**
     * btnLayout (slot 18) holds the main action button, which is separate from
     * daltaviaDialogManageBottomLayout (slot 21) that groups chat, gift and at.
     */
    public final LinearLayout btnLayout;
    private final android.widget.RelativeLayout mboundView0;
    public final TextView moreManage;
    /**
     * This Loading view comes from the shared progressBar id in slot 25, not from any
     * daltavia_dialog_manage_* id.
     */
    public final Loading progressBar;
    public final TextView daltaviaDialogManageAge;
    public final Button daltaviaDialogManageAt;
    public final ImageView daltaviaDialogManageAvatar;
    public final LinearLayout daltaviaDialogManageBottomLayout;
    public final Button daltaviaDialogManageButton;
    public final Button daltaviaDialogManageChat;
    public final RelativeLayout daltaviaDialogManageClose;
    public final LinearLayout daltaviaDialogManageDetailLayout;
    public final View daltaviaDialogManageDivider;
    public final Button daltaviaDialogManageGift;
    public final TextView daltaviaDialogManageHeight;
    public final TextView daltaviaDialogManageIncome;
    /**
     * daltaviaDialogManageLayout is slot 1 and is distinct from the private root in slot 0, which
     * is a RelativeLayout as well.
     */
    public final RelativeLayout daltaviaDialogManageLayout;
    public final TextView daltaviaDialogManageName;
    public final TextView daltaviaDialogManageProvince;
    public final ImageView daltaviaDialogManageSex;
    public final LinearLayout daltaviaDialogManageSexLayout;
    public final ImageView daltaviaDialogManageVip;
    public final TextView daltaviaDialogManageXuanyan;
    public final TextView daltaviaDialogManageXuanyanTitle;

    public DaltaviaLiveDialogManageViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 26 here must equal the highest slot in sViewsWithIds plus one. If a new id is mapped
        // without raising it, the matching cast below fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.authIcon = (ImageView) bindings[3];
        this.authLayout = (RelativeLayout) bindings[2];
        this.btnLayout = (LinearLayout) bindings[18];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once mapping has used the marker tag, it is removed from the root. A second bind on this
        // root would then get a null tag and throw.
        this.mboundView0.setTag(null);
        this.moreManage = (TextView) bindings[4];
        this.progressBar = (Loading) bindings[25];
        this.daltaviaDialogManageAge = (TextView) bindings[12];
        this.daltaviaDialogManageAt = (Button) bindings[24];
        this.daltaviaDialogManageAvatar = (ImageView) bindings[6];
        this.daltaviaDialogManageBottomLayout = (LinearLayout) bindings[21];
        this.daltaviaDialogManageButton = (Button) bindings[19];
        this.daltaviaDialogManageChat = (Button) bindings[22];
        this.daltaviaDialogManageClose = (RelativeLayout) bindings[5];
        this.daltaviaDialogManageDetailLayout = (LinearLayout) bindings[9];
        this.daltaviaDialogManageDivider = (View) bindings[20];
        this.daltaviaDialogManageGift = (Button) bindings[23];
        this.daltaviaDialogManageHeight = (TextView) bindings[13];
        this.daltaviaDialogManageIncome = (TextView) bindings[15];
        this.daltaviaDialogManageLayout = (RelativeLayout) bindings[1];
        this.daltaviaDialogManageName = (TextView) bindings[7];
        this.daltaviaDialogManageProvince = (TextView) bindings[14];
        this.daltaviaDialogManageSex = (ImageView) bindings[11];
        this.daltaviaDialogManageSexLayout = (LinearLayout) bindings[10];
        this.daltaviaDialogManageVip = (ImageView) bindings[8];
        this.daltaviaDialogManageXuanyan = (TextView) bindings[17];
        this.daltaviaDialogManageXuanyanTitle = (TextView) bindings[16];
        // Attaches this binding to the root view under the data binding key, so lookups from the
        // view return this instance.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass. The pass does nothing but clear the flag,
        // because no view values depend on variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, since there are no per-variable bits to
                // track.
                mDirtyFlags = 0x1L;
        }
        // The pass runs later, not inside this call, so a caller checking hasPendingBindings
        // straight afterwards sees true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1, so a binding that has not yet
            // run a pass reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every variable id is refused and false tells the caller it
        // was not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Synchronised with invalidateAll, so a flag set by another thread is either taken and
        // cleared by this pass or left set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaLiveDialogManageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaLiveDialogManageViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is detached. bind then checks its layout tag,
        // which turns a wrong layout into an exception instead of a bad cast later.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_live_dialog_manage_view, null, false), bindingComponent);
    }
    public static DaltaviaLiveDialogManageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaLiveDialogManageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil resolve the binding class from the layout id. The cast holds only
        // while this layout id maps to this class.
        return (DaltaviaLiveDialogManageViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_live_dialog_manage_view, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaLiveDialogManageViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaLiveDialogManageViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Expects the marker tag with a _0 suffix. Views from other layouts, and roots whose tag
        // this constructor has already cleared, are rejected.
        if (!"layout/daltavia_live_dialog_manage_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaLiveDialogManageViewBinding(bindingComponent, view);
    }
}
