/*
 * Gives typed access to the views of the conversation_gift_sidebar_reverse layout, which has no
 * includes, no variables and no observed fields. mapBindings fills a six-slot array from the id
 * table alone, the constructor copies slots into public fields, and invalidateAll marks the
 * binding dirty and schedules a pass. That pass, executeBindings, only clears mDirtyFlags, so
 * after construction the binding's whole job is exposing views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.daltavia.R;

public class ConversationGiftSidebarReverseBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout content;
    public final ImageView iconRose;
    public final ImageView imgAvatar;
    /**
     * A single dirty bit: invalidateAll sets 1 and executeBindings resets it to 0. The initial -1
     * is replaced during construction.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final TextView txtRoseCount;
    public final TextView txtToNick;

    static {
        // Null tells mapBindings that there are no included layouts.
        sIncludes = null;
        // Slots follow the order of this table, so txtRoseCount takes slot 1 and content takes
        // slot 2; the array size of 6 covers slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRoseCount, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.txtToNick, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.iconRose, 5);
    }

    public ConversationGiftSidebarReverseBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, matching onFieldChange, which accepts none.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (RelativeLayout) bindings[2];
        this.iconRose = (ImageView) bindings[5];
        this.imgAvatar = (ImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the binding tag from the root, which is reached only through slot 0.
        this.mboundView0.setTag(null);
        this.txtRoseCount = (TextView) bindings[1];
        this.txtToNick = (TextView) bindings[3];
        // Attaching this binding to the root lets DataBindingUtil return it for the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no include there is nothing else to invalidate.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only until the next executeBindings clears the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the whole pass; no view is updated.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ConversationGiftSidebarReverseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConversationGiftSidebarReverseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which builds this class through its mapper.
        return (ConversationGiftSidebarReverseBinding) DataBindingUtil.inflate(inflater, R.layout.conversation_gift_sidebar_reverse, root, attachToRoot, bindingComponent);
    }

    public static ConversationGiftSidebarReverseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConversationGiftSidebarReverseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then passes the root to bind for its tag check.
        return bind(inflater.inflate(R.layout.conversation_gift_sidebar_reverse, null, false), bindingComponent);
    }

    public static ConversationGiftSidebarReverseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConversationGiftSidebarReverseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; otherwise a RuntimeException names the tag
        // actually present.
        if ("layout/conversation_gift_sidebar_reverse_0".equals(view.getTag())) {
            return new ConversationGiftSidebarReverseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
