/*
 * Rate-limits interstitial ads: startTimer clears canShowAd, and a countdown of
 * MonetizationConfig.interChsFreq milliseconds sets it back to true when it finishes.
 */
package com.bradaro.tv_romania_play.utilities

import android.os.CountDownTimer
import com.bradaro.tv_romania_play.models.MobileConfig

object SmartMonetization {

    private var timer: CountDownTimer? = null
    var canShowAd = true

    fun startTimer() {
        canShowAd = false
        timer = object : CountDownTimer(MobileConfig.MonetizationConfig.interChsFreq, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() { canShowAd = true }
        }.start()
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun resetTimer() {
        timer?.cancel()
        timer = null
    }
}
