/*
 * Holds typed references to a four-row choice dialog: each row is a layout with one checkbox,
 * followed by a confirm text. mapBindings places the root in slot 0 and each id'd view in the slot
 * given by the static table, and the constructor casts those slots into fields. There are no
 * variables or observed fields, so the dirty flag only records that a rebind was asked for, and
 * executeBindings just clears it.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for the daltavia_dialog_score layout: four row layouts, each holding a checkbox, plus a
 * confirm text; no variables.
 */
public class DaltaviaDialogScoreBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Rows and checkboxes alternate: rows take slots 1, 3, 5 and 7, checkboxes take slots 2,
        // 4, 6 and 8, and the confirm text takes slot 9. The constructor's array size of 10
        // therefore covers slots 0 to 9.
        sViewsWithIds.put(me.daltavia.R.id.layout_a, 1);
        sViewsWithIds.put(me.daltavia.R.id.cb_a, 2);
        sViewsWithIds.put(me.daltavia.R.id.layout_b, 3);
        sViewsWithIds.put(me.daltavia.R.id.cb_b, 4);
        sViewsWithIds.put(me.daltavia.R.id.layout_c, 5);
        sViewsWithIds.put(me.daltavia.R.id.cb_c, 6);
        sViewsWithIds.put(me.daltavia.R.id.layout_d, 7);
        sViewsWithIds.put(me.daltavia.R.id.cb_d, 8);
        sViewsWithIds.put(me.daltavia.R.id.txt_confirm, 9);
    }
    // views
    public final android.widget.CheckBox cbA;
    public final android.widget.CheckBox cbB;
    public final android.widget.CheckBox cbC;
    public final android.widget.CheckBox cbD;
    public final android.widget.RelativeLayout layoutA;
    public final android.widget.RelativeLayout layoutB;
    public final android.widget.RelativeLayout layoutC;
    public final android.widget.RelativeLayout layoutD;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtConfirm;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock shared with invalidateAll and
            // hasPendingBindings. Nothing is applied afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the first invalidateAll
     * replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executePendingBindings. With no expressions, that pass only
        // clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            default:
                // The layout declares no variables, so setting any id has no effect and returns
                // false.
                return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given an observed-field count of 0, so any field change is
        // reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    public DaltaviaDialogScoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbA = (android.widget.CheckBox) bindings[2];
        this.cbB = (android.widget.CheckBox) bindings[4];
        this.cbC = (android.widget.CheckBox) bindings[6];
        this.cbD = (android.widget.CheckBox) bindings[8];
        this.layoutA = (android.widget.RelativeLayout) bindings[1];
        this.layoutB = (android.widget.RelativeLayout) bindings[3];
        this.layoutC = (android.widget.RelativeLayout) bindings[5];
        this.layoutD = (android.widget.RelativeLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, so a later static bind on this
        // same view sees null and throws.
        this.mboundView0.setTag(null);
        this.txtConfirm = (android.widget.TextView) bindings[9];
        // Attaches this binding to the root so the library can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    public static DaltaviaDialogScoreBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogScoreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's tag, including a null tag or a
        // root that was already bound here.
        if (!"layout/daltavia_dialog_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaDialogScoreBinding(bindingComponent, view);
    }
    public static DaltaviaDialogScoreBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogScoreBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root stays detached and no layout params are generated
        // for it from the XML.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_dialog_score, null, false), bindingComponent);
    }
    public static DaltaviaDialogScoreBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaDialogScoreBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DaltaviaDialogScoreBinding>inflate(inflater, me.daltavia.R.layout.daltavia_dialog_score, root, attachToRoot, bindingComponent);
    }
}
