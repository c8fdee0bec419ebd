// Stand-in for AppLovin MAX, which no registry serves: a full-screen ad with no network and nothing
// drawn. loadAd reports onAdLoaded (posted on the main looper) and the ad is then ready; showAd on
// a ready ad reports onAdDisplayed, then onAdHidden (posted), and it is not ready until loaded again.
// After destroy no callback is delivered.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener

class MaxInterstitialAd(private val adUnitId: String?, activity: Activity?) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: MaxAdListener? = null

    var isReady: Boolean = false
        private set

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        mainHandler.post {
            isReady = true
            listener?.onAdLoaded(MaxAd(adUnitId))
        }
    }

    fun showAd() {
        if (!isReady) return
        isReady = false
        val ad = MaxAd(adUnitId)
        listener?.onAdDisplayed(ad)
        mainHandler.post { listener?.onAdHidden(ad) }
    }

    fun destroy() {
        listener = null
    }
}
