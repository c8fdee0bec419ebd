// Stand-in for AppLovin MAX, which no registry serves: a banner view that shows nothing. loadAd
// reports onAdLoaded (posted on the main looper); after destroy no callback is delivered.
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener

class MaxAdView(private val adUnitId: String?, context: Context?) : FrameLayout(context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        mainHandler.post { listener?.onAdLoaded(MaxAd(adUnitId)) }
    }

    fun destroy() {
        listener = null
    }
}
