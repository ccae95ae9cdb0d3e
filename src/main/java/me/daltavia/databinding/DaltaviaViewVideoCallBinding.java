/*
 * Wraps the video call screen layout and gives callers typed references to its id'd views, from
 * the remote and local video containers to the timer, network view and camera and rose controls.
 * Every entry point ends in the constructor: the inflate overloads either go through
 * DataBindingUtil or inflate the layout themselves and pass the root to bind, which checks the
 * root's layout tag first. The constructor fills all fields in one mapBindings pass and then
 * leaves one rebind pending. With no variables and no observed fields, a rebind only consumes the
 * dirty flag, so callers set all view content.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

/**
 * Binding for R.layout.daltavia_view_video_call. It declares no variables, so it only holds typed
 * references to views that carry an id; the views are looked up once, in the constructor, and
 * never rebound.
 */
public class DaltaviaViewVideoCallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is taken by the root,
     * so the ids use slots 1 to 17.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.otherVideo, 1);
        sViewsWithIds.put(R.id.otherVideoBg, 2);
        sViewsWithIds.put(R.id.baseInfoLayout, 3);
        sViewsWithIds.put(R.id.nickname, 4);
        sViewsWithIds.put(R.id.baseInfo, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.closeChat, 7);
        sViewsWithIds.put(R.id.myVideoLayout, 8);
        sViewsWithIds.put(R.id.myVideo, 9);
        sViewsWithIds.put(R.id.myVideoBg, 10);
        sViewsWithIds.put(R.id.timeLayout, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.txtNetwork, 13);
        sViewsWithIds.put(R.id.cameraBtnLayout, 14);
        sViewsWithIds.put(R.id.cameraBtn, 15);
        sViewsWithIds.put(R.id.cameraTxt, 16);
        sViewsWithIds.put(R.id.bugRosesBtn, 17);
    }
    // views
    public final android.widget.ImageView avatar;
    public final android.widget.TextView baseInfo;
    public final android.widget.RelativeLayout baseInfoLayout;
    public final android.widget.Button bugRosesBtn;
    public final android.widget.ImageView cameraBtn;
    public final android.widget.LinearLayout cameraBtnLayout;
    public final android.widget.TextView cameraTxt;
    public final android.widget.ImageView closeChat;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout myVideo;
    public final android.widget.ImageView myVideoBg;
    public final android.widget.RelativeLayout myVideoLayout;
    public final android.widget.TextView nickname;
    public final android.widget.RelativeLayout otherVideo;
    public final android.widget.ImageView otherVideoBg;
    public final android.widget.TextView time;
    public final android.widget.LinearLayout timeLayout;
    public final com.daltavia.view.AgoraNetView txtNetwork;

    public DaltaviaViewVideoCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 18 is one more than the highest slot; for example R.id.avatar maps to 6, so
        // that view lands in bindings[6] and is cast to ImageView below. A cast throws
        // ClassCastException if the view's type in the layout stops matching the field type.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[6];
        this.baseInfo = (android.widget.TextView) bindings[5];
        this.baseInfoLayout = (android.widget.RelativeLayout) bindings[3];
        this.bugRosesBtn = (android.widget.Button) bindings[17];
        this.cameraBtn = (android.widget.ImageView) bindings[15];
        this.cameraBtnLayout = (android.widget.LinearLayout) bindings[14];
        this.cameraTxt = (android.widget.TextView) bindings[16];
        this.closeChat = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that bind checks, so a second bind on
        // this same root finds a null tag and throws.
        this.mboundView0.setTag(null);
        this.myVideo = (android.widget.RelativeLayout) bindings[9];
        this.myVideoBg = (android.widget.ImageView) bindings[10];
        this.myVideoLayout = (android.widget.RelativeLayout) bindings[8];
        this.nickname = (android.widget.TextView) bindings[4];
        this.otherVideo = (android.widget.RelativeLayout) bindings[1];
        this.otherVideoBg = (android.widget.ImageView) bindings[2];
        this.time = (android.widget.TextView) bindings[12];
        this.timeLayout = (android.widget.LinearLayout) bindings[11];
        this.txtNetwork = (com.daltavia.view.AgoraNetView) bindings[13];
        // Records this binding on the root view so that DataBindingUtil can later find the binding
        // from the view.
        setRootTag(root);
        // Leaves a rebind pending right after construction, so hasPendingBindings returns true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag in use; it replaces the all-ones start value and marks
                // the whole binding for one pass.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here, so the flag stays set until that
        // pass happens.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false and the object is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, since it was built with a count of 0, so no change is
        // ever reported.
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock invalidateAll takes, so a concurrent
            // invalidate either lands before this read or leaves a fresh flag; nothing is applied
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static DaltaviaViewVideoCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaViewVideoCallBinding>inflate(inflater, R.layout.daltavia_view_video_call, root, attachToRoot, bindingComponent);
    }
    public static DaltaviaViewVideoCallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoCallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply; bind
        // still checks the new root's tag.
        return bind(inflater.inflate(R.layout.daltavia_view_video_call, null, false), bindingComponent);
    }
    public static DaltaviaViewVideoCallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaViewVideoCallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal's equals handles a null tag, so an untagged view fails the check here rather
        // than with NullPointerException, and the message then shows null.
        if (!"layout/daltavia_view_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewVideoCallBinding(bindingComponent, view);
    }
}
