/*
 * Declares the data-binding contract for the fragment_favorites_live_tv layout: six final view
 * references and two bindable variables, a FavoritesLiveTvViewModel and a TVChannel, whose setters
 * a subclass supplies. All static inflate and bind overloads go through ViewDataBinding. They use
 * the default binding component unless the caller passes one, and return the binding the library
 * maps to this layout. Callers inflate or bind first and then set the variables. Each getter
 * returns whatever was last stored, which stays null until a setter runs.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bradaro.tv_romania_play.favoriteLiveTv.FavoritesLiveTvViewModel;
import com.bradaro.tv_romania_play.models.TVChannel;

public abstract class FragmentFavoritesLiveTvBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView favImg;

  @NonNull
  public final TextView favText;

  @NonNull
  public final SearchView idSV;

  @NonNull
  public final LinearLayout linearLayoutNoFav;

  @NonNull
  public final RecyclerView rvFavoriteLiveTv;

  /**
   * Read by getMainViewModel and written by the subclass setter; it stays null until a value is
   * set.
   */
  @Bindable
  protected FavoritesLiveTvViewModel mMainViewModel;

  @Bindable
  protected TVChannel mChannel;

  protected FragmentFavoritesLiveTvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bannerContainer, ImageView favImg, TextView favText,
      SearchView idSV, LinearLayout linearLayoutNoFav, RecyclerView rvFavoriteLiveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.favImg = favImg;
    this.favText = favText;
    this.idSV = idSV;
    this.linearLayoutNoFav = linearLayoutNoFav;
    this.rvFavoriteLiveTv = rvFavoriteLiveTv;
  }

  /**
   * Left abstract so that the concrete binding stores the value and decides whether any view
   * refresh follows.
   */
  public abstract void setMainViewModel(@Nullable FavoritesLiveTvViewModel mainViewModel);

  @Nullable
  public FavoritesLiveTvViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setChannel(@Nullable TVChannel channel);

  @Nullable
  public TVChannel getChannel() {
    return mChannel;
  }

  @NonNull
  public static FragmentFavoritesLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component here, so this overload and the one taking an explicit
    // component share a single inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; with attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentFavoritesLiveTvBinding>inflateInternal(inflater, R.layout.fragment_favorites_live_tv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesLiveTvBinding>inflateInternal(inflater, R.layout.fragment_favorites_live_tv, null, false, component);
  }

  public static FragmentFavoritesLiveTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesLiveTvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of fragment_favorites_live_tv, the layout ID passed
    // to the lookup.
    return (FragmentFavoritesLiveTvBinding)bind(component, view, R.layout.fragment_favorites_live_tv);
  }
}
