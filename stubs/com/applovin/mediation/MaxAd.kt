// Stand-in for AppLovin MAX, which no registry serves: an ad, known by its ad unit id.
package com.applovin.mediation

class MaxAd(val adUnitId: String?)
