// Stand-in for AppLovin MAX, which no registry serves: the banner callbacks on top of MaxAdListener.
package com.applovin.mediation

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd?)
    fun onAdCollapsed(ad: MaxAd?)
}
