/*
 * Binds the activity_apply_cupid layout. The constructor makes one mapBindings call that gathers
 * the root, the included navi binding and five id-tagged views into typed final fields. The layout
 * declares no variables, so the only state is mDirtyFlags: bit 0x1 marks a change reported by navi
 * and bit 0x2 marks a full invalidation. invalidateAll and onChangeNavi set these bits,
 * hasPendingBindings reads them, and executeBindings clears them and hands the pass to navi. Three
 * static overloads end in the tag-checking bind, while the four-argument inflate goes through
 * DataBindingUtil.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityApplyCupidBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root (index 0) includes daltavia_item_navi, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{me.daltavia.R.layout.daltavia_item_navi});
        // Maps each view id to its slot in the bindings array, and the constructor casts slots 2
        // to 6 by these same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.layout_scro, 2);
        sViewsWithIds.put(me.daltavia.R.id.videoView, 3);
        sViewsWithIds.put(me.daltavia.R.id.instructions, 4);
        sViewsWithIds.put(me.daltavia.R.id.txt_dutation, 5);
        sViewsWithIds.put(me.daltavia.R.id.btn_apply, 6);
    }

    public final android.widget.Button btnApply;
    public final android.widget.TextView instructions;
    public final android.widget.RelativeLayout layoutScro;
    private final android.widget.LinearLayout mboundView0;
    public final me.daltavia.databinding.DaltaviaItemNaviBinding navi;
    public final android.widget.TextView txtDutation;
    public final com.daltavia.view.VideoPlayerView videoView;

    public ActivityApplyCupidBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which is the included navi binding that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnApply = (android.widget.Button) bindings[6];
        this.instructions = (android.widget.TextView) bindings[4];
        this.layoutScro = (android.widget.RelativeLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root view, so clearing its tag means a second bind on the same view finds
        // a null tag and throws.
        this.mboundView0.setTag(null);
        this.navi = (me.daltavia.databinding.DaltaviaItemNaviBinding) bindings[1];
        this.txtDutation = (android.widget.TextView) bindings[5];
        this.videoView = (com.daltavia.view.VideoPlayerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. executeBindings
            // treats both the same way: it clears them and forwards to navi.
            mDirtyFlags = 0x2L;
        }
        navi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags can be 0 while navi still waits, for example after navi.invalidateAll was
        // called alone. Either case counts as pending.
        if (navi.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count passed to super, and it carries the navi
        // binding.
        switch (localFieldId) {
            case 0:
                return onChangeNavi((me.daltavia.databinding.DaltaviaItemNaviBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNavi(me.daltavia.databinding.DaltaviaItemNaviBinding Navi, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under one lock means a change that arrives while bindings run
            // sets a fresh bit for the next pass instead of being wiped. For example, flags 0x3
            // are taken here and left as 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        navi.executePendingBindings();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityApplyCupidBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyCupidBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityApplyCupidBinding>inflate(inflater, me.daltavia.R.layout.activity_apply_cupid, root, attachToRoot, bindingComponent);
    }

    public static ActivityApplyCupidBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyCupidBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.daltavia.R.layout.activity_apply_cupid, null, false), bindingComponent);
    }

    public static ActivityApplyCupidBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityApplyCupidBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root carries this tag until the constructor clears it, so a view from
        // another layout, or one already bound, fails here. For example, a second bind on one view
        // fails with the message ending in "null".
        if (!"layout/activity_apply_cupid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityApplyCupidBinding(bindingComponent, view);
    }
}
