/*
 * Checks channel data rules with plain calls and a database set through TestSupport.
 * verifyChannelStreams is checked on null, empty and mixed stream lists, and with an Orange entry
 * at the test's SDK level and at 25. Missing database nodes give null to the callbacks of
 * getChannelData and getOrangeStream. LiveTvViewModel turns that null into showError for a missing
 * channel, or into a stream list without the Orange entry. convertEpgToTime gives hours only when
 * both ends have the day part.
 */
package com.bradaro.tv_romania_play

import android.os.Build
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.liveTv.LiveTvViewModel
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.ChannelStream
import com.bradaro.tv_romania_play.models.EpgShow
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.models.TVChannel.Util.getChannelData
import com.bradaro.tv_romania_play.models.TVChannel.Util.getOrangeStream
import com.bradaro.tv_romania_play.models.TVChannel.Util.verifyChannelStreams
import com.bradaro.tv_romania_play.utilities.SmartDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ChannelRulesTest {
    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun verifyChannelStreamsKeepsThePlayableStreamsAndRefusesOrangeBelowAndroid8() {
        val hls = ChannelStream("http://127.0.0.1:1/a.m3u8", "HLS")
        val dash = ChannelStream("http://127.0.0.1:1/a.mpd", "DASH")
        assertNull(verifyChannelStreams(TVChannel(streams = null)))
        assertEquals(
            listOf(hls, dash),
            verifyChannelStreams(TVChannel(streams = mutableListOf(hls, ChannelStream(type = "HLS"), ChannelStream("rtmp://x", "RTMP"), dash)))
        )
        // An empty list gives an empty list, not null, unlike the null streams case above.
        assertEquals(emptyList<ChannelStream>(), verifyChannelStreams(TVChannel(streams = mutableListOf())))

        val orange = TVChannel(streams = mutableListOf(ChannelStream(orangeCh_id = "o1"), hls))
        // At the test's SDK level, the entry holding only an orangeCh_id is left out and the HLS
        // stream stays.
        assertEquals(listOf(hls), verifyChannelStreams(orange))
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is changed by reflection and restored in finally, so later tests see the real
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            assertThrows(Exception::class.java) { verifyChannelStreams(orange) }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun missingDatabaseNodesGiveNullSoTheTapShowsAnErrorOrDropsTheOrangeStream() {
        database(rest = """"ChannelsList":{"News":{"Orange":{"streams":[{"orangeCh_id":"o9"},{"stream":"http://127.0.0.1:1/b.m3u8","type":"HLS"}]}}}""")
        // The "unset" values tell an untouched slot apart from a callback that passed null.
        val results = mutableListOf<Any?>("unset", "unset")
        getChannelData(TVChannel(title = "Lipsă", category = "Știri")) { results[0] = it }
        getOrangeStream(ChannelStream(orangeCh_id = "o9")) { results[1] = it }
        idle()
        assertEquals(listOf(null, null), results)

        DataManager.RemoteAppConfig.config = MobileConfig(epg = "http://127.0.0.1:1")
        val model = LiveTvViewModel()
        // "Lipsă" has no node under ChannelsList, so showError becomes true. "Orange" exists, but
        // its orangeCh_id has no data, so only the HLS stream reaches showVideoPlayer.
        model.onChannelClicked(TVChannel(title = "Lipsă", category = "Știri"))
        idle()
        assertEquals(true, model.showError.value)
        model.onChannelClicked(TVChannel(title = "Orange", category = "Știri"))
        idle()
        assertEquals(listOf(ChannelStream("http://127.0.0.1:1/b.m3u8", "HLS")), model.showVideoPlayer.value?.streams)
    }

    @Test
    fun convertEpgToTimeGivesTheHoursOrNothing() {
        // Both ends in "day, HH:mm" form give "20:00 - 21:30". A start without the day part, or a
        // stop that is not a time, gives "".
        assertEquals("20:00 - 21:30", SmartDate().convertEpgToTime(EpgShow("Știri", "2024-05-01, 20:00", "2024-05-01, 21:30")))
        assertEquals("", SmartDate().convertEpgToTime(EpgShow("Știri", "20:00", "2024-05-01, 21:30")))
        assertEquals("", SmartDate().convertEpgToTime(EpgShow("Știri", "2024-05-01, 20:00", "mâine")))
    }
}
