/*
 * Holds typed references to the views of the video_call_dialog_count_down layout: a content block,
 * two text views, a bottom divider and a negative and a positive button, so callers never search
 * the tree by ID. Every static inflate and bind factory ends in the constructor. The constructor
 * has mapBindings walk the view tree once and copies each array slot into its field. The layout
 * declares no variables or observable fields, so the dirty-flag methods only record whether a
 * rebind was requested, and executeBindings writes nothing into the views.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import me.daltavia.R;

public class VideoCallDialogCountDownBinding extends android.databinding.ViewDataBinding  {

    /**
     * With no included layouts, mapBindings receives null here and collects only plain views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view ID maps to its slot in the array that mapBindings returns. Slot 0 belongs to
        // the root, so the six IDs take slots 1 to 6 and the array needs 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.doubleLineContent, 1);
        sViewsWithIds.put(R.id.themeText, 2);
        sViewsWithIds.put(R.id.descText, 3);
        sViewsWithIds.put(R.id.mi_dialog_bottom_line, 4);
        sViewsWithIds.put(R.id.negativeBtn, 5);
        sViewsWithIds.put(R.id.positiveBtn, 6);
    }
    // views
    public final android.widget.TextView descText;
    public final android.widget.LinearLayout doubleLineContent;
    private final android.widget.RelativeLayout mboundView0;
    public final android.view.View miDialogBottomLine;
    public final android.widget.Button negativeBtn;
    public final android.widget.Button positiveBtn;
    public final android.widget.TextView themeText;

    public VideoCallDialogCountDownBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Example: descText is registered as slot 3 above, so bindings[3] is cast to TextView
        // below. A view of another type at that ID would fail here with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.descText = (android.widget.TextView) bindings[3];
        this.doubleLineContent = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's marker tag has already been matched by bind, so it is cleared here.
        // setRootTag then attaches this binding to the root, where DataBindingUtil.getBinding can
        // look it up.
        this.mboundView0.setTag(null);
        this.miDialogBottomLine = (android.view.View) bindings[4];
        this.negativeBtn = (android.widget.Button) bindings[5];
        this.positiveBtn = (android.widget.Button) bindings[6];
        this.themeText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Puts the binding into the pending state and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static VideoCallDialogCountDownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VideoCallDialogCountDownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (VideoCallDialogCountDownBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, me.daltavia.R.layout.video_call_dialog_count_down, root, attachToRoot, bindingComponent);
    }
    public static VideoCallDialogCountDownBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VideoCallDialogCountDownBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the layout's root layout parameters are not resolved
        // against any container. The result then passes through bind for the tag check.
        return bind(inflater.inflate(me.daltavia.R.layout.video_call_dialog_count_down, null, false), bindingComponent);
    }
    public static VideoCallDialogCountDownBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VideoCallDialogCountDownBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, an untagged view included, makes this
        // throw. That stops views from another tree being cast into these fields.
        if (!"layout/video_call_dialog_count_down_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoCallDialogCountDownBinding(bindingComponent, view);
    }
}
