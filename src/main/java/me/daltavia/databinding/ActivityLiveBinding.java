/*
 * Binds the live room screen's layout. It exposes twelve views found by id, the inner container at
 * slot 1, and the bindings of six included layouts placed inside that container. The constructor
 * fills a twenty-slot array through mapBindings, stores each entry in its field and invalidates
 * everything. Each included binding has its own local field id and dirty bit, from 0x1 for miApply
 * up to 0x20 for header, while 0x40 marks a full invalidation. A binding pass clears all bits and
 * runs the six children's pending bindings in a fixed order.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

public class ActivityLiveBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The six layouts are all included inside the view at slot 1, not the root. Their bindings
        // occupy slots 2 to 7 in this order: header, stage, input layout, dynamic, special effect,
        // mic apply.
        sIncludes.setIncludes(1, 
            new String[] {"daltavia_item_live_header", "daltavia_item_live_stage", "daltavia_item_live_input_layout", "daltavia_item_live_dynamic", "daltavia_item_live_special_effect", "daltavia_item_live_mic_apply"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {me.daltavia.R.layout.daltavia_item_live_header,
                me.daltavia.R.layout.daltavia_item_live_stage,
                me.daltavia.R.layout.daltavia_item_live_input_layout,
                me.daltavia.R.layout.daltavia_item_live_dynamic,
                me.daltavia.R.layout.daltavia_item_live_special_effect,
                me.daltavia.R.layout.daltavia_item_live_mic_apply});
        // Slots 8 to 19 are views located by resource id; slot 1 has no entry here, so it is found
        // through its layout tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.bg, 8);
        sViewsWithIds.put(me.daltavia.R.id.notice_layout, 9);
        sViewsWithIds.put(me.daltavia.R.id.notice, 10);
        sViewsWithIds.put(me.daltavia.R.id.vip_chat, 11);
        sViewsWithIds.put(me.daltavia.R.id.roses, 12);
        sViewsWithIds.put(me.daltavia.R.id.laughterView, 13);
        sViewsWithIds.put(me.daltavia.R.id.bg_music, 14);
        sViewsWithIds.put(me.daltavia.R.id.gift_layout, 15);
        sViewsWithIds.put(me.daltavia.R.id.superGift, 16);
        sViewsWithIds.put(me.daltavia.R.id.layout_loading, 17);
        sViewsWithIds.put(me.daltavia.R.id.txtLoading, 18);
        sViewsWithIds.put(me.daltavia.R.id.progressBar, 19);
    }
    // views
    public final android.widget.ImageView bg;
    public final com.daltavia.view.LiveBgMusicView bgMusic;
    public final DaltaviaItemLiveDynamicBinding dynamic;
    public final DaltaviaItemLiveInputLayoutBinding footer;
    public final com.daltavia.view.SendGiftsView giftLayout;
    public final DaltaviaItemLiveHeaderBinding header;
    public final com.daltavia.view.LaughterView laughterView;
    /**
     * Container at slot 1 that holds all six included layouts.
     */
    public final android.widget.RelativeLayout layoutLive;
    public final android.widget.RelativeLayout layoutLoading;
    public final DaltaviaItemLiveMicApplyBinding miApply;
    public final com.daltavia.view.MarqueeView notice;
    public final android.widget.LinearLayout noticeLayout;
    public final com.daltavia.view.Loading progressBar;
    public final com.daltavia.view.ShowRoseEffectView roses;
    public final DaltaviaItemLiveSpecialEffectBinding specialEffect;
    public final DaltaviaItemLiveStageBinding stage;
    public final com.daltavia.view.SuperGiftView superGift;
    public final android.widget.TextView txtLoading;
    public final android.widget.LinearLayout vipChat;

    /**
     * Root view at slot 0; only its tag is touched here.
     */
    private final android.widget.RelativeLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityLiveBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Reserves six local field ids, 0 to 5, one per included binding; onFieldChange maps each
        // id to its child.
        super(bindingComponent, root, 6);
        // The twenty slots cover index 0 (root), 1 (inner container), 2 to 7 (includes) and 8 to
        // 19 (id views).
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bg = (android.widget.ImageView) bindings[8];
        this.bgMusic = (com.daltavia.view.LiveBgMusicView) bindings[14];
        this.dynamic = (me.daltavia.databinding.DaltaviaItemLiveDynamicBinding) bindings[5];
        this.footer = (me.daltavia.databinding.DaltaviaItemLiveInputLayoutBinding) bindings[4];
        this.giftLayout = (com.daltavia.view.SendGiftsView) bindings[15];
        this.header = (me.daltavia.databinding.DaltaviaItemLiveHeaderBinding) bindings[2];
        this.laughterView = (com.daltavia.view.LaughterView) bindings[13];
        this.layoutLive = (android.widget.RelativeLayout) bindings[1];
        // mapBindings used the layout tags on both containers; clearing them leaves their ordinary
        // tags unset.
        this.layoutLive.setTag(null);
        this.layoutLoading = (android.widget.RelativeLayout) bindings[17];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.miApply = (me.daltavia.databinding.DaltaviaItemLiveMicApplyBinding) bindings[7];
        this.notice = (com.daltavia.view.MarqueeView) bindings[10];
        this.noticeLayout = (android.widget.LinearLayout) bindings[9];
        this.progressBar = (com.daltavia.view.Loading) bindings[19];
        this.roses = (com.daltavia.view.ShowRoseEffectView) bindings[12];
        this.specialEffect = (me.daltavia.databinding.DaltaviaItemLiveSpecialEffectBinding) bindings[6];
        this.stage = (me.daltavia.databinding.DaltaviaItemLiveStageBinding) bindings[3];
        this.superGift = (com.daltavia.view.SuperGiftView) bindings[16];
        this.txtLoading = (android.widget.TextView) bindings[18];
        this.vipChat = (android.widget.LinearLayout) bindings[11];
        setRootTag(root);
        // Dirty flags start at -1, with all bits set; this call narrows them to 0x40 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so child bits such as 0x20 are discarded, while 0x40 alone
                // keeps the binding pending.
                mDirtyFlags = 0x40L;
        }
        // Every child is invalidated as well, so the next pass refreshes all six included layouts.
        header.invalidateAll();
        stage.invalidateAll();
        footer.invalidateAll();
        dynamic.invalidateAll();
        specialEffect.invalidateAll();
        miApply.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns at the first source of pending work it finds: own flags first, then header,
            // stage, footer, dynamic, special effect and mic apply in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (stage.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (dynamic.hasPendingBindings()) {
            return true;
        }
        if (specialEffect.hasPendingBindings()) {
            return true;
        }
        if (miApply.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every variable id yields false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow a different order from the includes: 0 miApply, 1 dynamic, 2 footer, 3
        // specialEffect, 4 stage, 5 header. The dirty bit for id n is 1 shifted left by n.
        switch (localFieldId) {
            case 0 :
                return onChangeMiApply((me.daltavia.databinding.DaltaviaItemLiveMicApplyBinding) object, fieldId);
            case 1 :
                return onChangeDynamic((me.daltavia.databinding.DaltaviaItemLiveDynamicBinding) object, fieldId);
            case 2 :
                return onChangeFooter((me.daltavia.databinding.DaltaviaItemLiveInputLayoutBinding) object, fieldId);
            case 3 :
                return onChangeSpecialEffec((me.daltavia.databinding.DaltaviaItemLiveSpecialEffectBinding) object, fieldId);
            case 4 :
                return onChangeStage((me.daltavia.databinding.DaltaviaItemLiveStageBinding) object, fieldId);
            case 5 :
                return onChangeHeader((me.daltavia.databinding.DaltaviaItemLiveHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMiApply(me.daltavia.databinding.DaltaviaItemLiveMicApplyBinding MiApplyBinding, int fieldId) {
        // Only field id 0 counts as a change; other ids return false and leave the flags
        // untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDynamic(me.daltavia.databinding.DaltaviaItemLiveDynamicBinding DynamicBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // For example, if the header already set 0x20, a dynamic change makes the
                        // flags 0x22.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooter(me.daltavia.databinding.DaltaviaItemLiveInputLayoutBinding FooterBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSpecialEffec(me.daltavia.databinding.DaltaviaItemLiveSpecialEffectBinding SpecialEffecBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStage(me.daltavia.databinding.DaltaviaItemLiveStageBinding StageBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(me.daltavia.databinding.DaltaviaItemLiveHeaderBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Header changes set the highest per-child bit, 0x20; no child uses 0x40,
                        // so a full invalidation stays distinguishable.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a child change during the pass sets a fresh
            // bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children run synchronously in include order, header first and miApply last.
        header.executePendingBindings();
        stage.executePendingBindings();
        footer.executePendingBindings();
        dynamic.executePendingBindings();
        specialEffect.executePendingBindings();
        miApply.executePendingBindings();
    }
    public static ActivityLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns its binding, cast
        // to this type.
        return (ActivityLiveBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.activity_live, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation with no parent and no attachment, routed through bind so the root tag check
        // still runs.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_live, null, false), bindingComponent);
    }
    public static ActivityLiveBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one with no tag, fails here with its tag in the
        // message.
        if (!"layout/activity_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveBinding(bindingComponent, view);
    }
}
