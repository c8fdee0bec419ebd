/*
 * Wires the live TV screen's sixteen views with IDs into its base binding: mapBindings walks the
 * root once into a 17-slot array, and the private constructor casts each slot to its view type and
 * hands it to the superclass. The three variables are only stored, and executeBindings writes
 * nothing to any view, so a binding pass here just clears the dirty flags. hasPendingBindings
 * therefore reports true from construction until the first pass runs.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaro.tv_romania_play.BR;
import com.bradaro.tv_romania_play.R;

public class FragmentLiveTvBindingImpl extends FragmentLiveTvBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the array returned by mapBindings; slot 0 is the root,
        // so these start at 1 and follow the order of the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.idSV, 2);
        sViewsWithIds.put(R.id.horizontalScrollView, 3);
        sViewsWithIds.put(R.id.category1, 4);
        sViewsWithIds.put(R.id.category2, 5);
        sViewsWithIds.put(R.id.category3, 6);
        sViewsWithIds.put(R.id.category4, 7);
        sViewsWithIds.put(R.id.category5, 8);
        sViewsWithIds.put(R.id.category6, 9);
        sViewsWithIds.put(R.id.category7, 10);
        sViewsWithIds.put(R.id.category8, 11);
        sViewsWithIds.put(R.id.category9, 12);
        sViewsWithIds.put(R.id.bannerText, 13);
        sViewsWithIds.put(R.id.liveTvPlaceholder, 14);
        sViewsWithIds.put(R.id.rvLiveTv, 15);
        sViewsWithIds.put(R.id.bannerContainer, 16);
    }
    /**
     * Slot 0; kept only so its layout tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLiveTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen views with IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameters, which are in alphabetical order of field name,
     * not layout order: bannerContainer (slot 16) comes first and topView (slot 1) comes last.
     */
    private FragmentLiveTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.SearchView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so the all-ones starting value is replaced; any nonzero
                // value counts as pending.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException; any other ID returns false and
        // changes nothing.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.bradaro.tv_romania_play.liveTv.LiveTvViewModel) variable);
        }
        else if (BR.channel == variableId) {
            setChannel((com.bradaro.tv_romania_play.models.TVChannel) variable);
        }
        else if (BR.category == variableId) {
            setCategory((com.bradaro.tv_romania_play.models.MobileConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.bradaro.tv_romania_play.liveTv.LiveTvViewModel MainViewModel) {
        // Stores the view model only: no dirty bit, no property notice and no rebind, as
        // executeBindings reads none of the variables; the same holds for the two setters below.
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setChannel(@Nullable com.bradaro.tv_romania_play.models.TVChannel Channel) {
        this.mChannel = Channel;
    }
    @Override
    public void setCategory(@Nullable com.bradaro.tv_romania_play.models.MobileConfig Category) {
        this.mCategory = Category;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
