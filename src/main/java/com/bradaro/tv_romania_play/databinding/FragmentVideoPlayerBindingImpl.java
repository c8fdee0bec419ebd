/*
 * Concrete binding for fragment_video_player. The public constructor uses mapBindings to collect
 * the root and five views by id, passes them to the base class in the order of its fields, then
 * marks the binding dirty. The video player view model is the only variable; it is stored but
 * bound to no expression, so executeBindings does nothing beyond resetting mDirtyFlags. Every
 * access to mDirtyFlags holds the instance lock.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaro.tv_romania_play.BR;
import com.bradaro.tv_romania_play.R;

public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the views with IDs start at 1, in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view is looked up by R.id.player_view_live, so the field name playerViewLive does
        // not need to match the XML id.
        sViewsWithIds.put(R.id.player_view_live, 1);
        sViewsWithIds.put(R.id.topPlayerBg, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.channelName, 4);
        sViewsWithIds.put(R.id.playerAnimation, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views with IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views in field order (channelName, closeButton,
        // playerAnimation, playerViewLive, topPlayerBg), so the slots are read as 4, 3, 5, 1, 2.
        // Each index has to keep pointing at the view whose type it is cast to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain layout tag that the mapper checked, so the marker string no longer sits
        // on the root after binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The setter below never sets a flag, so setting the view model schedules no
                // rebind.
                mDirtyFlags = 0x2L;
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
        // Only BR.mainViewModel (5) is accepted, and a value that is not a VideoPlayerViewModel
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.bradaro.tv_romania_play.videoPlayer.VideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.bradaro.tv_romania_play.videoPlayer.VideoPlayerViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes zero local fields, so there is never a field change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing only clears the pending flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
