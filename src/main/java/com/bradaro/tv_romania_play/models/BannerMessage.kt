/*
 * Serializable banner text with an availability flag, defaulting to false and empty.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

class BannerMessage(
    val available: Boolean? = false,
    val message: String? = ""
): Serializable
