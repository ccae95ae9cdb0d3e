/*
 * Binds the activity_video_live_reward_detail layout, whose root directly includes mi_item_navibar
 * as a nested binding kept in titleBar. The static factories inflate or accept a root, bind checks
 * its tag, and the constructor casts eight slots from mapBindings into fields. Dirty state is one
 * word under the instance lock: 0x2 is the full-invalidation bit and 0x1 marks a change reported
 * for the title bar. invalidateAll, hasPendingBindings and executeBindings each forward to
 * titleBar, so the included layout always moves through the same states as this binding.
 */
package me.daltavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltavia.view.Loading;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import me.daltavia.R;

public class ActivityVideoLiveRewardDetailBinding extends ViewDataBinding {
    @Nullable
        private static final IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            // The include's parent is the root in slot 0, and its binding takes slot 1. For
            // example, bindings[1] is cast to MiItemNavibarBinding below, not to a view.
            sIncludes = new IncludedLayouts(8);
            sIncludes.setIncludes(0, 
                new String[] {"mi_item_navibar"},
                new int[] {1},
                new int[] {R.layout.mi_item_navibar});
            sViewsWithIds = new SparseIntArray();
            // These ids fill slots 2 to 7; with the root and the include in slots 0 and 1, the
            // table needs the size of 8 passed to mapBindings.
            sViewsWithIds.put(R.id.refreshLayout, 2);
            sViewsWithIds.put(R.id.scrollView, 3);
            sViewsWithIds.put(R.id.instructionsLayout, 4);
            sViewsWithIds.put(R.id.recyclerView, 5);
            sViewsWithIds.put(R.id.emptyDataText, 6);
            sViewsWithIds.put(R.id.loading, 7);
        }
        /**
         * Every bit starts set, but the constructor's invalidateAll replaces this with 0x2 before
         * any rebind runs.
         */
        private long mDirtyFlags = -1L;
        // views
        @NonNull
        public final TextView emptyDataText;
        @NonNull
        public final LinearLayout instructionsLayout;
        @NonNull
        public final Loading loading;
        @NonNull
        private final RelativeLayout rootLayout;
        @NonNull
        public final RecyclerView recyclerView;
        @NonNull
        public final SuperSwipeRefreshLayout refreshLayout;
        @NonNull
        public final NestedScrollView scrollView;
        @NonNull
        public final MiItemNavibarBinding titleBar;

        public ActivityVideoLiveRewardDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // One local field is reserved; onFieldChange receives it as localFieldId 0.
            super(bindingComponent, root, 1);
            final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
            this.emptyDataText = (TextView) bindings[6];
            this.instructionsLayout = (LinearLayout) bindings[4];
            this.loading = (Loading) bindings[7];
            this.rootLayout = (RelativeLayout) bindings[0];
            // The root's layout tag has already served the check in bind; clearing it leaves
            // setRootTag to attach this binding to the root.
            this.rootLayout.setTag(null);
            this.recyclerView = (RecyclerView) bindings[5];
            this.refreshLayout = (SuperSwipeRefreshLayout) bindings[2];
            this.scrollView = (NestedScrollView) bindings[3];
            this.titleBar = (MiItemNavibarBinding) bindings[1];
            setRootTag(root);
            // Kept after the assignments because invalidateAll calls into titleBar, which must
            // already be set.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigning 0x2 also clears any pending 0x1, since a full rebind covers the
                    // title-bar change.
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
            // A nested binding with work outstanding makes this binding report pending too, even
            // when its own flags are zero.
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
                    // Local field 0 is the title bar; unknown ids return false, so no rebind is
                    // requested for them.
                    return onChangeTitleBar((MiItemNavibarBinding) object, fieldId);
            }
            return false;
        }
        private boolean onChangeTitleBar(MiItemNavibarBinding TitleBar, int fieldId) {
            switch (fieldId) {
                // Only field id 0 marks bit 0x1 and returns true, which lets a rebind be
                // scheduled. Other field ids return false and leave the flags unchanged.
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
                // The copy and reset happen under the lock, so flags set by another thread arrive
                // either before the copy or after the reset.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Runs the included layout's pending bindings in the same pass, so one
            // executePendingBindings call here updates both.
            titleBar.executePendingBindings();
        }

        @NonNull
        public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            return (ActivityVideoLiveRewardDetailBinding)DataBindingUtil.<ActivityVideoLiveRewardDetailBinding>inflate(inflater, R.layout.activity_video_live_reward_detail, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static ActivityVideoLiveRewardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Uses no parent and attachToRoot false, so the root's XML layout params are not
            // resolved against a parent.
            return bind(inflater.inflate(R.layout.activity_video_live_reward_detail, null, false), bindingComponent);
        }

        @NonNull
        public static ActivityVideoLiveRewardDetailBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static ActivityVideoLiveRewardDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
            // A null tag or one from another layout throws here, so the constructor never casts
            // views from a different tree.
            if (!"layout/activity_video_live_reward_detail_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ActivityVideoLiveRewardDetailBinding(bindingComponent, view);
        }
    }
