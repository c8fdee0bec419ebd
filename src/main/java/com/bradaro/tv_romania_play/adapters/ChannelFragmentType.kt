/*
 * Tells TvChannelAdapter how unfavoriting should change its list.
 */
package com.bradaro.tv_romania_play.adapters

enum class ChannelFragmentType {
    LiveTV,
    Favorites
}
