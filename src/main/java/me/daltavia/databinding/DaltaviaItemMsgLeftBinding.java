/*
 * Wraps the root of an inflated left-side message row, exposing its id'd views and a child binding
 * for the included team-request layout. mapBindings fills 26 slots: the root at 0, the content
 * area that contains the include at 1, the child binding at 2, and the id'd views at 3 to 25.
 * invalidateAll, hasPendingBindings and executeBindings each forward to the child as well, so
 * parent and child are marked, queried and run together. A change reported by the child arrives
 * through onFieldChange as local field 0 and sets bit 1 of the parent's dirty flags.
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

import com.daltavia.view.AudioView;
import com.daltavia.view.LocationView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_msg_left layout, which includes daltavia_item_team_request as a nested binding
 * held in layoutTeamInvite.
 */
public class DaltaviaItemMsgLeftBinding extends ViewDataBinding {
    /**
     * Holds one include entry per slot, 26 in all, matching the array size given to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout consumeRecord;
    public final TextView giftContent;
    public final TextView giftCount;
    public final ImageView giftIcon;
    public final DaltaviaItemTeamRequestBinding layoutTeamInvite;
    private final LinearLayout mboundView0;
    /**
     * invalidateAll sets bit 2 and a change in the child sets bit 1; starting at -1 sets every
     * bit, so the row reads as pending at once.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout msgArea;
    public final LinearLayout msgItemAnswerArea;
    public final AudioView msgItemAudio;
    public final TextView msgItemAudioDuration;
    public final ImageView msgItemAvatar;
    public final LinearLayout msgItemContentArea;
    public final LocationView msgItemDistance;
    public final TextView msgItemHint;
    public final LinearLayout msgItemHintArea;
    public final ImageView msgItemImage;
    public final TextView msgItemText;
    public final TextView msgItemTime;
    public final ImageView msgItemVideo;
    public final LinearLayout msgItemVideoLayout;
    public final TextView nickname;
    public final LinearLayout nicknameLayout;
    public final TextView role;
    public final RelativeLayout sexBg;
    public final ImageView sexIcon;
    public final TextView tvMsgItemVideo;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(26);
        sIncludes = includedLayouts;
        // The view at slot 1 holds one include: the daltavia_item_team_request layout, inflated
        // from its resource, whose binding goes into slot 2.
        includedLayouts.setIncludes(1, new String[]{"daltavia_item_team_request"}, new int[]{2}, new int[]{R.layout.daltavia_item_team_request});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids start at slot 3 because slots 0 to 2 are taken by the root, the content area and the
        // child binding.
        sparseIntArray.put(R.id.msg_item_time, 3);
        sViewsWithIds.put(R.id.msg_area, 4);
        sViewsWithIds.put(R.id.msg_item_avatar, 5);
        sViewsWithIds.put(R.id.nicknameLayout, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.sexBg, 8);
        sViewsWithIds.put(R.id.sexIcon, 9);
        sViewsWithIds.put(R.id.role, 10);
        sViewsWithIds.put(R.id.msg_item_video_layout, 11);
        sViewsWithIds.put(R.id.tv_msg_item_video, 12);
        sViewsWithIds.put(R.id.msg_item_text, 13);
        sViewsWithIds.put(R.id.msg_item_image, 14);
        sViewsWithIds.put(R.id.msg_item_audio, 15);
        sViewsWithIds.put(R.id.msg_item_video, 16);
        sViewsWithIds.put(R.id.msg_item_distance, 17);
        sViewsWithIds.put(R.id.consume_record, 18);
        sViewsWithIds.put(R.id.gift_content, 19);
        sViewsWithIds.put(R.id.gift_icon, 20);
        sViewsWithIds.put(R.id.gift_count, 21);
        sViewsWithIds.put(R.id.msg_item_audio_duration, 22);
        sViewsWithIds.put(R.id.msg_item_answer_area, 23);
        sViewsWithIds.put(R.id.msg_item_hint_area, 24);
        sViewsWithIds.put(R.id.msg_item_hint, 25);
    }

    public DaltaviaItemMsgLeftBinding(DataBindingComponent dataBindingComponent, View root) {
        // The 1 gives one observable local field, the child binding, which onFieldChange sees as
        // local field id 0.
        super(dataBindingComponent, root, 1);
        Object[] bindings = mapBindings(dataBindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.consumeRecord = (LinearLayout) bindings[18];
        this.giftContent = (TextView) bindings[19];
        this.giftCount = (TextView) bindings[21];
        this.giftIcon = (ImageView) bindings[20];
        // Slot 2 holds a binding rather than a View, created by mapBindings for the include.
        this.layoutTeamInvite = (DaltaviaItemTeamRequestBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgArea = (LinearLayout) bindings[4];
        this.msgItemAnswerArea = (LinearLayout) bindings[23];
        this.msgItemAudio = (AudioView) bindings[15];
        this.msgItemAudioDuration = (TextView) bindings[22];
        this.msgItemAvatar = (ImageView) bindings[5];
        this.msgItemContentArea = (LinearLayout) bindings[1];
        // The content area has no id in the table; its tag is cleared like the root's, so after
        // construction bind on this root throws because the tag no longer matches.
        this.msgItemContentArea.setTag(null);
        this.msgItemDistance = (LocationView) bindings[17];
        this.msgItemHint = (TextView) bindings[25];
        this.msgItemHintArea = (LinearLayout) bindings[24];
        this.msgItemImage = (ImageView) bindings[14];
        this.msgItemText = (TextView) bindings[13];
        this.msgItemTime = (TextView) bindings[3];
        this.msgItemVideo = (ImageView) bindings[16];
        this.msgItemVideoLayout = (LinearLayout) bindings[11];
        this.nickname = (TextView) bindings[7];
        this.nicknameLayout = (LinearLayout) bindings[6];
        this.role = (TextView) bindings[10];
        this.sexBg = (RelativeLayout) bindings[8];
        this.sexIcon = (ImageView) bindings[9];
        this.tvMsgItemVideo = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 replaces any pending bit 1; a later change in the child ORs bit 1 back in,
            // giving 3.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so its views are rebuilt in the same pass that
        // executeBindings drives.
        this.layoutTeamInvite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the child is asked, so this binding's lock is not held while
        // the child's state is read; with flags at 0 but a dirty child, the result is still true.
        if (this.layoutTeamInvite.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the child binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutTeamIn((DaltaviaItemTeamRequestBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutTeamIn(DaltaviaItemTeamRequestBinding layoutTeamInvite, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks this row dirty; every other field id of the child returns
            // false.
            case 0:
                synchronized (this) {
                    // ORing keeps earlier bits, so with 2 already pending the flags become 3.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After its own flags are cleared, the parent runs the child's pending bindings, so the
        // included views catch up in the same pass.
        this.layoutTeamInvite.executePendingBindings();
    }

    public static DaltaviaItemMsgLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemMsgLeftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for this layout resource; the cast assumes
        // it yields this class.
        return (DaltaviaItemMsgLeftBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_msg_left, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemMsgLeftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemMsgLeftBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; bind then demands the root's layout tag.
        return bind(inflater.inflate(R.layout.daltavia_item_msg_left, null, false), bindingComponent);
    }

    public static DaltaviaItemMsgLeftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemMsgLeftBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/daltavia_item_msg_left_0" is accepted. Anything else, including
        // a null tag, throws a RuntimeException.
        if ("layout/daltavia_item_msg_left_0".equals(view.getTag())) {
            return new DaltaviaItemMsgLeftBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
