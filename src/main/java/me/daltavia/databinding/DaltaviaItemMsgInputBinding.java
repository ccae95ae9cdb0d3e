/*
 * Wraps the root of an inflated message-input layout and exposes its thirteen id'd views as typed
 * fields. It has no variables or observables, so the binding writes nothing to those views itself.
 * The constructor lets mapBindings fill a 14-slot array from the view tree, casts every slot to
 * its field and then marks itself dirty. One dirty-flag long, read and written under the instance
 * lock, links invalidateAll, hasPendingBindings and executeBindings. The inflate overloads reach
 * the constructor either through DataBindingUtil or through bind, which checks the root's tag
 * first.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.AudioRecordButton;

import me.daltavia.R;

/**
 * Binds the daltavia_item_msg_input layout; it has no variables, so it only exposes the views that
 * carry an id.
 */
public class DaltaviaItemMsgInputBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the ids
     * take slots 1 to 13.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnGift;
    public final ImageView btnWords;
    public final TextView experienceCardsCount;
    public final AudioRecordButton inputAudioButton;
    public final ImageView inputBtnAudioOption;
    public final ImageView inputBtnCameraOption;
    public final ImageView inputBtnLocationOption;
    public final EditText inputEditText;
    public final RelativeLayout inputOptionsArea;
    public final Button inputSendButton;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding reads as pending from the start;
     * invalidateAll sets it to 1 and executeBindings sets it back to 0, always under the instance
     * lock.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout msgInputLayout;
    public final ImageView videoInviteBtn;
    public final RelativeLayout videoInviteLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_input_layout, 1);
        sViewsWithIds.put(R.id.input_edit_text, 2);
        sViewsWithIds.put(R.id.input_send_button, 3);
        sViewsWithIds.put(R.id.input_btn_audio_option, 4);
        sViewsWithIds.put(R.id.input_btn_camera_option, 5);
        sViewsWithIds.put(R.id.input_btn_location_option, 6);
        sViewsWithIds.put(R.id.btn_gift, 7);
        sViewsWithIds.put(R.id.btn_words, 8);
        sViewsWithIds.put(R.id.videoInviteLayout, 9);
        sViewsWithIds.put(R.id.videoInviteBtn, 10);
        sViewsWithIds.put(R.id.experienceCardsCount, 11);
        sViewsWithIds.put(R.id.input_options_area, 12);
        sViewsWithIds.put(R.id.input_audio_button, 13);
    }

    public DaltaviaItemMsgInputBinding(DataBindingComponent dataBindingComponent, View root) {
        // The 0 is the number of observable local fields; none are registered, which is why
        // onFieldChange never has anything to handle.
        super(dataBindingComponent, root, 0);
        // mapBindings walks the view tree once and stores each view whose id is in the table at
        // that slot, with the root at 0; 14 is the array size, one more than the largest slot, 13.
        Object[] bindings = mapBindings(dataBindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnGift = (ImageView) bindings[7];
        this.btnWords = (ImageView) bindings[8];
        this.experienceCardsCount = (TextView) bindings[11];
        this.inputAudioButton = (AudioRecordButton) bindings[13];
        this.inputBtnAudioOption = (ImageView) bindings[4];
        this.inputBtnCameraOption = (ImageView) bindings[5];
        this.inputBtnLocationOption = (ImageView) bindings[6];
        this.inputEditText = (EditText) bindings[2];
        this.inputOptionsArea = (RelativeLayout) bindings[12];
        this.inputSendButton = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind call on this same root throws, because its
        // tag no longer equals the expected string.
        this.mboundView0.setTag(null);
        this.msgInputLayout = (RelativeLayout) bindings[1];
        this.videoInviteBtn = (ImageView) bindings[10];
        this.videoInviteLayout = (RelativeLayout) bindings[9];
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything, as the layout has no variables to track
            // separately.
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the entire pass: afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemMsgInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemMsgInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemMsgInputBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_msg_input, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemMsgInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemMsgInputBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root gets no parent layout params; bind
        // then checks the root's tag.
        return bind(inflater.inflate(R.layout.daltavia_item_msg_input, null, false), bindingComponent);
    }

    public static DaltaviaItemMsgInputBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemMsgInputBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the tag "layout/daltavia_item_msg_input_0".
        // Any other view, including one with a null tag, throws instead of being mis-cast.
        if ("layout/daltavia_item_msg_input_0".equals(view.getTag())) {
            return new DaltaviaItemMsgInputBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
