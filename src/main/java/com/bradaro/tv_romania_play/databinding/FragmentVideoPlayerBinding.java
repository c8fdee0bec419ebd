/*
 * Declares the video player screen's binding: five views with IDs, the bindable view model and
 * static factories. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which inflate or bind R.layout.fragment_video_player and rely on the data
 * binding mapper to return the concrete subclass that implements setMainViewModel.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.videoPlayer.VideoPlayerViewModel;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base binding for fragment_video_player; the subclass implements the variable setter.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView closeButton;

  /**
   * Held as a LottieAnimationView, so callers can drive Lottie playback on it directly.
   */
  @NonNull
  public final LottieAnimationView playerAnimation;

  /**
   * A direct child of the root ConstraintLayout, so its layout params are
   * ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final PlayerView playerViewLive;

  /**
   * The top bar holding closeButton and channelName; hiding it hides both.
   */
  @NonNull
  public final LinearLayout topPlayerBg;

  /**
   * Read through the getter below; written only through the abstract setter.
   */
  @Bindable
  protected VideoPlayerViewModel mMainViewModel;

  /**
   * Arguments come in alphabetical order of field name: channelName, closeButton, playerAnimation,
   * playerViewLive, topPlayerBg; the subclass must pass its bindings array slots in that order.
   */
  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channelName, ImageView closeButton, LottieAnimationView playerAnimation,
      PlayerView playerViewLive, LinearLayout topPlayerBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
    this.closeButton = closeButton;
    this.playerAnimation = playerAnimation;
    this.playerViewLive = playerViewLive;
    this.topPlayerBg = topPlayerBg;
  }

  public abstract void setMainViewModel(@Nullable VideoPlayerViewModel mainViewModel);

  @Nullable
  public VideoPlayerViewModel getMainViewModel() {
    // Null until the subclass setter has stored a view model.
    return mMainViewModel;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root supplies layout params only and the view
    // is not added to it.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated root is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }

  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    // Fills in the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_video_player.
    return (FragmentVideoPlayerBinding)bind(component, view, R.layout.fragment_video_player);
  }
}
