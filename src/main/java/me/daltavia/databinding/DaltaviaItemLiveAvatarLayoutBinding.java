/*
 * Exposes the nineteen child views of a live-room avatar item as typed fields, one of them a
 * WaveView, each resolved by id once when the binding is built. On the parentless path, bind
 * checks the root tag before the constructor runs. The constructor maps the tree into twenty
 * slots, stores itself on the root and queues a rebind. No variables are declared, so the dirty
 * flag guarded by the instance lock only records whether executeBindings has run since the last
 * invalidateAll.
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

import com.daltavia.view.WaveView;

import me.daltavia.R;

/**
 * Binds the views of daltavia_item_live_avatar_layout by id, including a WaveView, and holds no
 * variables.
 */
public class DaltaviaItemLiveAvatarLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 19 in the order they are put below. Slot 0 stays reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView guestText;
    public final RelativeLayout hostLogo;
    public final RelativeLayout hostMicLayout;
    /**
     * Found by the same id lookup as the other views and cast to WaveView. A view of another class
     * under R.id.iconSpeaking would throw ClassCastException in the constructor.
     */
    public final WaveView iconSpeaking;
    public final ImageView imgAvatar;
    public final RelativeLayout imgAvatarLayout;
    public final ImageView imgHostMic;
    public final ImageView imgMic;
    public final RelativeLayout layoutMic;
    public final ImageView liveVip;
    public final LinearLayout nameLayout;
    public final TextView textHostState;
    public final TextView textState;
    public final TextView txtCenter;
    public final TextView txtNick;
    public final TextView txtVideo;
    public final LinearLayout videoAvatar;
    public final RelativeLayout videoLayout;
    public final ImageView vipIcon;
    /**
     * Holds -1 until the constructor's invalidateAll, then 0x1, then 0 after each executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iconSpeaking, 1);
        sViewsWithIds.put(R.id.vipIcon, 2);
        sViewsWithIds.put(R.id.imgAvatarLayout, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.videoLayout, 5);
        sViewsWithIds.put(R.id.videoAvatar, 6);
        sViewsWithIds.put(R.id.txtVideo, 7);
        sViewsWithIds.put(R.id.txtCenter, 8);
        sViewsWithIds.put(R.id.layoutMic, 9);
        sViewsWithIds.put(R.id.imgMic, 10);
        sViewsWithIds.put(R.id.textState, 11);
        sViewsWithIds.put(R.id.hostLogo, 12);
        sViewsWithIds.put(R.id.live_vip, 13);
        sViewsWithIds.put(R.id.hostMicLayout, 14);
        sViewsWithIds.put(R.id.imgHostMic, 15);
        sViewsWithIds.put(R.id.textHostState, 16);
        sViewsWithIds.put(R.id.nameLayout, 17);
        sViewsWithIds.put(R.id.guestText, 18);
        sViewsWithIds.put(R.id.txtNick, 19);
    }

    public DaltaviaItemLiveAvatarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 20 is the highest slot (19, for txtNick) plus one. Adding an id to the map
        // means raising this count to match.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        guestText = (TextView) bindings[18];
        hostLogo = (RelativeLayout) bindings[12];
        hostMicLayout = (RelativeLayout) bindings[14];
        iconSpeaking = (WaveView) bindings[1];
        imgAvatar = (ImageView) bindings[4];
        imgAvatarLayout = (RelativeLayout) bindings[3];
        imgHostMic = (ImageView) bindings[15];
        imgMic = (ImageView) bindings[10];
        layoutMic = (RelativeLayout) bindings[9];
        liveVip = (ImageView) bindings[13];
        // The root has no id in the map and is reached only through slot 0, so it stays private.
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag checked by bind before setRootTag stores this binding on the root.
        mboundView0.setTag(null);
        nameLayout = (LinearLayout) bindings[17];
        textHostState = (TextView) bindings[16];
        textState = (TextView) bindings[11];
        txtCenter = (TextView) bindings[8];
        txtNick = (TextView) bindings[19];
        txtVideo = (TextView) bindings[7];
        videoAvatar = (LinearLayout) bindings[6];
        videoLayout = (RelativeLayout) bindings[5];
        vipIcon = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the flags under the lock, then calls requestRebind after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, because this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * Nothing is observed, since the base class was told there are zero fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags in one locked step. No view value depends on them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component. With attachToRoot true, the tree is added to root.
     */
    public static DaltaviaItemLiveAvatarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemLiveAvatarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemLiveAvatarLayoutBinding) DataBindingUtil.<DaltaviaItemLiveAvatarLayoutBinding>inflate(inflater, me.daltavia.R.layout.daltavia_item_live_avatar_layout, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemLiveAvatarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then calls bind, so the same tag check guards this path.
     */
    public static DaltaviaItemLiveAvatarLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_item_live_avatar_layout, null, false), bindingComponent);
    }

    public static DaltaviaItemLiveAvatarLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException quoting the tag when it is not this layout's root tag, a null tag
     * included. A null view throws at getTag.
     */
    public static DaltaviaItemLiveAvatarLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/daltavia_item_live_avatar_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaItemLiveAvatarLayoutBinding(bindingComponent, view);
    }
}
