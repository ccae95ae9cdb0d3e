/*
 * Gives typed access to the views of the activity_cupid layout. The static inflate and bind
 * methods either inflate that layout or take a view that is already inflated. They check the
 * root's layout tag and hand the view to the constructor. The constructor has mapBindings fill an
 * 11-slot array through the id-to-slot table and casts each slot into its field. No variables or
 * observable fields are bound, so the dirty flags only record that a rebind was asked for, and
 * executeBindings clears them without touching any view.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.daltavia.view.TagTextView;
import com.daltavia.view.VideoPlayerView;

import me.daltavia.R;

public class ActivityCupidBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, using slots 1 to 10. Slot 0 is the root
     * view, which is found without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding reports pending work until the first
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final TextView btnVideoCall;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout layoutTags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Loading progressBar;
    @NonNull
    public final TagTextView tag1;
    @NonNull
    public final TextView txtInfo;
    @NonNull
    public final TextView txtNick;
    @NonNull
    public final VideoPlayerView videoView;

    static {
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.txtNick, 4);
        sViewsWithIds.put(R.id.txtInfo, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.layoutTags, 7);
        sViewsWithIds.put(R.id.tag1, 8);
        sViewsWithIds.put(R.id.btnVideoCall, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }

    public ActivityCupidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observed local fields, and this layout has none.
        super(bindingComponent, root, 0);
        // Array size 11 is the root plus the ten mapped ids. Slots that get no match stay null,
        // and the cast field would then be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[6];
        this.bg = (ImageView) bindings[1];
        this.btnVideoCall = (TextView) bindings[9];
        this.headerLayout = (RelativeLayout) bindings[3];
        this.layoutTags = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root, since its mapping is done. The layout marker that bind
        // checks lived on this tag.
        this.rootLayout.setTag(null);
        this.progressBar = (Loading) bindings[10];
        this.tag1 = (TagTextView) bindings[8];
        this.txtInfo = (TextView) bindings[5];
        this.txtNick = (TextView) bindings[4];
        this.videoView = (VideoPlayerView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // With no variables, 0x1 is the only bit in use and it means "rebind everything".
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // The layout declares no variables, so every id is rejected and the method returns false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. An invalidateAll that runs during the pass
        // then sets bits for the next pass, so its request is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_cupid, attaching it to root if attachToRoot
        // is set, and returns its binding.
        return (ActivityCupidBinding)DataBindingUtil.<ActivityCupidBinding>inflate(inflater, R.layout.activity_cupid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCupidBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view gets no layout params from a container, then
        // checks and binds it.
        return bind(inflater.inflate(R.layout.activity_cupid, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCupidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCupidBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_cupid_0" is accepted. A view from another layout, or
        // one with a null tag, throws, and the message includes the tag it found.
        if (!"layout/activity_cupid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCupidBinding(bindingComponent, view);
    }
}
