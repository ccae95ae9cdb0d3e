/*
 * Binds the activity_my_invite_code layout. Besides the web view, copy and share buttons and code
 * texts, the layout embeds two included layouts that have their own bindings. mapBindings fills a
 * twelve-slot array: slot 0 is the root, slots 1 and 2 are the included bindings, and slots 3 to
 * 11 are the id-tagged views. The binding's own state is a three-bit dirty mask. Invalidation,
 * pending checks and binding execution are each forwarded to both child bindings, and a change
 * reported by either child sets its own bit.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

public class ActivityMyInviteCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twelve slots, matching the array size in the constructor. setIncludes(0, ...) places the
        // includes inside the root (slot 0) and stores them in slots 1 and 2, paired by position
        // with their tags and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[]{"mi_item_navibar", "layout_share_menu_page"},
                new int[]{1, 2},
                new int[]{me.daltavia.R.layout.mi_item_navibar, me.daltavia.R.layout.layout_share_menu_page});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views start at 3 because slots 0 to 2 are taken by the root and the includes.
        sViewsWithIds.put(me.daltavia.R.id.webViewShare, 3);
        sViewsWithIds.put(me.daltavia.R.id.layout_bg, 4);
        sViewsWithIds.put(me.daltavia.R.id.center, 5);
        sViewsWithIds.put(me.daltavia.R.id.btnShare, 6);
        sViewsWithIds.put(me.daltavia.R.id.codeLayout, 7);
        sViewsWithIds.put(me.daltavia.R.id.code, 8);
        sViewsWithIds.put(me.daltavia.R.id.btnCopy, 9);
        sViewsWithIds.put(me.daltavia.R.id.instructionLayout, 10);
        sViewsWithIds.put(me.daltavia.R.id.textInstruction, 11);
    }
    // views
    public final android.widget.TextView btnCopy;
    public final android.widget.ImageView btnShare;
    public final android.widget.LinearLayout center;
    public final android.widget.TextView code;
    public final android.widget.RelativeLayout codeLayout;
    public final android.widget.LinearLayout instructionLayout;
    public final android.widget.LinearLayout layoutBg;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * This is a child binding for the included mi_item_navibar layout, read from slot 1, not a
     * view.
     */
    public final me.daltavia.databinding.MiItemNavibarBinding navi;
    public final me.daltavia.databinding.LayoutShareMenuPageBinding shareMenu;
    public final android.widget.TextView textInstruction;
    public final android.webkit.WebView webViewShare;

    /**
     * Bit 0x1 means the share menu changed, 0x2 means navi changed and 0x4 means full
     * invalidation. The starting value -1 marks everything pending.
     */
    private long mDirtyFlags = -1;

    public ActivityMyInviteCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Declares 2 local observable fields. Id 0 is shareMenu and id 1 is navi, as onFieldChange
        // dispatches them; this differs from their slot numbers 2 and 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnCopy = (android.widget.TextView) bindings[9];
        this.btnShare = (android.widget.ImageView) bindings[6];
        this.center = (android.widget.LinearLayout) bindings[5];
        this.code = (android.widget.TextView) bindings[8];
        this.codeLayout = (android.widget.RelativeLayout) bindings[7];
        this.instructionLayout = (android.widget.LinearLayout) bindings[10];
        this.layoutBg = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The included bindings are cast from their slots to their binding classes.
        this.navi = (me.daltavia.databinding.MiItemNavibarBinding) bindings[1];
        this.shareMenu = (me.daltavia.databinding.LayoutShareMenuPageBinding) bindings[2];
        this.textInstruction = (android.widget.TextView) bindings[11];
        this.webViewShare = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns the mask rather than ORing it, so any child-change bits are replaced by
                // the full-invalidation bit.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so the coming pass, which runs their
        // pending bindings, finds them dirty too.
        navi.invalidateAll();
        shareMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first; otherwise a single pending child is enough. For
        // example, flags of 0 with navi dirty still return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navi.hasPendingBindings()) {
            return true;
        }
        if (shareMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local field ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeShareMenu((me.daltavia.databinding.LayoutShareMenuPageBinding) object, fieldId);
            case 1 :
                return onChangeNavi((me.daltavia.databinding.MiItemNavibarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareMenu(me.daltavia.databinding.LayoutShareMenuPageBinding ShareMenu, int fieldId) {
        // Only fieldId 0 counts and sets bit 0x1. Any other field id returns false and leaves the
        // mask alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNavi(me.daltavia.databinding.MiItemNavibarBinding Navi, int fieldId) {
        // Same handling for navi, using bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears all three bits at once. No view of this layout is set from them.
            mDirtyFlags = 0;
        }
        // Flushes each child, so their views update in the same pass as this binding.
        navi.executePendingBindings();
        shareMenu.executePendingBindings();
    }

    public static ActivityMyInviteCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyInviteCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMyInviteCodeBinding)android.databinding.DataBindingUtil.<ActivityMyInviteCodeBinding>inflate(inflater, me.daltavia.R.layout.activity_my_invite_code, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyInviteCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyInviteCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind() and its root tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_my_invite_code, null, false), bindingComponent);
    }
    public static ActivityMyInviteCodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyInviteCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes. A null or different tag throws, with the tag
        // in the message.
        if (!"layout/activity_my_invite_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyInviteCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shareMenu
        flag 1 (0x2L): navi
        flag 2 (0x4L): null
    flag mapping end*/
}
