/*
 * Binds the activity_bundling layout: a form with three text inputs, an image inside its own
 * container, a save row with a status text, a loading view and the included navi header. One
 * mapBindings call fills a 13-slot array that the constructor casts into final fields. The layout
 * has no variables, so setVariable accepts nothing and executeBindings does no view work of its
 * own. mDirtyFlags records whether a rebind is due, with bit 0x2 set by invalidateAll and bit 0x1
 * by a navi change. Each pass clears it and runs navi's pending bindings.
 */
package me.daltavia.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityBundlingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 slots: root 0, navi 1, and the eleven id-tagged views 2 to 12. This count and the
        // size passed to mapBindings are both 13 and must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"daltavia_item_navi"}, new int[]{1}, new int[]{me.daltavia.R.layout.daltavia_item_navi});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(me.daltavia.R.id.alipay_layout, 2);
        sViewsWithIds.put(me.daltavia.R.id.alipay_id, 3);
        sViewsWithIds.put(me.daltavia.R.id.id_card_text_layout, 4);
        sViewsWithIds.put(me.daltavia.R.id.id_card_text_id, 5);
        sViewsWithIds.put(me.daltavia.R.id.id_card_name_layout, 6);
        sViewsWithIds.put(me.daltavia.R.id.id_card_name, 7);
        sViewsWithIds.put(me.daltavia.R.id.id_card_img_layout, 8);
        sViewsWithIds.put(me.daltavia.R.id.id_card_img, 9);
        sViewsWithIds.put(me.daltavia.R.id.save_layout, 10);
        sViewsWithIds.put(me.daltavia.R.id.save_state, 11);
        sViewsWithIds.put(me.daltavia.R.id.progressBar, 12);
    }

    public final android.widget.EditText alipayId;
    public final android.widget.LinearLayout alipayLayout;
    public final android.widget.ImageView idCardImg;
    public final android.widget.RelativeLayout idCardImgLayout;
    public final android.widget.EditText idCardName;
    public final android.widget.LinearLayout idCardNameLayout;
    public final android.widget.EditText idCardTextId;
    public final android.widget.LinearLayout idCardTextLayout;
    private final android.widget.RelativeLayout mboundView0;
    public final me.daltavia.databinding.DaltaviaItemNaviBinding navi;
    public final com.daltavia.view.Loading progressBar;
    public final android.widget.LinearLayout saveLayout;
    public final android.widget.TextView saveState;

    public ActivityBundlingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Each id-tagged container sits just before its child, for example alipayLayout in slot 2
        // and alipayId in slot 3. The casts below rely on these numbers, not on field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.alipayId = (android.widget.EditText) bindings[3];
        this.alipayLayout = (android.widget.LinearLayout) bindings[2];
        this.idCardImg = (android.widget.ImageView) bindings[9];
        this.idCardImgLayout = (android.widget.RelativeLayout) bindings[8];
        this.idCardName = (android.widget.EditText) bindings[7];
        this.idCardNameLayout = (android.widget.LinearLayout) bindings[6];
        this.idCardTextId = (android.widget.EditText) bindings[5];
        this.idCardTextLayout = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag after mapping means this view cannot be passed to bind
        // again.
        this.mboundView0.setTag(null);
        this.navi = (me.daltavia.databinding.DaltaviaItemNaviBinding) bindings[1];
        this.progressBar = (com.daltavia.view.Loading) bindings[12];
        this.saveLayout = (android.widget.LinearLayout) bindings[10];
        this.saveState = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // From any prior state, such as 0x1 after a navi change, the flags become exactly 0x2.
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
        // This check runs after this binding's lock is released, so the call into navi does not
        // happen while holding it.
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
        // Dispatch is by local field id. With one local field declared in the constructor, any
        // other id returns false.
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
                    // The bit is set under the same lock that executeBindings uses to read and
                    // clear the flags, so it is either seen by the running pass's snapshot or kept
                    // for the next one.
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
            // After this reset, hasPendingBindings reflects only navi's state until something sets
            // a bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        navi.executePendingBindings();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityBundlingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBundlingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityBundlingBinding>inflate(inflater, me.daltavia.R.layout.activity_bundling, root, attachToRoot, bindingComponent);
    }

    public static ActivityBundlingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBundlingBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This goes through bind rather than DataBindingUtil.inflate, so a root lacking the
        // expected tag fails with RuntimeException instead of producing a binding.
        return bind(inflater.inflate(me.daltavia.R.layout.activity_bundling, null, false), bindingComponent);
    }

    public static ActivityBundlingBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBundlingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // For example, bind(v) on a fresh root tagged layout/activity_bundling_0 builds the
        // binding, and calling bind(v) again sees a null tag and throws.
        if (!"layout/activity_bundling_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBundlingBinding(bindingComponent, view);
    }
}
