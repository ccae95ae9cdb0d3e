/*
 * Wraps one inflated add-data row and gives typed access to its divider area, avatar, unread text,
 * matchmaker and sex icons, nickname, VIP icon, body text and invite text. The constructor maps
 * the tree once into 14 slots and casts them into final fields, then marks itself dirty. Because
 * the layout binds no variables, executeBindings has nothing to update and only clears the flag.
 * Instances come from the inflate overloads or from bind, which rejects any root without this
 * layout's marker tag.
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

import me.daltavia.R;

/**
 * Binding for the daltavia_show_add_data layout; it holds no variables and only offers typed fields
 * for its 13 mapped views.
 */
public class DaltaviaShowAddDataBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings resolves only the root and
     * the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is assigned a slot index. Slot 0 is the root, so 13 ids fill slots 1 to 13 and the
     * constructor requests 14 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.layout_divider, 1);
                sViewsWithIds.put(R.id.text_divider, 2);
                sViewsWithIds.put(R.id.text_divider2, 3);
                sViewsWithIds.put(R.id.add_data_item, 4);
                sViewsWithIds.put(R.id.add_data_item_avatar, 5);
                sViewsWithIds.put(R.id.conversation_item_unread, 6);
                sViewsWithIds.put(R.id.conversation_item_matchmaker_icon, 7);
                sViewsWithIds.put(R.id.layout_nickname, 8);
                sViewsWithIds.put(R.id.add_data_item_nickname, 9);
                sViewsWithIds.put(R.id.add_data_item_vip, 10);
                sViewsWithIds.put(R.id.conversation_item_sex_icon, 11);
                sViewsWithIds.put(R.id.add_data_item_text, 12);
                sViewsWithIds.put(R.id.text_invite, 13);
    }

    /**
     * Begins with all bits set so a fresh binding reports pending. invalidateAll then narrows this
     * to 0x1 and a binding pass sets it to 0.
     */
    private long mDirtyFlags = -1L;

    // views
    public final LinearLayout addDataItem;
    public final ImageView addDataItemAvatar;
    public final TextView addDataItemNickname;
    public final TextView addDataItemText;
    public final ImageView addDataItemVip;
    public final ImageView conversationItemMatchmakerIcon;
    public final ImageView conversationItemSexIcon;
    public final TextView conversationItemUnread;
    /**
     * layoutDivider (slot 1) contains the two divider texts in slots 2 and 3.
     */
    public final RelativeLayout layoutDivider;
    public final LinearLayout layoutNickname;
    /**
     * The root is kept private, so callers reach the row only through the mapped child fields.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final TextView textDivider;
    public final TextView textDivider2;
    public final TextView textInvite;

    public DaltaviaShowAddDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the largest index in sViewsWithIds plus one. Mapping another id needs this count
        // raised with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.addDataItem = (LinearLayout) bindings[4];
        this.addDataItemAvatar = (ImageView) bindings[5];
        this.addDataItemNickname = (TextView) bindings[9];
        this.addDataItemText = (TextView) bindings[12];
        this.addDataItemVip = (ImageView) bindings[10];
        this.conversationItemMatchmakerIcon = (ImageView) bindings[7];
        this.conversationItemSexIcon = (ImageView) bindings[11];
        this.conversationItemUnread = (TextView) bindings[6];
        this.layoutDivider = (RelativeLayout) bindings[1];
        this.layoutNickname = (LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the marker tag after mapping, so calling bind on this root again fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.textDivider = (TextView) bindings[2];
        this.textDivider2 = (TextView) bindings[3];
        this.textInvite = (TextView) bindings[13];
        // Records this binding on the root under the data binding key so it can later be fetched
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, since there are no variables to invalidate one by
                // one.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass instead of running it inline, so pending stays true until the pass
        // clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the lock shared with invalidateAll so the read and reset happen together. A later
        // invalidate sets the flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaShowAddDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaShowAddDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attach, then routes through bind so a wrong
        // layout fails at the tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_show_add_data, null, false), bindingComponent);
    }
    public static DaltaviaShowAddDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaShowAddDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the class from the layout id, and the cast assumes this layout
        // maps to this class.
        return (DaltaviaShowAddDataBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.daltavia_show_add_data, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaShowAddDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaShowAddDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's _0 marker tag. Any other tag, including the null left
        // after an earlier construction, throws.
        if (!"layout/daltavia_show_add_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaShowAddDataBinding(bindingComponent, view);
    }
}
