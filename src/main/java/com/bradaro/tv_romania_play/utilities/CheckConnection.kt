package com.bradaro.tv_romania_play.utilities

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

private const val checkInterval = 5000L
private const val slowAnswer = 3000L

/**
 * While the owner is at least in leastLifecycleState, asks the url off the main thread every few
 * seconds and reports the state on the main thread. The default address can be pointed elsewhere
 * with the system property connection.check.url.
 */
fun checkConnection(
    owner: LifecycleOwner?,
    url: String = System.getProperty("connection.check.url") ?: "https://www.google.com",
    leastLifecycleState: Lifecycle.State = Lifecycle.State.RESUMED,
    connectionState: (ConnectionState) -> Unit
) {
    val lifecycle = owner?.lifecycle ?: return
    val handler = Handler(Looper.getMainLooper())
    handler.post(object : Runnable {
        override fun run() {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
            if (lifecycle.currentState.isAtLeast(leastLifecycleState)) {
                thread {
                    val state = probe(url)
                    handler.post {
                        if (lifecycle.currentState.isAtLeast(leastLifecycleState)) connectionState(state)
                    }
                }
            }
            handler.postDelayed(this, checkInterval)
        }
    })
}

private fun probe(url: String): ConnectionState = try {
    val start = System.nanoTime()
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connectTimeout = checkInterval.toInt()
    connection.readTimeout = checkInterval.toInt()
    connection.responseCode
    connection.disconnect()
    if ((System.nanoTime() - start) / 1_000_000 > slowAnswer) ConnectionState.SLOW else ConnectionState.CONNECTED
} catch (e: IOException) {
    ConnectionState.DISCONNECTED
}
