/*
 * Banners and interstitials have no defaults, so every constructor call must pass them.
 */
package com.bradaro.tv_romania_play.models

data class Monetization(
    val isActive: Boolean?=false,
    val banners: Banners?,
    val interChsFreq: Long? = 60000,
    val interVideoPlayerFreq: Long? = 2700000,
    val interstitials: Interstitials?
)
