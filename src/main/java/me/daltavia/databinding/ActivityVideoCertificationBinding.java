/*
 * Binds the activity_video_certification layout, which includes the mi_item_navibar layout as a
 * nested binding held in titleBar. mapBindings fills six slots from the view-id table and the
 * include table, and the constructor casts each slot into a field. Dirty state is two bits under
 * the instance lock: 0x2 marks a full invalidation and 0x1 a change reported for the title bar
 * through onFieldChange. invalidateAll, hasPendingBindings and executeBindings each forward the
 * same call to titleBar, so the included layout is invalidated, queried and refreshed together
 * with this one.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltavia.view.Loading;
import com.daltavia.view.VideoPlayerView;

import me.daltavia.R;

public class ActivityVideoCertificationBinding extends ViewDataBinding {
    @Nullable
        private static final IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            // The include sits inside the view in slot 1, and its binding goes into slot 2. That
            // is why titleBar is cast from bindings[2] as a binding object rather than as a view.
            sIncludes = new IncludedLayouts(6);
            sIncludes.setIncludes(1, 
                new String[] {"mi_item_navibar"},
                new int[] {2},
                new int[] {R.layout.mi_item_navibar});
            sViewsWithIds = new SparseIntArray();
            // These ids fill slots 3 to 5. Slots 0 to 2 hold the root, the include's parent and
            // the include, which gives the array size of 6.
            sViewsWithIds.put(R.id.videoView, 3);
            sViewsWithIds.put(R.id.btn_commit, 4);
            sViewsWithIds.put(R.id.loading, 5);
        }
        private long mDirtyFlags = -1L;
        // views
        @NonNull
        public final Button btnCommit;
        @NonNull
        public final LinearLayout layoutInfo;
        @NonNull
        public final Loading loading;
        @NonNull
        private final RelativeLayout rootLayout;
        @NonNull
        public final MiItemNavibarBinding titleBar;
        @NonNull
        public final VideoPlayerView videoView;

        public ActivityVideoCertificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // Reserves one local field, which onFieldChange receives as localFieldId 0.
            super(bindingComponent, root, 1);
            final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
            this.btnCommit = (Button) bindings[4];
            // layoutInfo has no id entry, so it reaches slot 1 by another route than its id. Like
            // the root, it has its tag cleared once it is mapped.
            this.layoutInfo = (LinearLayout) bindings[1];
            this.layoutInfo.setTag(null);
            this.loading = (Loading) bindings[5];
            this.rootLayout = (RelativeLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.titleBar = (MiItemNavibarBinding) bindings[2];
            this.videoView = (VideoPlayerView) bindings[3];
            setRootTag(root);
            // Must stay after the field assignments, because invalidateAll dereferences titleBar.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Sets the full-invalidation bit and drops any pending 0x1, because a full
                    // rebind covers that case.
                    mDirtyFlags = 0x2L;
            }
            titleBar.invalidateAll();
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Pending work in the nested binding counts as pending here. The method returns true
            // until titleBar has also executed.
            if (titleBar.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = false;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    // Only local field 0, the title bar, is handled; any other id returns false
                    // and requests no rebind.
                    return onChangeTitleBar((MiItemNavibarBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangeTitleBar(MiItemNavibarBinding TitleBar, int fieldId) {
            switch (fieldId) {
                // Field id 0 ORs in 0x1 and returns true so that a rebind follows. Any other field
                // id returns false and leaves the flags untouched.
                case 0: {
                    synchronized(this) {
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
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Runs the title bar's pending bindings in the same pass, so a single
            // executePendingBindings here also updates the included layout.
            titleBar.executePendingBindings();
        }

        @NonNull
        public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            return (ActivityVideoCertificationBinding)DataBindingUtil.<ActivityVideoCertificationBinding>inflate(inflater, R.layout.activity_video_certification, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static ActivityVideoCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates with no parent, so the root's layout params are not resolved against a
            // parent; the tag check in bind still applies.
            return bind(inflater.inflate(R.layout.activity_video_certification, null, false), bindingComponent);
        }

        @NonNull
        public static ActivityVideoCertificationBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static ActivityVideoCertificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // A missing or foreign tag throws before the constructor casts slots that could hold
            // views of other types.
            if (!"layout/activity_video_certification_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ActivityVideoCertificationBinding(bindingComponent, view);
        }
    }
