// Stand-in for AppLovin MAX, which no registry serves: an ad error with its message. The stand-in
// ads never fail on their own; tests can build one to drive the failure callbacks.
package com.applovin.mediation

class MaxError(val message: String?) {
    override fun toString(): String = "MaxError(message=$message)"
}
