/*
 * Follows the SplashScreen start path from an encrypted config and a channels tree. The test
 * checks anonymous sign-in, the config and monetization values applied, and the channel list:
 * unavailable channels and categories without a tab are left out, and favorites come from shared
 * preferences. It then checks that Live TV opens only after the disclaimer is accepted, and that a
 * second start skips the disclaimer because the answer was kept.
 */
package com.bradaro.tv_romania_play

import android.content.Context
import android.view.View
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.startSplash
import com.bradaro.tv_romania_play.TestSupport.waitFor
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.MobileConfig.MonetizationConfig
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Canal Vechi is unavailable and Desene Noi sits in a category with no tab, so only two
     * channels are expected to load.
     */
    private val channels = """"ChannelsList":{
        "General":{"Canal Unu":{"available":true,"streams":[{"stream":"http://127.0.0.1:1/a.m3u8","type":"HLS"}]},
                   "Canal Vechi":{"available":false}},
        "Kids":{"Desene Noi":{"available":true}},
        "News":{"Știri Acum":{"available":true}}}"""

    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun startSignsInAppliesConfigLoadsChannelsAndOpensLiveTvAfterTheDisclaimer() {
        database(
            """{"appPackage":"x","epg":"http://127.0.0.1:1","monetization":{"isActive":true,"interChsFreq":5,
               "interVideoPlayerFreq":7,"banners":{"liveScreen":"B"},"interstitials":{"liveScreen":"I"}}}""",
            channels
        )
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FavTVChannels", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the favorite is stored before the splash reads the
        // preferences.
        prefs.edit().putStringSet("FavoritesChannels", setOf("Știri Acum")).commit()

        val splash = startSplash()

        // A signed-in user shows that the start signed in, since reset() cleared the current user.
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("http://127.0.0.1:1", DataManager.RemoteAppConfig.config?.epg)
        assertTrue(MonetizationConfig.isActive)
        assertEquals(5L, MonetizationConfig.interChsFreq)
        assertEquals(7L, MonetizationConfig.interVideoPlayerFreq)
        assertEquals("B", MonetizationConfig.banners.liveScreen)
        assertEquals("I", MonetizationConfig.interstitials.liveScreen)
        // (a category the app has no tab for is left out)
        val loaded = DataManager.shared.channelsList
        assertEquals(listOf("Canal Unu", "Știri Acum"), loaded.map { it.title })
        assertEquals(listOf("Generale", "Știri"), loaded.map { it.category })
        // The favorite flag comes from the stored set: only Știri Acum is marked.
        assertEquals(listOf(false, true), loaded.map { it.favorite })
        assertEquals(setOf("Știri Acum"), DataManager.shared.favoritesChannelsDict.value?.keys)

        // first start: the disclaimer holds the way to Live TV until it is accepted
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptTermsBtn).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)

        // the answer is kept: the next start goes on without asking
        ShadowDialog.reset()
        val again = startSplash()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
