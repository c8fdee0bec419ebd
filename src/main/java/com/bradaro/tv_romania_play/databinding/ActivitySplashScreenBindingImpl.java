/*
 * Concrete splash-screen binding: the constructor maps the layout's views into a three-slot array,
 * passes them to the base fields and marks everything dirty. The view model setter only stores its
 * value, and executeBindings only clears the dirty flags, so no view in this layout is updated
 * from the model.
 */
package com.bradaro.tv_romania_play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.splashScreen.SplashViewModel;

public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root; these entries put the views with ids imagine and playerAnimation in
        // slots 1 and 2, which matches the casts in the private constructor.
        sViewsWithIds.put(R.id.imagine, 1);
        sViewsWithIds.put(R.id.playerAnimation, 2);
    }

    public ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (LottieAnimationView) bindings[2]);
        this.LinearLayout1.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all flag; hasPendingBindings reports true until
            // executeBindings resets the flags to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setMainViewModel(SplashViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the only one this layout accepts; any other id returns false, so
        // callers can tell the value was not applied.
        if (5 != variableId) {
            return false;
        }
        setMainViewModel((SplashViewModel) variable);
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
