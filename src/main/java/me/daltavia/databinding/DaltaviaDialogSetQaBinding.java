/*
 * Exposes the views of a dialog that has a close control, three avatar images plus a small icon, a
 * title, a description and a save button. The constructor asks mapBindings for an 11-slot array,
 * with the root in slot 0 and each id'd view in its table slot, and casts the slots into fields.
 * Because the casts go by position, the table and the casts must change together. With no
 * variables or observed fields, invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and test one dirty bit.
 */
package me.daltavia.databinding;

import android.view.View;

/**
 * Binding for the daltavia_dialog_set_qa layout; no variables, only references to the ten id'd views
 * and the root.
 */
public class DaltaviaDialogSetQaBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this table, not the field order: the right avatar is slot 5 and the middle
        // avatar is slot 6, and the constructor's casts repeat that.
        sViewsWithIds.put(me.daltavia.R.id.baseLayout, 1);
        sViewsWithIds.put(me.daltavia.R.id.imgClose, 2);
        sViewsWithIds.put(me.daltavia.R.id.avatarsLayout, 3);
        sViewsWithIds.put(me.daltavia.R.id.imgLeftAvatar, 4);
        sViewsWithIds.put(me.daltavia.R.id.imgRightAvatar, 5);
        sViewsWithIds.put(me.daltavia.R.id.imgMiddleAvatar, 6);
        sViewsWithIds.put(me.daltavia.R.id.imgSmallIcon, 7);
        sViewsWithIds.put(me.daltavia.R.id.txtTitle, 8);
        sViewsWithIds.put(me.daltavia.R.id.txtDesc, 9);
        sViewsWithIds.put(me.daltavia.R.id.btnSave, 10);
    }
    // views
    public final android.widget.RelativeLayout avatarsLayout;
    public final android.widget.RelativeLayout baseLayout;
    public final android.widget.Button btnSave;
    public final android.widget.TextView imgClose;
    public final android.widget.ImageView imgLeftAvatar;
    public final android.widget.ImageView imgMiddleAvatar;
    public final android.widget.ImageView imgRightAvatar;
    public final android.widget.ImageView imgSmallIcon;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView txtDesc;
    public final android.widget.TextView txtTitle;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means hasPendingBindings returns false once this
            // pass has run.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at the start; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1;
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
            // Any nonzero value counts, so both the initial -1 and 0x1 report pending work.
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so setting any variable has no effect and returns
        // false.
        switch(variableId) {
            default:
                return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were declared, so there is no case to dispatch to and the result is
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    public DaltaviaDialogSetQaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 11 gives one slot for the root plus the ten ids in the table, which fill slots 1 to
        // 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatarsLayout = (android.widget.RelativeLayout) bindings[3];
        this.baseLayout = (android.widget.RelativeLayout) bindings[1];
        this.btnSave = (android.widget.Button) bindings[10];
        this.imgClose = (android.widget.TextView) bindings[2];
        this.imgLeftAvatar = (android.widget.ImageView) bindings[4];
        this.imgMiddleAvatar = (android.widget.ImageView) bindings[6];
        this.imgRightAvatar = (android.widget.ImageView) bindings[5];
        this.imgSmallIcon = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root tag after mapping makes the static bind fail if it is called again on
        // this same view.
        this.mboundView0.setTag(null);
        this.txtDesc = (android.widget.TextView) bindings[9];
        this.txtTitle = (android.widget.TextView) bindings[8];
        // Records this binding on the root, where DataBindingUtil.getBinding looks it up.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, which here only clears the flag.
        invalidateAll();
    }

    public static DaltaviaDialogSetQaBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogSetQaBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // An exact match on the layout tag is required. A null tag, or one from another layout,
        // throws with a message naming what was found.
        if (!"layout/daltavia_dialog_set_qa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DaltaviaDialogSetQaBinding(bindingComponent, view);
    }
    public static DaltaviaDialogSetQaBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaDialogSetQaBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated detached, with no parent view, then checked and bound by the two-argument bind.
        return bind(inflater.inflate(me.daltavia.R.layout.daltavia_dialog_set_qa, null, false), bindingComponent);
    }
    public static DaltaviaDialogSetQaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DaltaviaDialogSetQaBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and binds the layout's own root view.
        return android.databinding.DataBindingUtil.<DaltaviaDialogSetQaBinding>inflate(inflater, me.daltavia.R.layout.daltavia_dialog_set_qa, root, attachToRoot, bindingComponent);
    }
}
