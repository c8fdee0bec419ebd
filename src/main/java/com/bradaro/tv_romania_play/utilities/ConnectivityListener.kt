/*
 * Callback interface whose implementers receive a ConnectionState value when one is reported.
 */
package com.bradaro.tv_romania_play.utilities

interface ConnectivityListener{
    fun onConnectionState(state : ConnectionState)
}
