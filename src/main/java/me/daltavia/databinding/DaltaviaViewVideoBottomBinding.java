/*
 * Wraps the inflated bottom bar view tree and exposes its 14 id-bearing views as public typed
 * fields. The root is only reachable internally as rootLayout. The static inflate and bind methods
 * lead to the constructor, which fills a 15-slot array through sViewsWithIds, casts each slot to
 * its field and then tags the root. Because the layout binds no variables, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty flag.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

import com.daltavia.view.AgoraNetView;

import me.daltavia.R;

/**
 * Binding for layout daltavia_view_video_bottom. It declares no variables; it only maps 14 id views.
 * The root is kept private as rootLayout, so it is not exposed like the other views.
 */
public class DaltaviaViewVideoBottomBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 14, with slot 0 reserved for the root. Some ids such as layout_score
     * and txt_account appear here in the layout's own form, while their fields use the camel-case
     * names layoutScore and txtAccount.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smashBadEggsDesc, 1);
        sViewsWithIds.put(R.id.videoInfoButton, 2);
        sViewsWithIds.put(R.id.layout_score, 3);
        sViewsWithIds.put(R.id.txt_account, 4);
        sViewsWithIds.put(R.id.txt_score, 5);
        sViewsWithIds.put(R.id.applyLiveBtn, 6);
        sViewsWithIds.put(R.id.applySpendDesc, 7);
        sViewsWithIds.put(R.id.hangUpLayout, 8);
        sViewsWithIds.put(R.id.timeText, 9);
        sViewsWithIds.put(R.id.hangUpBtn, 10);
        sViewsWithIds.put(R.id.hangUpText, 11);
        sViewsWithIds.put(R.id.liveMemberLeftText, 12);
        sViewsWithIds.put(R.id.liveMemberText, 13);
        sViewsWithIds.put(R.id.txtNetwork, 14);
    }
    // views
    public final com.daltavia.view.VideoLiveApplyButtonView applyLiveBtn;
    public final android.widget.TextView applySpendDesc;
    public final android.widget.ImageView hangUpBtn;
    public final android.widget.LinearLayout hangUpLayout;
    public final android.widget.TextView hangUpText;
    public final android.widget.LinearLayout layoutScore;
    public final android.widget.TextView liveMemberLeftText;
    public final android.widget.TextView liveMemberText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView smashBadEggsDesc;
    public final android.widget.TextView timeText;
    public final android.widget.TextView txtAccount;
    public final AgoraNetView txtNetwork;
    public final android.widget.TextView txtScore;
    public final android.widget.LinearLayout videoInfoButton;

    public DaltaviaViewVideoBottomBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 tells the base class no observable fields are tracked, so onFieldChange never has
        // work.
        super(bindingComponent, root, 0);
        // The size 15 must cover slot 0 plus the largest slot number, 14, or the casts below would
        // read past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.applyLiveBtn = (com.daltavia.view.VideoLiveApplyButtonView) bindings[6];
        this.applySpendDesc = (android.widget.TextView) bindings[7];
        this.hangUpBtn = (android.widget.ImageView) bindings[10];
        this.hangUpLayout = (android.widget.LinearLayout) bindings[8];
        this.hangUpText = (android.widget.TextView) bindings[11];
        this.layoutScore = (android.widget.LinearLayout) bindings[3];
        this.liveMemberLeftText = (android.widget.TextView) bindings[12];
        this.liveMemberText = (android.widget.TextView) bindings[13];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker from the root's tag before setRootTag stores this binding on
        // it.
        this.rootLayout.setTag(null);
        this.smashBadEggsDesc = (android.widget.TextView) bindings[1];
        this.timeText = (android.widget.TextView) bindings[9];
        this.txtAccount = (android.widget.TextView) bindings[4];
        // The layout must declare the imported view class, or a subclass, at txtNetwork, or this
        // cast throws ClassCastException.
        this.txtNetwork = (AgoraNetView) bindings[14];
        this.txtScore = (android.widget.TextView) bindings[5];
        this.videoInfoButton = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        // Must follow setRootTag: it sets the flag to 1, replacing the all-ones initial value, and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Updates to the flag are done under this object's monitor, the same lock executeBindings
        // uses to read and clear it.
        synchronized (this) {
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
        // Any id returns false, because the layout declares no variables to store.
        switch (variableId) {
            default:
                return false;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static DaltaviaViewVideoBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoBottomBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the bottom bar layout under root and returns this binding type.
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoBottomBinding>inflate(inflater, R.layout.daltavia_view_video_bottom, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewVideoBottomBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoBottomBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.daltavia_view_video_bottom, null, false), bindingComponent);
    }

    public static DaltaviaViewVideoBottomBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewVideoBottomBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this marker is accepted. Any other tag, or null, throws
        // a RuntimeException whose message shows the tag.
        if (!"layout/daltavia_view_video_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoBottomBinding(bindingComponent, view);
    }
}
