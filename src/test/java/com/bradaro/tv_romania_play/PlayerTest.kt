/*
 * Checks the VideoPlayer activity under Robolectric by opening it with a TVChannel in the
 * "ChannelData" extra and then driving the main looper. The streams come from local HTTP servers,
 * or from a loopback socket that accepts connections but never sends anything back, which keeps
 * the player waiting while the test inspects its controls, EPG labels and error paths. One test
 * follows how sources are skipped or retried until the offline alert closes the activity. Another
 * plays a small hand-built MP4 to its end. A third calls the player's error handler directly to
 * check the blocking path.
 */
package com.bradaro.tv_romania_play

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import com.bradaro.tv_romania_play.TestSupport.exitStatus
import com.bradaro.tv_romania_play.TestSupport.idleFor
import com.bradaro.tv_romania_play.TestSupport.texts
import com.bradaro.tv_romania_play.managers.DataManager.PreferenceHelper
import com.bradaro.tv_romania_play.models.ChannelStream
import com.bradaro.tv_romania_play.models.EpgChannel
import com.bradaro.tv_romania_play.models.EpgShow
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.videoPlayer.TVROVideoPlayer
import com.bradaro.tv_romania_play.videoPlayer.VideoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * The alert text the player shows once no source can be played; the tests look for it among
     * the visible TextViews through texts().
     */
    private val error = "Ne pare rău, acest canal nu este disponibil pentru moment.\nVă rugăm să reveniți peste câteva minute."

    /**
     * player() is also the way other tests open the player. silent binds a free loopback port with
     * a backlog of 50 and never calls accept(), so clients connect but never receive a byte.
     */
    companion object {
        /** The player opened on a channel, as Live TV opens it. */
        fun player(channel: TVChannel): VideoPlayer = Robolectric.buildActivity(
            VideoPlayer::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoPlayer::class.java).putExtra("ChannelData", channel)
        ).setup().get()

        /** Takes connections and never answers them. */
        private val silent = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

        /** A stream that never answers (for 8 s): the player waits on it and stays quiet. */
        fun quiet() = mutableListOf(ChannelStream("http://127.0.0.1:${silent.localPort}/q.m3u8", "HLS"))
    }

    /**
     * TestSupport.reset() clears config, channels, analytics and the signed-in user, because these
     * live for the whole process and would otherwise carry over between tests.
     */
    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun anUnplayableSourceIsSkippedAFailingOneTriedThreeTimesThenTheNextAndWhenAllFailTheAlertClosesThePlayer() {
        // The handler runs on the server's threads while the test thread reads the list, so the
        // list is synchronized.
        val asked = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 lets the system pick a free port, which is then read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Each path is recorded before the answer is sent, so the list keeps the order in
            // which the player asked.
            createContext("/") { exchange ->
                asked += exchange.requestURI.path
                // A 200 whose body is not a playlist, so every HLS load gets an answer and then
                // fails.
                val body = "not a playlist".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}"
            // The RTMP source at /x is expected to be skipped without any request, and each HLS
            // source is tried in turn.
            val sources = listOf(ChannelStream("$url/x", "RTMP"), ChannelStream("$url/a.m3u8", "HLS"), ChannelStream("$url/b.m3u8", "HLS"))
            val player = player(TVChannel(title = "Canal", streams = sources.toMutableList()))
            // Up to 1001 rounds, each running 50 ms of looper time plus a 5 ms real sleep so
            // ExoPlayer's loader threads can do their network work. The loop stops as soon as the
            // alert is visible. If the alert is still missing at i = 1000, check() throws and
            // reports the requests seen so far.
            for (i in 0..1000) {
                if (error in texts(player)) break
                check(i < 1000) { "no alert, asked $asked" }
                idleFor(50)
                Thread.sleep(5)
            }
            // Exactly three tries of /a.m3u8, then three of /b.m3u8, and no request for /x.
            assertEquals(List(3) { "/a.m3u8" } + List(3) { "/b.m3u8" }, asked)
            // The alert is up but the activity is not closed yet; it has finished after 3000 ms
            // more of looper time.
            assertFalse(player.isFinishing)
            idleFor(3000)
            assertTrue(player.isFinishing)
        } finally {
            // stop(0) runs in finally, so the port is released even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun aVideoFileIsPlayedToItsEnd() {
        // Builds an ISO base media box: a 4-byte big-endian size that counts the 8-byte header
        // plus the body, then the 4-byte type, then the body. For example, ftyp with three 4-byte
        // parts is 8 + 12 = 20 bytes.
        fun box(type: String, vararg body: ByteArray) = (8 + body.sumOf { it.size }).let { size ->
            ByteBuffer.allocate(size).putInt(size).put(type.toByteArray()).apply { body.forEach { put(it) } }.array()
        }
        // an MP4 of two seconds with no tracks: its file type, and a movie header (timescale 1000, duration 2000)
        val header = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(2000).putInt(0x10000).array()
        // The moov box is 8 + (8 + 100) = 116 bytes, so the whole file is 20 + 116 = 136 bytes.
        val mp4 = box("ftyp", "isom".toByteArray(), ByteArray(4), "isom".toByteArray()) + box("moov", box("mvhd", header))
        // The route is added after the server has started, which HttpServer allows.
        val server = TestSupport.server()
        server.createContext("/v.mp4") { exchange ->
            exchange.sendResponseHeaders(200, mp4.size.toLong())
            exchange.responseBody.use { it.write(mp4) }
        }
        try {
            val player = player(TVChannel(title = "Film", streams = mutableListOf(ChannelStream("http://127.0.0.1:${server.address.port}/v.mp4", "VIDEO"))))
            // The ExoPlayer instance is taken from the view; the !! fails the test if setup() left
            // no player attached.
            val exo = player.findViewById<PlayerView>(R.id.player_view_live).player!!
            // Up to 201 rounds of 50 ms looper time plus a short real sleep. On a timeout, the
            // player's own error is reported.
            for (i in 0..200) {
                if (exo.playbackState == Player.STATE_ENDED) break
                check(i < 200) { "not played: ${exo.playerError}" }
                idleFor(50)
                Thread.sleep(5)
            }
            // Reaching the end must not be treated as a failure that shows the offline alert.
            assertTrue(error !in texts(player))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun pinVerificationFailureBlocksTheUserAndEndsTheProcess() {
        val player = player(TVChannel(title = "Canal", streams = quiet()))
        // The IOException message sits two causes deep inside the PlaybackException, so the
        // handler has to look down the cause chain to find it.
        val pin = PlaybackException("pin", RuntimeException(IOException("Pin verification failed")), PlaybackException.ERROR_CODE_IO_UNSPECIFIED)

        // onPlayerError is called on the private tvRoPlayer field directly. exitStatus turns the
        // process exit into a returned status, so the JVM running the tests keeps going.
        val status = exitStatus { ReflectionHelpers.getField<TVROVideoPlayer>(player, "tvRoPlayer").onPlayerError(pin) }

        // The exit status must be -1, the user status in the preferences is set to blocked, and
        // analytics gets isBlocked = "true".
        assertEquals(-1, status)
        assertEquals(true, PreferenceHelper.getUserStatus(player))
        assertEquals("true", FirebaseAnalytics.getInstance(player).userProperties["isBlocked"])
    }

    @Test
    fun controlsTurnTheScreenAndCycleTheResizeModeLabelsShowTheEpgAndCloseFinishes() {
        // An EPG holding two shows: the first fills nowShow and the second fills nextShow.
        val epg = EpgChannel("Canal", EpgShow("Jurnal", "2024-05-01, 20:00", "2024-05-01, 21:00"), EpgShow("Film", "2024-05-01, 21:00", "2024-05-01, 23:00"))
        val player = player(TVChannel(title = "Canal", streams = quiet(), epg = epg))
        assertEquals(listOf("Jurnal", "Film"), listOf(R.id.nowShow, R.id.nextShow).map { player.findViewById<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.nextShowLabel).visibility)

        val view = player.findViewById<PlayerView>(R.id.player_view_live)
        // Three taps on the aspect icon step through ZOOM, FILL and FIT, with the mode read after
        // each tap.
        val modes = List(3) {
            player.findViewById<View>(R.id.exo_aspectRatio_icon).performClick()
            view.resizeMode
        }
        assertEquals(listOf(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIT), modes)
        // The fullscreen icon switches to landscape, and a second tap switches back to portrait.
        val orientations = List(2) {
            player.findViewById<View>(R.id.exo_fullscreen_icon).performClick()
            player.requestedOrientation
        }
        assertEquals(listOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT), orientations)
        player.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(player.isFinishing)

        // A channel with no EPG shows "LIVE" and hides all three next-show views.
        val live = player(TVChannel(title = "Fără EPG", streams = quiet()))
        assertEquals("LIVE", live.findViewById<TextView>(R.id.nowShow).text.toString())
        assertEquals(List(3) { View.GONE }, listOf(R.id.nextShow, R.id.nextShowLabel, R.id.nextShowIcon).map { live.findViewById<View>(it).visibility })
    }
}
