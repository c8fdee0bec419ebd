/*
 * One show with its name and its start and stop hours kept as strings, all required.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

data class EpgShow(
    val name: String,
    val hStart: String,
    val hStop: String
) : Serializable
