/*
 * Checks, under Robolectric, how interstitial and banner ads gate channel playback. On Live TV a
 * tap shows a ready interstitial first and opens VideoPlayer only once the ad is hidden. Taps
 * inside the interChsFreq window play at once. An ad that fails to show still lets the chosen
 * channel play. The player screen pauses for its own ad. The tests read the ad objects from
 * private interstitialAd fields by reflection. SmartMonetization.canShowAd is the shared flag that
 * turns false when an ad is shown and true again when the timer runs out.
 */
package com.bradaro.tv_romania_play

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.TestSupport.idleFor
import com.bradaro.tv_romania_play.PlayerTest.Companion.player
import com.bradaro.tv_romania_play.PlayerTest.Companion.quiet
import com.bradaro.tv_romania_play.PlayingTest.Companion.liveTv
import com.bradaro.tv_romania_play.PlayingTest.Companion.stepUntil
import com.bradaro.tv_romania_play.PlayingTest.Companion.tapRow
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.Banners
import com.bradaro.tv_romania_play.models.Interstitials
import com.bradaro.tv_romania_play.models.MobileConfig.MonetizationConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.utilities.SmartMonetization
import com.bradaro.tv_romania_play.videoPlayer.VideoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() {
        TestSupport.reset()
        // These MonetizationConfig values are static, so every test sets them again after the
        // reset rather than relying on an earlier test.
        MonetizationConfig.isActive = true
        MonetizationConfig.banners = Banners("banner-fav", "banner-live")
        MonetizationConfig.interstitials = Interstitials("inter-fav", "inter-live", "inter-player")
        // These are the intervals the tests step against. The first test idles 2500, which is
        // inside the 5000 window, then 5000 more, so 7500 has passed and the window is over.
        MonetizationConfig.interChsFreq = 5000
        MonetizationConfig.interVideoPlayerFreq = 10000
    }

    @Test
    fun liveTvShowsTheBannerAndAnInterstitialBeforePlayingThenNoneUntilTheTimerRunsOut() {
        // This database holds one channel with a single HLS stream on a loopback URL, so the tap
        // finds stream data for the row.
        database(rest = """"ChannelsList":{"General":{"Canal Unu":{"streams":[{"stream":"http://127.0.0.1:1/a.m3u8","type":"HLS"}]}}}""")
        val main = liveTv(TVChannel(title = "Canal Unu", category = "Generale"))
        val banner = main.findViewById<ViewGroup>(R.id.bannerContainer)
        assertEquals(View.VISIBLE, banner.visibility)
        assertTrue(banner.getChildAt(0) is MaxAdView)

        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_fragment)!!.childFragmentManager.fragments[0]
        // The fragment's private interstitial is read by reflection so that isReady can be checked
        // after each tap.
        val ad = ReflectionHelpers.getField<MaxInterstitialAd>(fragment, "interstitialAd")
        // This peeks at the next started activity without consuming it, so it can be polled
        // repeatedly. The nextStartedActivity calls below pop the intent instead.
        val started = { shadowOf(main).peekNextStartedActivity()?.component?.className }

        // the ad shows first (and starts the timer); the player opens once it is hidden
        tapRow(main, "Canal Unu")
        // canShowAd turns false when the ad is shown. At that point no activity may have started
        // yet.
        stepUntil { !SmartMonetization.canShowAd }
        assertNull(started())
        // Idling lets the shown ad finish. Only then is VideoPlayer started, and this call
        // consumes that intent.
        idle()
        assertEquals(VideoPlayer::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // within interChsFreq the next tap plays at once, the loaded ad unused
        idleFor(2500)
        tapRow(main, "Canal Unu")
        stepUntil { started() != null }
        assertTrue(ad.isReady)
        // This pops the second tap's intent so that the check after the third tap sees only what
        // that tap starts.
        shadowOf(main).nextStartedActivity

        // when it runs out, the ad comes first again
        idleFor(5000)
        assertTrue(SmartMonetization.canShowAd)
        tapRow(main, "Canal Unu")
        stepUntil { !SmartMonetization.canShowAd }
        assertFalse(ad.isReady)
        assertNull(started())
    }

    @Test
    fun anInterstitialThatFailsToShowStillPlaysTheChosenChannelOnLiveTvAndFavourites() {
        database(rest = """"ChannelsList":{"General":{"Canal Unu":{"streams":[{"stream":"http://127.0.0.1:1/a.m3u8","type":"HLS"}]}}}""")
        val channel = TVChannel(title = "Canal Unu", category = "Generale")
        val main = liveTv(channel)
        // This is the nav host's child manager. fragments.last() inside failingAd is the screen on
        // display, so the same helper serves Live TV and later Favourites.
        val fragments = main.supportFragmentManager.findFragmentById(R.id.main_fragment)!!.childFragmentManager
        // the ad is ready, but the SDK reports that it failed to show in place of hiding it
        fun failingAd(tap: () -> Unit) {
            val fragment = fragments.fragments.last()
            // Clearing the SDK listener stops the real ad from reporting its own events, so only
            // the onAdDisplayFailed call below reaches the fragment.
            ReflectionHelpers.getField<MaxInterstitialAd>(fragment, "interstitialAd").setListener(null)
            // Forcing canShowAd to true lets this tap show an ad even though the previous call
            // started the timer.
            SmartMonetization.canShowAd = true
            tap()
            stepUntil { !SmartMonetization.canShowAd }
            (fragment as MaxAdListener).onAdDisplayFailed(null, MaxError("not shown"))
            idle()
            assertEquals(VideoPlayer::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        }

        failingAd { tapRow(main, "Canal Unu") }
        // Putting the channel into favourites before switching to tab 1 gives the favourites list
        // a row to tap.
        DataManager.shared.favoritesChannelsDict.value = mutableMapOf("Canal Unu" to channel)
        MainActivity.tabBar.getChildAt(1).performClick()
        idle()
        failingAd { main.findViewById<RecyclerView>(R.id.rvFavoriteLiveTv).getChildAt(0).findViewById<View>(R.id.cardView).performClick() }
    }

    @Test
    fun aClosedPlayerNeitherRetriesNorKeepsItsAd() {
        val player = player(TVChannel(title = "Canal", streams = quiet()))
        val ad = ReflectionHelpers.getField<MaxInterstitialAd>(player, "interstitialAd")
        // A load failure is reported, and then the player is closed. The 3000 idle leaves time for
        // a retry, and isReady false shows that no ad was loaded after closing.
        player.onAdLoadFailed("inter-player", MaxError("no fill"))
        player.findViewById<View>(R.id.closeButton).performClick()
        idleFor(3000)
        assertFalse(ad.isReady)
    }

    @Test
    fun thePlayerPausesForAnInterstitialWhenItsTimerRunsOutAndGoesOnWhenItFailsToShow() {
        val activity = player(TVChannel(title = "Canal", streams = quiet()))
        val player = activity.findViewById<PlayerView>(R.id.player_view_live).player!!
        assertTrue(player.playWhenReady)
        // Playback starts, then stepping until playWhenReady is false waits for the player's ad
        // timer to run out and pause it.
        stepUntil { !player.playWhenReady }
        // the SDK reports that the ad failed to show, in place of hiding it
        ReflectionHelpers.getField<MaxInterstitialAd>(activity, "interstitialAd").setListener(null)
        // The activity itself is the listener. A display failure must set playWhenReady back to
        // true.
        activity.onAdDisplayFailed(null, MaxError("not shown"))
        assertTrue(player.playWhenReady)
    }
}
