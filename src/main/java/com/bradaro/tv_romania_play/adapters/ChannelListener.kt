/*
 * Callbacks a channel cell's binding invokes for favorite toggles and taps.
 */
package com.bradaro.tv_romania_play.adapters

import com.bradaro.tv_romania_play.models.TVChannel

interface ChannelListener {
    fun onFavouriteRemove(channel: TVChannel)
    fun onFavouriteAdd(channel: TVChannel)
    fun onChannelClicked(channel: TVChannel)
}
