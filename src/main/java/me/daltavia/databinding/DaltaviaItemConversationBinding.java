/*
 * Holds direct references to the views of daltavia_item_conversation: text fields, image icons and
 * grouping LinearLayouts under a RelativeLayout root. Construction goes through bind, which
 * requires the generated root tag, and then through the constructor, which maps all 21 ids in one
 * pass of mapBindings and copies each slot into a final field. The binding declares no variables
 * and observes nothing. So setVariable and onFieldChange always return false, and executeBindings
 * only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings touch that flag
 * only while holding the instance lock.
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
 * Binding for daltavia_item_conversation. It caches twenty-one id-bearing views under the root and
 * has no variables or observed fields.
 */
public class DaltaviaItemConversationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Initialized to -1, all bits set, so hasPendingBindings returns true even before
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout conversationItem;
    public final TextView conversationItemAge;
    public final LinearLayout conversationItemAgeLayout;
    public final ImageView conversationItemAvatar;
    public final TextView conversationItemHeight;
    public final TextView conversationItemLocation;
    public final TextView conversationItemMarry;
    public final ImageView conversationItemMatchmakerIcon;
    public final LinearLayout conversationItemMatchmakerText;
    public final TextView conversationItemNickname;
    public final ImageView conversationItemOnline;
    public final ImageView conversationItemSexIcon;
    public final TextView conversationItemSource;
    public final ImageView conversationItemStarIcon;
    public final LinearLayout conversationItemStarLayout;
    public final TextView conversationItemTime;
    public final TextView conversationItemUnread;
    public final ImageView conversationItemVip;
    public final LinearLayout layoutConversationItemTime;
    public final LinearLayout layoutRose;
    private final RelativeLayout rootLayout;
    public final TextView txtRose;

    static {
        // No included layouts are declared, so mapBindings gets null and fills only the slots
        // listed below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are array slots, not view ids; slot 0 is kept for the root. For example,
        // conversation_item_star_icon maps to 21, which is why the array size below is 22.
        sViewsWithIds.put(R.id.conversation_item, 1);
        sViewsWithIds.put(R.id.conversation_item_avatar, 2);
        sViewsWithIds.put(R.id.conversation_item_unread, 3);
        sViewsWithIds.put(R.id.conversation_item_matchmaker_icon, 4);
        sViewsWithIds.put(R.id.conversation_item_nickname, 5);
        sViewsWithIds.put(R.id.conversation_item_sex_icon, 6);
        sViewsWithIds.put(R.id.conversation_item_vip, 7);
        sViewsWithIds.put(R.id.conversation_item_online, 8);
        sViewsWithIds.put(R.id.conversation_item_age_layout, 9);
        sViewsWithIds.put(R.id.conversation_item_age, 10);
        sViewsWithIds.put(R.id.conversation_item_height, 11);
        sViewsWithIds.put(R.id.conversation_item_location, 12);
        sViewsWithIds.put(R.id.conversation_item_marry, 13);
        sViewsWithIds.put(R.id.conversation_item_matchmaker_text, 14);
        sViewsWithIds.put(R.id.layout_rose, 15);
        sViewsWithIds.put(R.id.txt_rose, 16);
        sViewsWithIds.put(R.id.layout_conversation_item_time, 17);
        sViewsWithIds.put(R.id.conversation_item_time, 18);
        sViewsWithIds.put(R.id.conversation_item_source, 19);
        sViewsWithIds.put(R.id.conversation_item_star_layout, 20);
        sViewsWithIds.put(R.id.conversation_item_star_icon, 21);
    }

    public DaltaviaItemConversationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings;
        // 22 is the root slot plus slots 1 to 21, and it must grow with any added id, or the new
        // slot would fall outside the array.
        bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each index here has to match its
        // entry in sViewsWithIds; a wrong index would hand a field the wrong view or fail the
        // cast.
        this.conversationItem = (LinearLayout) bindings[1];
        this.conversationItemAge = (TextView) bindings[10];
        this.conversationItemAgeLayout = (LinearLayout) bindings[9];
        this.conversationItemAvatar = (ImageView) bindings[2];
        this.conversationItemHeight = (TextView) bindings[11];
        this.conversationItemLocation = (TextView) bindings[12];
        this.conversationItemMarry = (TextView) bindings[13];
        this.conversationItemMatchmakerIcon = (ImageView) bindings[4];
        this.conversationItemMatchmakerText = (LinearLayout) bindings[14];
        this.conversationItemNickname = (TextView) bindings[5];
        // Each cast names the class used in the layout; a different element class makes
        // construction throw ClassCastException.
        this.conversationItemOnline = (ImageView) bindings[8];
        this.conversationItemSexIcon = (ImageView) bindings[6];
        this.conversationItemSource = (TextView) bindings[19];
        this.conversationItemStarIcon = (ImageView) bindings[21];
        this.conversationItemStarLayout = (LinearLayout) bindings[20];
        this.conversationItemTime = (TextView) bindings[18];
        this.conversationItemUnread = (TextView) bindings[3];
        this.conversationItemVip = (ImageView) bindings[7];
        this.layoutConversationItemTime = (LinearLayout) bindings[17];
        this.layoutRose = (LinearLayout) bindings[15];
        // bindings[0] is the root passed in, and its plain tag is cleared next, after mapping has
        // already used it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtRose = (TextView) bindings[16];
        // Stores the binding on the root through a keyed tag, apart from the plain tag cleared
        // above.
        setRootTag(root);
        // Leaves flag 1 set and requests a rebind; that pass will only clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because the layout has only one flag bit, 1.
            this.mDirtyFlags = 1;
        }
        // Schedules the pending pass through the base class rather than binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or invalidateAll, and false only after executeBindings has
            // reset the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so any id, known or not, returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so no observable is tracked and this
        // never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flag is the entire pass; hasPendingBindings then returns false until the
            // next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate uses root for layout parameters and attaches the tree only when
        // attachToRoot is true. The cast assumes the layout resolves to this binding.
        return (DaltaviaItemConversationBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Same as the overload above, but with a caller-supplied component instead of the default.
        return (DaltaviaItemConversationBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_conversation, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemConversationBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no layout parameters are generated for the root, then
        // validates it through bind.
        return bind(inflater.inflate(R.layout.daltavia_item_conversation, null, false));
    }

    public static DaltaviaItemConversationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parent-less inflation as above, validated through bind with the given component.
        return bind(inflater.inflate(R.layout.daltavia_item_conversation, null, false), bindingComponent);
    }

    public static DaltaviaItemConversationBinding bind(View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The generated tag "layout/daltavia_item_conversation_0" must be present. A recycled root
        // whose tag was cleared, or a foreign view, throws.
        if ("layout/daltavia_item_conversation_0".equals(view.getTag())) {
            return new DaltaviaItemConversationBinding(bindingComponent, view);
        }
        // Any view without the tag ends here, with the actual tag in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
