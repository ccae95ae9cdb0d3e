/*
 * Wraps an inflated title bar view tree and gives typed access to its twelve id-bearing views,
 * plus the root as titleLayout. The bind methods end in the constructor, and the inflate methods
 * reach it either through bind or through DataBindingUtil. The constructor uses sViewsWithIds to
 * place each view in a slot of a 13-entry array and casts each slot to its field. No expressions
 * exist, so the dirty-flag methods only record whether a rebind has run and never change a view.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;

import me.daltavia.R;

/**
 * Binding for layout daltavia_view_title_bar. It declares no variables, so nothing is ever bound; it
 * only holds typed references to the views that have ids.
 */
public class DaltaviaViewTitleBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so numbering starts at 1 and 12 ids need an array of 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftLayout, 1);
        sViewsWithIds.put(R.id.leftImg, 2);
        sViewsWithIds.put(R.id.leftText, 3);
        sViewsWithIds.put(R.id.leftTitleLayout, 4);
        sViewsWithIds.put(R.id.leftMainTitleText, 5);
        sViewsWithIds.put(R.id.leftMainTitleSecondText, 6);
        sViewsWithIds.put(R.id.leftSubtitleText, 7);
        sViewsWithIds.put(R.id.middleTitle, 8);
        sViewsWithIds.put(R.id.rightLayout, 9);
        sViewsWithIds.put(R.id.rightText, 10);
        sViewsWithIds.put(R.id.rightImg, 11);
        sViewsWithIds.put(R.id.bottomDivide, 12);
    }
    // views
    public final android.view.View bottomDivide;
    public final android.widget.ImageView leftImg;
    public final android.widget.RelativeLayout leftLayout;
    public final android.widget.TextView leftMainTitleSecondText;
    public final android.widget.TextView leftMainTitleText;
    public final android.widget.TextView leftSubtitleText;
    public final android.widget.TextView leftText;
    public final android.widget.LinearLayout leftTitleLayout;
    public final android.widget.TextView middleTitle;
    public final android.widget.ImageView rightImg;
    public final android.widget.RelativeLayout rightLayout;
    public final android.widget.TextView rightText;
    public final android.widget.RelativeLayout titleLayout;

    public DaltaviaViewTitleBarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0);
        // mapBindings walks the tree from root and fills each slot through the id lookup above.
        // The casts below throw ClassCastException if the view at one of these ids changes type in
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomDivide = (android.view.View) bindings[12];
        this.leftImg = (android.widget.ImageView) bindings[2];
        this.leftLayout = (android.widget.RelativeLayout) bindings[1];
        this.leftMainTitleSecondText = (android.widget.TextView) bindings[6];
        this.leftMainTitleText = (android.widget.TextView) bindings[5];
        this.leftSubtitleText = (android.widget.TextView) bindings[7];
        this.leftText = (android.widget.TextView) bindings[3];
        this.leftTitleLayout = (android.widget.LinearLayout) bindings[4];
        this.middleTitle = (android.widget.TextView) bindings[8];
        this.rightImg = (android.widget.ImageView) bindings[11];
        this.rightLayout = (android.widget.RelativeLayout) bindings[9];
        this.rightText = (android.widget.TextView) bindings[10];
        this.titleLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag held the layout marker that bind checks. It is cleared before setRootTag
        // ties this binding to the root view.
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes here and the read-and-clear in executeBindings both hold this object's monitor,
        // so they cannot interleave across threads.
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
        // Every id falls to default and returns false, telling the caller this layout accepts no
        // such variable.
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

    public static DaltaviaViewTitleBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. The four-argument overload lets the
        // caller also pass one explicitly.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewTitleBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaViewTitleBarBinding>inflate(inflater, R.layout.daltavia_view_title_bar, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaViewTitleBarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewTitleBarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // runs on the new root.
        return bind(inflater.inflate(R.layout.daltavia_view_title_bar, null, false), bindingComponent);
    }

    public static DaltaviaViewTitleBarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaViewTitleBarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this marker string as its tag. A view from another layout,
        // or one with no tag, fails here; a null tag gives a message ending in "null".
        if (!"layout/daltavia_view_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaViewTitleBarBinding(bindingComponent, view);
    }
}
