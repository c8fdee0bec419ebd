/*
 * Root of a programme guide payload, holding a nullable list of per-channel entries.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

data class Epg(
    val EPG: List<EpgChannel>?
) : Serializable
