/*
 * Gives typed access to the views of the inflated daltavia_activity_conversation layout. Every
 * static inflate and bind overload ends in the constructor, either through DataBindingUtil or
 * through bind's tag check. The constructor collects the views into one array, casts each slot to
 * its field, tags the root, then calls invalidateAll. The dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit, because there are no
 * expressions to push into the views.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.AudioRecordButton;
import com.daltavia.view.Loading;
import com.daltavia.view.MsgInputView;
import com.daltavia.view.NaviBar;
import com.daltavia.view.SendGiftsView;
import com.daltavia.view.SuperGiftView;
import com.daltavia.view.VideoInviteTopFloatView;
import com.daltavia.view.periscope.PeriscopeLayout;

import me.daltavia.R;

/**
 * Binding for the daltavia_activity_conversation layout: it holds one final field per view with an
 * id, looked up once when the binding is built, and binds no variables.
 */
public class DaltaviaActivityConversationBinding extends ViewDataBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings resolves views only through
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so the 28 ids take slots 1 to 28 and the constructor asks for 29 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 1
     * before any binding pass can run.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root view of the layout, held in slot 0; callers reach it through getRoot() rather than
     * through this field.
     */
    private final RelativeLayout mboundView0;
    public final LinearLayout conversationAskingArea;
    public final Button conversationBtnAsking;
    public final TextView conversationBtnFreeChat;
    public final TextView conversationBtnJoin;
    public final AudioRecordButton conversationBtnRecordAudio;
    public final TextView conversationBtnRefuse;
    public final MsgInputView conversationInputArea;
    public final Loading conversationItemLoading;
    public final LinearLayout conversationJoinArea;
    public final NaviBar conversationNavi;
    public final LinearLayout conversationNaviReport;
    public final LinearLayout conversationServiceArea;
    public final RelativeLayout conversationTopArea;
    public final ImageView conversationTopAvatar;
    public final TextView conversationTopDesc;
    public final TextView conversationTopInfo;
    public final PeriscopeLayout favor;
    public final RelativeLayout giftsEffect;
    public final ImageView imgStartVideo;
    public final LinearLayout msgsBottom;
    public final RecyclerView msgsList;
    public final LinearLayout normalEffectLayout;
    public final SendGiftsView sendGiftsView;
    public final SuperGiftView superGift;
    public final VideoInviteTopFloatView videoInviteTopFloatView;
    public final TextView daltaviaNaviDefriend;
    public final TextView daltaviaNaviReport;
    public final SwipeRefreshLayout SwipeRefreshLayout;
    
    static {
        // Filled once when the class loads. Only the slot number given to each id matters, not the
        // order of the puts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conversation_navi, 1);
        sViewsWithIds.put(R.id.conversation_top_area, 2);
        sViewsWithIds.put(R.id.conversation_top_avatar, 3);
        sViewsWithIds.put(R.id.conversation_top_info, 4);
        sViewsWithIds.put(R.id.conversation_top_desc, 5);
        sViewsWithIds.put(R.id.SwipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.msgs_list, 7);
        sViewsWithIds.put(R.id.videoInviteTopFloatView, 8);
        sViewsWithIds.put(R.id.img_start_video, 9);
        sViewsWithIds.put(R.id.msgs_bottom, 10);
        sViewsWithIds.put(R.id.conversation_input_area, 11);
        sViewsWithIds.put(R.id.conversation_asking_area, 12);
        sViewsWithIds.put(R.id.conversation_btn_asking, 13);
        sViewsWithIds.put(R.id.conversation_btn_record_audio, 14);
        sViewsWithIds.put(R.id.conversation_service_area, 15);
        sViewsWithIds.put(R.id.conversation_btn_free_chat, 16);
        sViewsWithIds.put(R.id.conversation_join_area, 17);
        sViewsWithIds.put(R.id.conversation_btn_refuse, 18);
        sViewsWithIds.put(R.id.conversation_btn_join, 19);
        sViewsWithIds.put(R.id.conversation_navi_report, 20);
        sViewsWithIds.put(R.id.daltavia_navi_report, 21);
        sViewsWithIds.put(R.id.daltavia_navi_defriend, 22);
        sViewsWithIds.put(R.id.conversation_item_loading, 23);
        sViewsWithIds.put(R.id.send_gifts_view, 24);
        sViewsWithIds.put(R.id.gifts_effect, 25);
        sViewsWithIds.put(R.id.normal_effect_layout, 26);
        sViewsWithIds.put(R.id.super_gift, 27);
        sViewsWithIds.put(R.id.favor, 28);
    }
    
    public DaltaviaActivityConversationBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable fields this binding tracks, so nothing is ever
        // registered for change callbacks.
        super(bindingComponent, root, 0);
        // Walks the tree under root and puts each view whose id appears in sViewsWithIds into its
        // slot. For example, R.id.msgs_list lands in bindings[7], which the RecyclerView cast
        // below reads into msgsList.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        // Each cast assumes the view with that id in the layout has this type; a mismatch throws
        // ClassCastException while the binding is built.
        this.SwipeRefreshLayout = ((SwipeRefreshLayout) bindings[6]);
        this.conversationAskingArea = ((LinearLayout) bindings[12]);
        this.conversationBtnAsking = ((Button) bindings[13]);
        this.conversationBtnFreeChat = ((TextView) bindings[16]);
        this.conversationBtnJoin = ((TextView) bindings[19]);
        this.conversationBtnRecordAudio = ((AudioRecordButton) bindings[14]);
        this.conversationBtnRefuse = ((TextView) bindings[18]);
        this.conversationInputArea = ((MsgInputView) bindings[11]);
        this.conversationItemLoading = ((Loading) bindings[23]);
        this.conversationJoinArea = ((LinearLayout) bindings[17]);
        this.conversationNavi = ((NaviBar) bindings[1]);
        this.conversationNaviReport = ((LinearLayout) bindings[20]);
        this.conversationServiceArea = ((LinearLayout) bindings[15]);
        this.conversationTopArea = ((RelativeLayout) bindings[2]);
        this.conversationTopAvatar = ((ImageView) bindings[3]);
        this.conversationTopDesc = ((TextView) bindings[5]);
        this.conversationTopInfo = ((TextView) bindings[4]);
        this.favor = ((PeriscopeLayout) bindings[28]);
        this.giftsEffect = ((RelativeLayout) bindings[25]);
        this.imgStartVideo = ((ImageView) bindings[9]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the layout marker tag on the root, which bind checks before it builds a binding.
        this.mboundView0.setTag(null);
        this.msgsBottom = ((LinearLayout) bindings[10]);
        this.msgsList = ((RecyclerView) bindings[7]);
        this.normalEffectLayout = ((LinearLayout) bindings[26]);
        this.sendGiftsView = ((SendGiftsView) bindings[24]);
        this.superGift = ((SuperGiftView) bindings[27]);
        this.videoInviteTopFloatView = ((VideoInviteTopFloatView) bindings[8]);
        this.daltaviaNaviDefriend = ((TextView) bindings[22]);
        this.daltaviaNaviReport = ((TextView) bindings[21]);
        // Stores this binding on the root view so that DataBindingUtil can later find it from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass. With no expressions, that pass only resets
        // the flag.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // The flag is read and written under the same lock here, in hasPendingBindings and in
        // executeBindings.
        synchronized (this) {
                // 1 is the only bit this binding ever sets, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later instead of binding at once.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until a binding pass has run. Right after inflate, for
        // instance, mDirtyFlags is 1, so this returns true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and false tells the caller
        // nothing was set.
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so there is never a field
        // change to handle.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. Because there are no expressions to evaluate,
        // a pass writes nothing to any view.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DaltaviaActivityConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    
    public static DaltaviaActivityConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout in the context of root and builds this binding;
        // attachToRoot decides whether the new view is added to root.
        return (DaltaviaActivityConversationBinding)DataBindingUtil.<DaltaviaActivityConversationBinding>inflate(inflater, me.daltavia.R.layout.daltavia_activity_conversation, root, attachToRoot, bindingComponent);
    }
    
    public static DaltaviaActivityConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    
    public static DaltaviaActivityConversationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout attributes in the XML are not turned into
        // LayoutParams until a caller adds the view somewhere.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_activity_conversation, null, false), bindingComponent);
    }
    
    public static DaltaviaActivityConversationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static DaltaviaActivityConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this inflated layout carries this marker. A view from another layout,
        // or one with no tag, makes this throw a RuntimeException that names the tag it found.
        if (!"layout/daltavia_activity_conversation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaActivityConversationBinding(bindingComponent, view);
    }
}
