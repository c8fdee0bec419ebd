/*
 * Carries the web view destination's url in a Bundle. toBundle writes it under the key "url", and
 * fromBundle reads it back from that key. fromBundle throws when the key is absent or holds null.
 */
package com.bradaro.tv_romania_play.settings

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.String
import kotlin.jvm.JvmStatic

/**
 * The url argument of the web view destination (Safe Args form); navArgs() builds it through
 * fromBundle by reflection.
 */
data class SettingsFragmentArgs(
  val url: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // The class loader is set before reading, so the bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(SettingsFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A key that is present but holds null is rejected too, because url is non-null and has no
        // default.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return SettingsFragmentArgs(__url)
    }
  }
}
