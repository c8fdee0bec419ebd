// Stand-in for AppLovin MAX, which no registry serves: the ad callbacks, with the nullability the
// app's implementors (LiveTvFragment, FavoritesLiveTvFragment, VideoPlayer) override them with.
package com.applovin.mediation

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String?, error: MaxError?)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?)
}
