/*
 * Serializable plain class, so equality compares references, not field values.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

class SettingOption(
    val title:String,
    val iconId:Int,
    val description:String
): Serializable
