/*
 * Pairs the optional banner values for the favourites and live screens.
 */
package com.bradaro.tv_romania_play.models

data class Banners(
    val favoriteScreen: String?,
    val liveScreen: String?
)
