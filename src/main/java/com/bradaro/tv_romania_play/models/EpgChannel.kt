/*
 * Guide entry for one channel with its current and next show, either of which may be null.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

data class EpgChannel(
    val name: String?,
    val now: EpgShow?,
    val next: EpgShow?
) : Serializable
