/*
 * Wraps one inflated mi_item_record view tree, giving typed access to a play image, a
 * DonutProgress from the circleprogress library, and duration and date texts. The static inflate
 * methods create the tree, bind checks its marker tag, and the constructor resolves each view from
 * the mapBindings array by index. Nothing is bound to data: setVariable refuses every variable and
 * executeBindings only clears the pending flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import me.daltavia.R;

public class MiItemRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slots run from 1 to 4, in the order play, progress, duration, date. The constructor
        // reads date from slot 4 and duration from slot 3, matching this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.miMemberItemLivePlay, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.miMemberItemLiveDuration, 3);
        sViewsWithIds.put(R.id.miMemberItemLiveDate, 4);
    }
    private final RelativeLayout mboundView0;
    public final TextView miMemberItemLiveDate;
    public final TextView miMemberItemLiveDuration;
    public final ImageView miMemberItemLivePlay;
    public final DonutProgress progress;
    private long mDirtyFlags = -1;

    public MiItemRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 5 covers the root plus the four id-mapped views. Each entry is then cast to
        // the widget type its field declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.miMemberItemLiveDate = (TextView) bindings[4];
        this.miMemberItemLiveDuration = (TextView) bindings[3];
        this.miMemberItemLivePlay = (ImageView) bindings[1];
        // Cast to the library's DonutProgress type, so the layout must use that class under this
        // id or the cast throws.
        this.progress = (DonutProgress) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false because the layout defines no bindable variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered for this binding to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static MiItemRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MiItemRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the layout id and optional parent to DataBindingUtil, which inflates the tree and
        // returns the binding it creates for that layout.
        return DataBindingUtil.<MiItemRecordBinding>inflate(inflater, R.layout.mi_item_record, root, attachToRoot, bindingComponent);
    }

    public static MiItemRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MiItemRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mi_item_record, null, false), bindingComponent);
    }

    public static MiItemRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MiItemRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag that does not match, including a null one, throws RuntimeException, so only views
        // from this layout are wrapped.
        if (!"layout/mi_item_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MiItemRecordBinding(bindingComponent, view);
    }
}
