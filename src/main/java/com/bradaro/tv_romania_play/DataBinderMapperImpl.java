/*
 * Translates between layout resource ids, root-view tags and binding classes for the app's nine
 * data-bound layouts, and turns binding variable ids into their names. getDataBinder first maps a
 * resource id to a private code through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * before it builds the matching Impl class. getLayoutId works the other way, from a tag back to a
 * resource id. Each table lives in its own holder class, so its static initializer runs only when
 * that table is first read. collectDependencies names the base-adapters mapper from the data
 * binding library as the one dependency.
 */
package com.bradaro.tv_romania_play;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bradaro.tv_romania_play.databinding.ActivitySplashScreenBindingImpl;
import com.bradaro.tv_romania_play.databinding.CategoriesCellBindingImpl;
import com.bradaro.tv_romania_play.databinding.FragmentFavoritesLiveTvBindingImpl;
import com.bradaro.tv_romania_play.databinding.FragmentLiveTvBindingImpl;
import com.bradaro.tv_romania_play.databinding.FragmentSettingsBindingImpl;
import com.bradaro.tv_romania_play.databinding.FragmentVideoPlayerBindingImpl;
import com.bradaro.tv_romania_play.databinding.FragmentWebviewBindingImpl;
import com.bradaro.tv_romania_play.databinding.SettingsCellBindingImpl;
import com.bradaro.tv_romania_play.databinding.TvChannelCellBindingImpl;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's data-bound layouts to their binding classes. A layout is recognised by its id and
 * checked against the tag its root carries ("layout/<name>_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean "not one of this app's layouts".
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 1;

  private static final int LAYOUT_CATEGORIESCELL = 2;

  private static final int LAYOUT_FRAGMENTFAVORITESLIVETV = 3;

  private static final int LAYOUT_FRAGMENTLIVETV = 4;

  private static final int LAYOUT_FRAGMENTSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 6;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 7;

  private static final int LAYOUT_SETTINGSCELL = 8;

  private static final int LAYOUT_TVCHANNELCELL = 9;

  /**
   * Capacity 9 matches the nine entries put below; keys are R.layout resource ids and values are
   * the private codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.categories_cell, LAYOUT_CATEGORIESCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.fragment_favorites_live_tv, LAYOUT_FRAGMENTFAVORITESLIVETV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.fragment_live_tv, LAYOUT_FRAGMENTLIVETV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.settings_cell, LAYOUT_SETTINGSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaro.tv_romania_play.R.layout.tv_channel_cell, LAYOUT_TVCHANNELCELL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_settings gives 5 and reaches the fragment_settings case,
    // while a layout id from another module gives 0 and falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id has matched, so views from unknown layouts never need a
      // tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag string of its own layout. A wrong tag, such as
      // another layout's tag or a non-String object, throws IllegalArgumentException instead of
      // returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORIESCELL: {
          if ("layout/categories_cell_0".equals(tag)) {
            return new CategoriesCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for categories_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESLIVETV: {
          if ("layout/fragment_favorites_live_tv_0".equals(tag)) {
            return new FragmentFavoritesLiveTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_live_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVETV: {
          if ("layout/fragment_live_tv_0".equals(tag)) {
            return new FragmentLiveTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSCELL: {
          if ("layout/settings_cell_0".equals(tag)) {
            return new SettingsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_TVCHANNELCELL: {
          if ("layout/tv_channel_cell_0".equals(tag)) {
            return new TvChannelCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_channel_cell is invalid. Received: " + tag);
        }
      }
    }
    // Only ids missing from the lookup get here: each code from 1 to 9 has a case that either
    // returns or throws, so a matched id never falls through.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root, so there is never more than one root view to bind.
    return null;
  }

  /**
   * This is the inverse of the tag check: "layout/settings_cell_0" gives R.layout.settings_cell,
   * and a null or unknown tag gives 0, the same "not found" value used above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here runs InnerLayoutIdLookup's static initializer, which fills the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a BR id, for example 5 gives "mainViewModel". Ids outside 0..6 give null,
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same id-to-name pairs as the BR constants; a BR id not entered here makes
   * convertBrIdToString return null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "category");
      sKeys.put(3, "channel");
      sKeys.put(4, "listener");
      sKeys.put(5, "mainViewModel");
      sKeys.put(6, "option");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder checks, but the values are R.layout
   * resource ids, not the private codes.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_splash_screen_0", com.bradaro.tv_romania_play.R.layout.activity_splash_screen);
      sKeys.put("layout/categories_cell_0", com.bradaro.tv_romania_play.R.layout.categories_cell);
      sKeys.put("layout/fragment_favorites_live_tv_0", com.bradaro.tv_romania_play.R.layout.fragment_favorites_live_tv);
      sKeys.put("layout/fragment_live_tv_0", com.bradaro.tv_romania_play.R.layout.fragment_live_tv);
      sKeys.put("layout/fragment_settings_0", com.bradaro.tv_romania_play.R.layout.fragment_settings);
      sKeys.put("layout/fragment_video_player_0", com.bradaro.tv_romania_play.R.layout.fragment_video_player);
      sKeys.put("layout/fragment_webview_0", com.bradaro.tv_romania_play.R.layout.fragment_webview);
      sKeys.put("layout/settings_cell_0", com.bradaro.tv_romania_play.R.layout.settings_cell);
      sKeys.put("layout/tv_channel_cell_0", com.bradaro.tv_romania_play.R.layout.tv_channel_cell);
    }
  }
}
