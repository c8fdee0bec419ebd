/*
 * Wraps checkConnection so that assigning a listener starts a check with the lifecycle owner, url
 * and minimum lifecycle state, and forwards each reported state to that listener.
 */
package com.bradaro.tv_romania_play.utilities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ConnectionChecker(
    private val lifecycleOwner: LifecycleOwner?,
    private val url: String = "https://www.google.com",
    private val leastLifecycleState: Lifecycle.State = Lifecycle.State.RESUMED
) {
    var connectivityListener: ConnectivityListener? = null
        set(value) {
            // Setting null starts no check and only clears the field.
            if (value != null) {
                checkConnection(lifecycleOwner, url, leastLifecycleState) {
                    value.onConnectionState(it)
                }
            }
            field = value
        }
}
