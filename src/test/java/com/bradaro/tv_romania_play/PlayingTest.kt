/*
 * Checks what a tap on a Live TV row in MainActivity does. The channel's streams are read again
 * from the database tree. Entries with an orangeCh_id are resolved through the OrangeChannels node
 * into DASH streams with a licence. VideoPlayer is then started with the channel in "ChannelData",
 * and a SELECT_CONTENT event is logged. The other test covers channels that cannot be played:
 * these show the offline alert, or an incompatibility alert when SDK_INT is below 26, and start
 * nothing. The 900dp-high screen gives the list room to lay out the rows the tests wait for.
 */
package com.bradaro.tv_romania_play

import android.os.Build
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.TestSupport.idleFor
import com.bradaro.tv_romania_play.TestSupport.texts
import com.bradaro.tv_romania_play.TestSupport.waitFor
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.ChannelStream
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.utilities.SmartDialog
import com.bradaro.tv_romania_play.videoPlayer.VideoPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PlayingTest {
    /**
     * The alert text for a channel that cannot be played, matched against the visible texts.
     */
    private val offline = "Ne pare rău, acest canal nu este disponibil pentru moment.\nVă rugăm să reveniți peste câteva minute."

    companion object {
        /** Live TV as the splash leaves it: the channels and config set, the database holding their streams. */
        fun liveTv(vararg channels: TVChannel): MainActivity {
            // The EPG address points at port 1 on loopback, where nothing is expected to listen,
            // so the EPG fetch gets no data.
            DataManager.RemoteAppConfig.config = MobileConfig(epg = "http://127.0.0.1:1")
            // The channels are set before the activity is built, as the splash would leave them.
            DataManager.shared.channelsList = channels.toMutableList()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Waits until the list is visible and holds one child per channel, then gives pending
            // work 100 ms more.
            waitFor { main.findViewById<RecyclerView>(R.id.rvLiveTv).takeIf { it.isShown && it.childCount == channels.size } }
            idleFor(100)
            return main
        }

        /** Taps the row (its cardView) that shows the title; the caller runs the looper. */
        fun tapRow(main: MainActivity, title: String) {
            // first() throws if no row shows the title.
            val rv = main.findViewById<RecyclerView>(R.id.rvLiveTv)
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in texts(it) }
                .findViewById<View>(R.id.cardView).performClick()
        }

        /** Runs the main looper one task at a time until done (idle() would run the clock on while a spinner turns). */
        fun stepUntil(done: () -> Boolean) {
            repeat(1000) { if (done()) return; shadowOf(Looper.getMainLooper()).runOneTask() }
            error("not reached")
        }
    }

    @Before
    fun setUp() = TestSupport.reset()

    private fun played(main: MainActivity): TVChannel {
        // nextStartedActivity takes the intent off Robolectric's queue, so each call returns the
        // next activity that was started.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayer::class.java.name, intent.component?.className)
        return intent.getSerializableExtra("ChannelData") as TVChannel
    }

    @Test
    fun tapReadsTheStreamsAgainResolvesOrangeAndOpensThePlayerLoggingTheChoice() {
        // The tree's streams differ from the ones set on the channels, so a matching result proves
        // the tap read them again. The category keys here ("General", "News") differ from the
        // channels' category values.
        database(rest = """"ChannelsList":{
            "General":{"Canal Unu":{"streams":[{"stream":"http://127.0.0.1:1/new.m3u8","type":"HLS"}]}},
            "News":{"Știri Orange":{"streams":[{"orangeCh_id":"o1"},{"stream":"http://127.0.0.1:1/b.m3u8","type":"HLS"}]}}},
            "OrangeChannels":{"o1":{"url":"http://127.0.0.1:1/o.mpd","drm":"http://127.0.0.1:1/licence"}}""")
        val main = liveTv(
            TVChannel(title = "Canal Unu", category = "Generale", streams = mutableListOf(ChannelStream("http://old", "HLS"))),
            TVChannel(title = "Știri Orange", category = "Știri")
        )

        tapRow(main, "Canal Unu")
        idle()
        val unu = played(main)
        assertEquals("Canal Unu", unu.title)
        // The old stream is gone and only the stream from the tree remains.
        assertEquals(listOf(ChannelStream("http://127.0.0.1:1/new.m3u8", "HLS")), unu.streams)

        tapRow(main, "Știri Orange")
        idle()
        // o1 becomes a DASH stream with its licence URL and keeps its place ahead of the plain HLS
        // stream.
        assertEquals(
            listOf(
                ChannelStream("http://127.0.0.1:1/o.mpd", "DASH", license = "http://127.0.0.1:1/licence"),
                ChannelStream("http://127.0.0.1:1/b.m3u8", "HLS")
            ),
            played(main).streams
        )

        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        // One SELECT_CONTENT event per tap, in tap order, each carrying channel_name.
        assertEquals(List(2) { FirebaseAnalytics.Event.SELECT_CONTENT }, events.map { it.name })
        assertEquals(listOf("Canal Unu", "Știri Orange"), events.map { it.params?.getString("channel_name") })
    }

    @Test
    fun emptyOrUnplayableStreamsShowTheOfflineAlertAndOrangeBelowAndroid8TheIncompatibleOne() {
        // Three channels: one with no streams, one whose streams are a typeless entry without a
        // URL plus an RTMP one, and one holding only an orangeCh_id that has no OrangeChannels
        // node.
        database(rest = """"ChannelsList":{"General":{
            "Gol":{"streams":[]},
            "Stricat":{"streams":[{"type":"HLS"},{"stream":"rtmp://127.0.0.1:1/x","type":"RTMP"}]},
            "Orange":{"streams":[{"orangeCh_id":"o1"}]}}}""")
        val main = liveTv(*arrayOf("Gol", "Stricat", "Orange").map { TVChannel(title = it, category = "Generale") }.toTypedArray())

        for (title in listOf("Gol", "Stricat")) {
            tapRow(main, title)
            stepUntil { offline in texts(main) }
            // By the time the alert shows, the loading dialog must already be hidden.
            assertFalse(SmartDialog.Loading.alertDialog!!.isShowing)
            idleFor(3500)
        }

        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 25 through reflection and restored in finally, so later tests see
        // the real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            tapRow(main, "Orange")
            stepUntil { "Incompatibilitate" in texts(main) }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The incompatibility alert replaces the offline one. Because nothing was ever taken off
        // the queue, the null shows that none of the three taps started an activity.
        assertTrue(offline !in texts(main))
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
