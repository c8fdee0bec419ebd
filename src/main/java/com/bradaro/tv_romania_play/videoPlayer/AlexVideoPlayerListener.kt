/*
 * Callbacks through which the player reports loading state and final playback errors.
 */
package com.bradaro.tv_romania_play.videoPlayer

import com.google.android.exoplayer2.PlaybackException

interface AlexVideoPlayerListener {
    fun showLoadingAnimation()
    fun hideLoadingAnimation()
    fun onPlayerError(error: PlaybackException)
}
