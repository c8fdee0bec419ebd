/*
 * Serializable pair of url and drm strings, both defaulting to empty.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

data class OrangeChannel(
    val url: String? = "",
    val drm:String? = ""
):Serializable
