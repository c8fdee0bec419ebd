/*
 * Holds app-level settings in nullable mutable fields, each with a default when omitted;
 * monetization alone is read-only.
 */
package com.bradaro.tv_romania_play.models

class MobileConfig (
    var appPackage: String? = "",
    var updateVers: UpdateVers? = null,
    var ghostMode: Boolean? = false,
    var maintenance: Boolean? = false,
    var epg:String? = "",
    var blockRootedDevice:Boolean?=false,
    val monetization: Monetization? = null
){
    /**
     * Process-wide singleton, not filled from the monetization field by any code here; its two
     * frequency defaults match those in Monetization.
     */
    object MonetizationConfig {
        var isActive: Boolean = false
        var banners: Banners = Banners("YOUR_BANNER_AD_UNIT_ID", "YOUR_BANNER_AD_UNIT_ID")
        var interChsFreq: Long = 60000
        var interVideoPlayerFreq: Long = 2700000
        var interstitials: Interstitials = Interstitials(
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
        )
    }
}
