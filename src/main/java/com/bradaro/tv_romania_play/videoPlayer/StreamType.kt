/*
 * Stream kinds the player builds, matched by name against a source's type.
 */
package com.bradaro.tv_romania_play.videoPlayer

enum class StreamType {
        HLS,
        DASH,
        VIDEO
}
