/*
 * Binds the activity_chat_video_invite layout, which has no includes and no variables, so it only
 * gathers the root and nine id-tagged views into final fields. Tracking comes down to one dirty
 * bit, 0x1: invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests it.
 * onFieldChange and setVariable always return false because nothing is observed or bindable. Three
 * static overloads reach the tag-checking bind, and the four-argument inflate uses
 * DataBindingUtil.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityChatVideoInviteBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // A null value tells mapBindings there are no included layouts to resolve, so slot 1 holds
        // a plain view rather than a nested binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.videoInviteLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.otherAvatarBg, 2);
        sViewsWithIds.put(me.daltavia.R.id.otherAvatar, 3);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteDesc, 4);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteRefuse, 5);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteAccept, 6);
        sViewsWithIds.put(me.daltavia.R.id.videoInviteCancel, 7);
        sViewsWithIds.put(me.daltavia.R.id.timerText, 8);
        sViewsWithIds.put(me.daltavia.R.id.loading, 9);
    }

    public final com.daltavia.view.Loading loading;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView otherAvatar;
    public final com.daltavia.view.WaveView otherAvatarBg;
    public final android.widget.TextView timerText;
    public final android.widget.Button videoInviteAccept;
    public final android.widget.Button videoInviteCancel;
    public final android.widget.TextView videoInviteDesc;
    public final android.widget.LinearLayout videoInviteLayout;
    public final android.widget.Button videoInviteRefuse;

    public ActivityChatVideoInviteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which matches onFieldChange returning false for every input.
        super(bindingComponent, root, 0);
        // 10 slots: the root in 0 and the views in 1 to 9, as numbered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.loading = (com.daltavia.view.Loading) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otherAvatar = (android.widget.ImageView) bindings[3];
        this.otherAvatarBg = (com.daltavia.view.WaveView) bindings[2];
        this.timerText = (android.widget.TextView) bindings[8];
        this.videoInviteAccept = (android.widget.Button) bindings[6];
        this.videoInviteCancel = (android.widget.Button) bindings[7];
        this.videoInviteDesc = (android.widget.TextView) bindings[4];
        this.videoInviteLayout = (android.widget.LinearLayout) bindings[1];
        this.videoInviteRefuse = (android.widget.Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no include there is no second bit, so this single bit stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No nested binding is consulted, so only this binding's own flag decides the result.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields or includes are registered, so every change notification is ignored
        // and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, since none of these views take bound values,
            // and the binding then reports nothing pending.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityChatVideoInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatVideoInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ActivityChatVideoInviteBinding>inflate(inflater, me.daltavia.R.layout.activity_chat_video_invite, root, attachToRoot, bindingComponent);
    }

    public static ActivityChatVideoInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatVideoInviteBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so the caller attaches getRoot() where it is
        // needed.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_chat_video_invite, null, false), bindingComponent);
    }

    public static ActivityChatVideoInviteBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatVideoInviteBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is checked on the root only. After construction that tag is null, so a repeated
        // bind on the same view throws.
        if (!"layout/activity_chat_video_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatVideoInviteBinding(bindingComponent, view);
    }
}
