/*
 * One playable source for a channel: the stream address, its type and optional referer and license
 * values, all defaulting to empty strings.
 */
package com.bradaro.tv_romania_play.models

import java.io.Serializable

data class ChannelStream (
    val stream: String? = "",
    val type: String? = "",
    val referer: String? = "",
    val license: String? = "",
    // from orange
    val orangeCh_id: String? = "",
    val orangeCh_name: String? = ""
    ): Serializable
