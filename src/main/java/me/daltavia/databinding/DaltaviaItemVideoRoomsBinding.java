/*
 * Gives typed access to a rooms section, a title row with a more area and a MyGridView, all found
 * by one mapBindings pass when the constructor runs. The static inflate and bind methods create
 * the object. The flag methods track whether a rebind is pending, and that rebind only resets
 * mDirtyFlags.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.MyGridView;

import me.daltavia.R;

/**
 * Binds the daltavia_item_video_rooms layout. Its root is exposed as the public field layout, and
 * there are no variables.
 */
public class DaltaviaItemVideoRoomsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots for mapBindings. gridView takes slot 5, the highest, which is why the
     * array size is 6.
     */
    private static final SparseIntArray sViewsWithIds;
    public final MyGridView gridView;
    public final ImageView imgMore;
    public final LinearLayout layout;
    public final LinearLayout layoutMore;
    public final RelativeLayout layoutTitle;
    private long mDirtyFlags;
    public final TextView txtTitle;

    public DaltaviaItemVideoRoomsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the tree once. An id that is absent leaves its slot null, and the cast then stores
        // null in that public field.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.gridView = (MyGridView) bindings[5];
        this.imgMore = (ImageView) bindings[4];
        this.layout = (LinearLayout) bindings[0];
        // The public field layout is the root itself. Setting its plain tag to null erases the
        // marker that bind looks for.
        this.layout.setTag(null);
        this.layoutMore = (LinearLayout) bindings[3];
        this.layoutTitle = (RelativeLayout) bindings[1];
        this.txtTitle = (TextView) bindings[2];
        setRootTag(root);
        // After this call the flag is 1, not -1, and it stays nonzero until the scheduled
        // executeBindings sets it to 0.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.layout_more, 3);
        sViewsWithIds.put(R.id.img_more, 4);
        sViewsWithIds.put(R.id.gridView, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Answers from mDirtyFlags alone: 1 after invalidateAll, 0 after executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This layout has no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DaltaviaItemVideoRoomsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DaltaviaItemVideoRoomsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DaltaviaItemVideoRoomsBinding) DataBindingUtil.inflate(inflater, R.layout.daltavia_item_video_rooms, root, attachToRoot, bindingComponent);
    }

    public static DaltaviaItemVideoRoomsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from its XML. bind then checks
     * the marker tag that the freshly inflated root carries.
     */
    public static DaltaviaItemVideoRoomsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.daltavia_item_video_rooms, null, false), bindingComponent);
    }

    public static DaltaviaItemVideoRoomsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Succeeds only for a view still tagged with this layout's marker. A view from another layout,
     * or a root that is already bound, throws with its tag in the message.
     */
    public static DaltaviaItemVideoRoomsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/daltavia_item_video_rooms_0".equals(view.getTag())) {
            return new DaltaviaItemVideoRoomsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
