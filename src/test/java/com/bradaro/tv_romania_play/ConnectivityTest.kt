/*
 * Tests checkConnection and the splash's no-internet dialog against local sockets. A TestSupport
 * server answering 200 counts as CONNECTED, and a port with no listener counts as DISCONNECTED.
 * After 5000 of idle time each check reports again. The splash test points connection.check.url at
 * a closed port and waits for the dialog. It then starts a server on that same port and expects
 * the dialog to close. setUp clears the static alertDialog, so a dialog left by an earlier test is
 * not taken for this one.
 */
package com.bradaro.tv_romania_play

import androidx.activity.ComponentActivity
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idleFor
import com.bradaro.tv_romania_play.TestSupport.plainConfig
import com.bradaro.tv_romania_play.TestSupport.server
import com.bradaro.tv_romania_play.TestSupport.url
import com.bradaro.tv_romania_play.TestSupport.waitFor
import com.bradaro.tv_romania_play.splashScreen.SplashScreen
import com.bradaro.tv_romania_play.utilities.ConnectionState
import com.bradaro.tv_romania_play.utilities.SmartDialog
import com.bradaro.tv_romania_play.utilities.checkConnection
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    @Before
    fun setUp() {
        TestSupport.reset()
        SmartDialog.NoInternetConnectivity.alertDialog = null
    }

    /** A port on 127.0.0.1 where nothing listens. */
    private fun closedPort() = ServerSocket(0).use { it.localPort }

    @Test
    fun checkReportsConnectedForALocalServerAndDisconnectedForAClosedPortEveryFiveSeconds() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val up = mutableListOf<ConnectionState>()
        val down = mutableListOf<ConnectionState>()
        checkConnection(owner, server("/" to (200 to "ok")).url("/")) { up += it }
        checkConnection(owner, "http://127.0.0.1:${closedPort()}/") { down += it }
        // waitFor returns once both lists hold a first result.
        waitFor { up.firstOrNull()?.let { down.firstOrNull() } }
        assertEquals(listOf(ConnectionState.CONNECTED), up)
        assertEquals(listOf(ConnectionState.DISCONNECTED), down)

        // After 5000 of idle time each check reports a second time, with the same state as before.
        idleFor(5000)
        waitFor { up.getOrNull(1)?.let { down.getOrNull(1) } }
        assertEquals(ConnectionState.CONNECTED, up[1])
        assertEquals(ConnectionState.DISCONNECTED, down[1])
    }

    @Test
    fun splashShowsTheNoInternetDialogUntilTheCheckAnswers() {
        val port = closedPort()
        System.setProperty("connection.check.url", "http://127.0.0.1:$port/")
        database(plainConfig, """"ChannelsList":{"General":{"Canal Unu":{"available":true}}}""")
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        val dialog = waitFor { SmartDialog.NoInternetConnectivity.alertDialog?.takeIf { it.isShowing } }

        // The server answers 204 with a length of -1, which is an empty body. Once the check
        // reaches it, the dialog must stop showing.
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        idleFor(5000)
        waitFor { true.takeIf { !dialog.isShowing } }
    }
}
