/*
 * Declares the data-binding contract for the fragment_live_tv layout. It holds sixteen final view
 * references, among them nine category text views, a search view, a shimmer placeholder and the
 * channel list. It also holds three bindable variables, for a LiveTvViewModel, a TVChannel and a
 * MobileConfig. The setters are abstract and left to a subclass, while each getter returns its
 * matching protected field. Instances come from the inflate or bind overloads, which all go
 * through ViewDataBinding with either the default component or an explicit one, so variables can
 * only be set after one of those returns.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.liveTv.LiveTvViewModel;
import com.bradaro.tv_romania_play.models.MobileConfig;
import com.bradaro.tv_romania_play.models.TVChannel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentLiveTvBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView category1;

  @NonNull
  public final TextView category2;

  @NonNull
  public final TextView category3;

  @NonNull
  public final TextView category4;

  @NonNull
  public final TextView category5;

  @NonNull
  public final TextView category6;

  @NonNull
  public final TextView category7;

  @NonNull
  public final TextView category8;

  @NonNull
  public final TextView category9;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final SearchView idSV;

  @NonNull
  public final ShimmerFrameLayout liveTvPlaceholder;

  @NonNull
  public final RecyclerView rvLiveTv;

  @NonNull
  public final LinearLayout topView;

  @Bindable
  protected LiveTvViewModel mMainViewModel;

  @Bindable
  protected TVChannel mChannel;

  @Bindable
  protected MobileConfig mCategory;

  /**
   * Fields are assigned in declaration order, so a subclass must pass a view of the matching type
   * in each position. _localFieldCount tells the base class how many observable fields it watches.
   */
  protected FragmentLiveTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, TextView bannerText, TextView category1, TextView category2,
      TextView category3, TextView category4, TextView category5, TextView category6,
      TextView category7, TextView category8, TextView category9,
      HorizontalScrollView horizontalScrollView, SearchView idSV,
      ShimmerFrameLayout liveTvPlaceholder, RecyclerView rvLiveTv, LinearLayout topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.bannerText = bannerText;
    this.category1 = category1;
    this.category2 = category2;
    this.category3 = category3;
    this.category4 = category4;
    this.category5 = category5;
    this.category6 = category6;
    this.category7 = category7;
    this.category8 = category8;
    this.category9 = category9;
    this.horizontalScrollView = horizontalScrollView;
    this.idSV = idSV;
    this.liveTvPlaceholder = liveTvPlaceholder;
    this.rvLiveTv = rvLiveTv;
    this.topView = topView;
  }

  public abstract void setMainViewModel(@Nullable LiveTvViewModel mainViewModel);

  @Nullable
  public LiveTvViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setChannel(@Nullable TVChannel channel);

  @Nullable
  public TVChannel getChannel() {
    return mChannel;
  }

  /**
   * Only declared here; whether setting a category refreshes any view depends on the subclass that
   * implements it.
   */
  public abstract void setCategory(@Nullable MobileConfig category);

  @Nullable
  public MobileConfig getCategory() {
    return mCategory;
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null unless the app
    // has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two deprecated overloads take an explicit component; the non-deprecated ones delegate to
    // them with the default component.
    return ViewDataBinding.<FragmentLiveTvBinding>inflateInternal(inflater, R.layout.fragment_live_tv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and the caller must add the root view where it
    // belongs.
    return ViewDataBinding.<FragmentLiveTvBinding>inflateInternal(inflater, R.layout.fragment_live_tv, null, false, component);
  }

  public static FragmentLiveTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveTvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_live_tv, since that layout ID selects
    // the binding class.
    return (FragmentLiveTvBinding)bind(component, view, R.layout.fragment_live_tv);
  }
}
