package com.bradaro.tv_romania_play.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.bradaro.tv_romania_play.R
import kotlin.Int
import kotlin.String

/**
 * Actions leaving the settings destination (Safe Args form).
 */
class SettingsFragmentDirections private constructor() {
  private data class ActionSettingsToWebView(
    val url: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settings_to_webView

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  companion object {
    /**
     * Opens the in-app web view on url; WebViewFragment reads it through SettingsFragmentArgs.
     */
    fun actionSettingsToWebView(url: String): NavDirections = ActionSettingsToWebView(url)
  }
}
