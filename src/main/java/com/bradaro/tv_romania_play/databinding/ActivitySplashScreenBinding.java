/*
 * Declares the data-binding contract for the splash screen layout: the root linear layout, an
 * image view, a Lottie animation view and a bindable SplashViewModel slot. The static inflate and
 * bind factories all hand the activity_splash_screen layout id to ViewDataBinding and cast the
 * result to this type, so the object built must be a subclass that fills these fields and
 * implements setMainViewModel. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.splashScreen.SplashViewModel;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
    public final LinearLayout LinearLayout1;
    public final ImageView imagine;
    @Bindable
    protected SplashViewModel mMainViewModel;
    public final LottieAnimationView playerAnimation;

    public abstract void setMainViewModel(SplashViewModel splashViewModel);

    protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, ImageView imagine, LottieAnimationView playerAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LinearLayout1 = linearLayout;
        this.imagine = imagine;
        this.playerAnimation = playerAnimation;
    }

    public SplashViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through, so the library decides whether the new view joins root;
        // the cast assumes this layout id yields a binding of this type.
        return (ActivitySplashScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySplashScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
    }

    public static ActivitySplashScreenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashScreenBinding bind(View view, Object component) {
        return (ActivitySplashScreenBinding) bind(component, view, R.layout.activity_splash_screen);
    }
}
