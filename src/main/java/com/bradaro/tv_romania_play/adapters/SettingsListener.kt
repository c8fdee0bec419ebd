/*
 * Callback for a tapped settings row.
 */
package com.bradaro.tv_romania_play.adapters

import com.bradaro.tv_romania_play.models.SettingOption

interface SettingsListener {
    fun onOptionClicked(option: SettingOption)
}
