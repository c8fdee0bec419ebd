/*
 * Tests how the splash acts on the remote config and on device state: maintenance, forced and
 * optional updates, ghost mode, emulator blocking, a blocked user, and a missing or unreadable
 * config. Each test writes a database through TestSupport, usually plainConfig with some members
 * replaced by config(). It seeds the shared preferences the splash reads, starts the splash, and
 * then checks which dialog shows, whether MainActivity was started and what DataManager holds.
 * started consumes the next started intent, so each check sees only what followed the previous
 * one.
 */
package com.bradaro.tv_romania_play

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.TestSupport.startSplash
import com.bradaro.tv_romania_play.TestSupport.plainConfig
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.managers.DataManager.PreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ConfigRulesTest {
    /**
     * This is a minimal ChannelsList with one available channel, joined to a config as the rest of
     * the database.
     */
    private val channels = """"ChannelsList":{"General":{"Canal Unu":{"available":true}}}"""
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.reset()

    /** The plain config with the given members' values replaced. */
    private fun config(vararg set: Pair<String, String>) = set.fold(plainConfig) { c, (key, value) ->
        c.replace(Regex("\"$key\":(\\{[^}]*}|[^,}]+)"), "\"$key\":$value")
    }

    /**
     * commit writes the flag synchronously, so it is stored before startSplash runs.
     */
    private fun acceptTerms() = app.getSharedPreferences("termsAccept", Context.MODE_PRIVATE).edit()
        .putBoolean("termsAndConditionsAccept", true).commit()

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * This returns -1 when the count was never written.
     */
    private fun optCount() = app.getSharedPreferences("OptUpdate", Context.MODE_PRIVATE).getInt("OptionalUpdate", -1)

    @Test
    fun maintenanceStopsTheStartAndItsCloseButtonFinishes() {
        database(config("maintenance" to "true"), channels)
        val splash = startSplash()
        // With maintenance on, no channels are loaded and nothing is started. The dialog's close
        // button finishes the splash.
        assertTrue(DataManager.shared.channelsList.isEmpty())
        assertNull(started(splash))
        dialog().findViewById<View>(R.id.btnClose).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun higherForcedVersionShowsTheUpdateDialogAndStays() {
        database(config("force" to "\"2.0.0\""), channels)
        acceptTerms()
        val splash = startSplash()
        // For a forced version above the app's own, the update dialog hides its optionalUpdate
        // button, so the user cannot skip it.
        assertEquals(View.GONE, dialog().findViewById<View>(R.id.optionalUpdate).visibility)
        assertNull(started(splash))
    }

    @Test
    fun optionalUpdateShowsAfterThreeStartsWithoutItAndLaterResetsTheCount() {
        database(config("optional" to "\"1.1.0\""), channels)
        acceptTerms()
        // Starts 1 to 3 go to MainActivity with no dialog, and the stored count goes 1, 2, 3. The
        // fourth start shows the dialog with its button visible. Tapping it resets the count to 0
        // and continues to MainActivity.
        for (count in 1..3) {
            assertEquals(MainActivity::class.java.name, started(startSplash()))
            assertNull(ShadowDialog.getLatestDialog())
            assertEquals(count, optCount())
        }
        val splash = startSplash()
        assertNull(started(splash))
        val later = dialog().findViewById<View>(R.id.optionalUpdate)
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        idle()
        assertEquals(0, optCount())
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun ghostModeGivesTheDemoChannelsAndNoFavourites() {
        val demo = listOf("Sample 1", "Sample 2", "Sample 3")
        acceptTerms()
        app.getSharedPreferences("FavTVChannels", Context.MODE_PRIVATE).edit()
            .putStringSet("FavoritesChannels", setOf("Canal Unu")).commit()
        // switched on by the config, even with no channel list to read
        database(config = config("ghostMode" to "true"))
        assertEquals(MainActivity::class.java.name, started(startSplash()))
        assertEquals(demo, DataManager.shared.channelsList.map { it.title })
        assertEquals(emptyMap<String, Any>(), DataManager.shared.favoritesChannelsDict.value)
        // or by a version below the app's own
        TestSupport.reset()
        database(config("optional" to "\"0.9.0\""), channels)
        startSplash()
        assertEquals(true, DataManager.RemoteAppConfig.config?.ghostMode)
        assertEquals(demo, DataManager.shared.channelsList.map { it.title })
    }

    @Test
    fun emulatorSetsAnalyticsPropertiesAndIsBlockedOnlyWhenTheConfigSaysSo() {
        // MODEL is set to an emulator name. The properties map is taken once and read after both
        // starts.
        ReflectionHelpers.setStaticField(Build::class.java, "MODEL", "sdk_gphone_x86")
        val properties = FirebaseAnalytics.getInstance(app).userProperties
        acceptTerms()
        database(plainConfig, channels)
        assertEquals(MainActivity::class.java.name, started(startSplash()))
        assertEquals("true", properties["is_simulator"])
        assertNotNull(properties["is_rooted"])

        TestSupport.reset()
        // Only with blockRootedDevice true is the same device stopped: no channels, no
        // MainActivity, and a warning whose ok button finishes the splash.
        database(config("blockRootedDevice" to "true"), channels)
        val splash = startSplash()
        assertEquals("true", properties["is_simulator"])
        assertNotNull(properties["is_rooted"])
        assertTrue(DataManager.shared.channelsList.isEmpty())
        assertNull(started(splash))
        val warning = dialog()
        assertEquals("Dispozitiv nesigur", warning.text(R.id.title))
        warning.findViewById<View>(R.id.okBtn).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun blockedUserStaysOnTheSplash() {
        database(plainConfig, channels)
        acceptTerms()
        // blockUser is called on a bare Activity before the splash starts. The splash then leaves
        // no signed-in user, loads no channels and starts nothing.
        PreferenceHelper.blockUser(Robolectric.buildActivity(Activity::class.java).get()) {}
        val splash = startSplash()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(DataManager.shared.channelsList.isEmpty())
        assertNull(started(splash))
    }

    @Test
    fun missingOrUndecryptableConfigShowsTheGetDataErrorWhoseButtonTriesAgain() {
        // The first database has no EncRemoteAppConfig. Before the retry it is replaced by one
        // that cannot be decrypted. Both cases show the same message, and a third retry on
        // plainConfig closes the dialog and goes on.
        database("{$channels}")
        acceptTerms()
        val splash = startSplash()
        val missing = dialog()
        database("""{"EncRemoteAppConfig":"not a ciphertext", $channels}""")
        missing.findViewById<View>(R.id.okBtn).performClick()
        idle()
        val error = dialog()
        for (shown in listOf(missing, error)) {
            assertEquals("Nu am putut încărca lista de canale. Te rugăm să încerci din nou.", shown.text(R.id.message))
        }
        assertTrue(DataManager.shared.channelsList.isEmpty())
        assertNull(started(splash))

        database(plainConfig, channels)
        error.findViewById<View>(R.id.okBtn).performClick()
        idle()
        assertEquals(false, error.isShowing)
        assertEquals(MainActivity::class.java.name, started(splash))
    }

    @Test
    fun failedChannelReadShowsTheErrorDialog() {
        // A config without ChannelsList makes the channel read fail and shows the "Ups" dialog.
        database(config = plainConfig)
        acceptTerms()
        val splash = startSplash()
        assertEquals("Ups", dialog().text(R.id.title))
        assertNull(started(splash))
    }
}
