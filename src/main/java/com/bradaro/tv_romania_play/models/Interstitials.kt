/*
 * Groups three nullable strings, one each for the favorite, live and player screens.
 */
package com.bradaro.tv_romania_play.models

data class Interstitials(val favoriteScreen:String?, val liveScreen:String?, val videoPlayer:String?)
