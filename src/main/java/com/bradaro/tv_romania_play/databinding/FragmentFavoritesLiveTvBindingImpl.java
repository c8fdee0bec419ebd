/*
 * Concrete binding for fragment_favorites_live_tv. It maps the inflated view tree into a
 * seven-slot array, passes slots 1 to 6 to the parent's final view fields and keeps slot 0 as its
 * ConstraintLayout root. Pending work is tracked in a dirty-flag field: invalidateAll sets it and
 * executeBindings clears it without updating any view. setVariable routes the two variable IDs it
 * recognises to the typed setters.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaro.tv_romania_play.R;

public class FragmentFavoritesLiveTvBindingImpl extends FragmentFavoritesLiveTvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. mapBindings puts the view with that
        // ID in the slot, and the private constructor reads it back by index; for example,
        // bannerContainer goes to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.idSV, 1);
        sViewsWithIds.put(R.id.linearLayoutNoFav, 2);
        sViewsWithIds.put(R.id.favImg, 3);
        sViewsWithIds.put(R.id.favText, 4);
        sViewsWithIds.put(R.id.rvFavoriteLiveTv, 5);
        sViewsWithIds.put(R.id.bannerContainer, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFavoritesLiveTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six IDs registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesLiveTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.SearchView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag, then tags the root so that ViewDataBinding can find this
        // binding again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero bit is enough for hasPendingBindings to report true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 5 goes to setMainViewModel and ID 3 to setChannel. Any other ID returns false without
        // storing anything, which tells the caller that this binding has no such variable.
        if (5 == variableId) {
            setMainViewModel((com.bradaro.tv_romania_play.favoriteLiveTv.FavoritesLiveTvViewModel) variable);
        }
        else if (3 == variableId) {
            setChannel((com.bradaro.tv_romania_play.models.TVChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.bradaro.tv_romania_play.favoriteLiveTv.FavoritesLiveTvViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }
    @Override
    public void setChannel(@Nullable com.bradaro.tv_romania_play.models.TVChannel Channel) {
        this.mChannel = Channel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
