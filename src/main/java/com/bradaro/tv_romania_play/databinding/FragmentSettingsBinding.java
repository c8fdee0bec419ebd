/*
 * Declares the settings screen's binding: the two views with IDs, the bindable view model and
 * static factories. Each overload without a component passes DataBindingUtil's default component
 * to the deprecated overload, which inflates R.layout.fragment_settings through inflateInternal,
 * and the data binding mapper then returns the concrete subclass that implements setMainViewModel;
 * bind does the same for a view already inflated from that layout.
 */
package com.bradaro.tv_romania_play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaro.tv_romania_play.R;
import com.bradaro.tv_romania_play.settings.SettingsViewModel;

/**
 * Base binding for fragment_settings; the subclass implements the variable setter.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final RecyclerView rvSettings;

  /**
   * Read through the getter below; written only through the abstract setter.
   */
  @Bindable
  protected SettingsViewModel mMainViewModel;

  /**
   * Views arrive already found by the subclass, in alphabetical order of field name.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion, RecyclerView rvSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.rvSettings = rvSettings;
  }

  public abstract void setMainViewModel(@Nullable SettingsViewModel mainViewModel);

  @Nullable
  public SettingsViewModel getMainViewModel() {
    // Null until the subclass setter has stored a view model.
    return mMainViewModel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root supplies layout params only and the view
    // is not added to it.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated root is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Fills in the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_settings.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
