/*
 * Maps the activity_team_conversation layout's eight id'd views and its RelativeLayout root to
 * typed fields. The views are a TitleBar, a SwipeRefreshLayout, a RecyclerView, a LinearLayout, a
 * MsgInputView, an AudioRecordButton, a GiftSendAndEffectView and a Loading view. There are no
 * variables, includes or observed fields, so the dirty-flag methods only track one invalidation
 * bit, which executeBindings clears. The no-parent inflate overloads and bind reach the
 * constructor only after the root's layout tag is checked.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.GiftSendAndEffectView;
import com.daltavia.view.Loading;
import com.daltavia.view.MsgInputView;
import com.daltavia.view.TitleBar;

import me.daltavia.R;

public class ActivityTeamConversationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow this table, titleBar at 1 through loading at 8, with the root at 0, which
        // gives the size 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.msgChoseLayout, 4);
        sViewsWithIds.put(R.id.msgInputView, 5);
        sViewsWithIds.put(R.id.audioRecordButton, 6);
        sViewsWithIds.put(R.id.giftSendAndEffectView, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }

    public final AudioRecordButton audioRecordButton;
    public final GiftSendAndEffectView giftSendAndEffectView;
    public final Loading loading;
    public final LinearLayout msgChoseLayout;
    public final MsgInputView msgInputView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TitleBar titleBar;
    private final RelativeLayout mboundView0;
    /**
     * -1 makes the binding pending from the start; the constructor's invalidateAll then sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityTeamConversationBinding(DataBindingComponent bindingComponent, View root) {
        // Registers no local fields for observation, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.audioRecordButton = (AudioRecordButton) bindings[6];
        this.giftSendAndEffectView = (GiftSendAndEffectView) bindings[7];
        this.loading = (Loading) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout-name tag from the root once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        this.msgChoseLayout = (LinearLayout) bindings[4];
        this.msgInputView = (MsgInputView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.titleBar = (TitleBar) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so that a first pass runs; with nothing to bind, that pass only
        // clears the flag.
        invalidateAll();
    }

    public static ActivityTeamConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityTeamConversationBinding) DataBindingUtil.<ActivityTeamConversationBinding>inflate(inflater, R.layout.activity_team_conversation, root, attachToRoot, bindingComponent);
    }

    public static ActivityTeamConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamConversationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then lets bind verify the root tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_team_conversation, null, false), bindingComponent);
    }

    public static ActivityTeamConversationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTeamConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, a null tag included, with a
        // RuntimeException naming the tag found.
        if (!"layout/activity_team_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeamConversationBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, so each invalidation resets the flags to
            // exactly that value.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id, since this layout binds no variables.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock that hasPendingBindings also takes, so a concurrent
        // check sees either the old value or 0.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
