/*
 * Checks the settings list reached from MainActivity's bottom bar. Four rows open a page in the
 * web view destination, and three start intents: mail, share and the store page. For the store
 * page, the test also checks the fallback to the web listing when no store app can take the
 * intent. setUp gives an empty database tree and a config whose appPackage ends up in the store
 * links.
 */
package com.bradaro.tv_romania_play

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.MobileConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsTest {
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        TestSupport.reset()
        database("{}")
        DataManager.RemoteAppConfig.config = MobileConfig(appPackage = "ro.tv.app", epg = "http://127.0.0.1:1")
    }

    /** Taps the option at the row of the settings list, as SettingsViewModel orders them. */
    private fun tap(row: Int) {
        // The third child of the bottom bar opens the settings list. From these tests, the rows
        // are: 0 support, 1 About, 2 rate, 3 share, 4 privacy, 5 terms, 6 DMCA.
        main.findViewById<ViewGroup>(R.id.bottomBar).getChildAt(2).performClick()
        idle()
        main.findViewById<RecyclerView>(R.id.rvSettings).getChildAt(row).performClick()
        idle()
    }

    @Test
    fun pageOptionsOpenTheirPageInTheWebView() {
        val nav = Navigation.findNavController(main, R.id.main_fragment)
        val pages = "https://apps.example/TVRomaniaPLAY/"
        // Each page opens at the webView destination with its name plus ".html" loaded. Popping
        // back makes the next tap start from the settings list again.
        mapOf(1 to "About", 4 to "PrivacyPolicy", 5 to "TermsAndConditions", 6 to "DMCA").forEach { (row, page) ->
            tap(row)
            assertEquals(R.id.webView, nav.currentDestination?.id)
            val webView = main.findViewById<WebView>(R.id.webView)
            assertEquals("$pages$page.html", shadowOf(webView).lastLoadedUrl)
            nav.popBackStack()
            idle()
        }
    }

    @Test
    fun supportShareAndRateStartTheirIntentsAndRateFallsBackToTheWebStore() {
        // The application's shadow records activities started from any context, including the ones
        // the fragments start.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        tap(0)
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The query after '?' is dropped, so only the scheme and address are compared.
            assertEquals("mailto:support@app.example", it.dataString?.substringBefore('?'))
        }
        tap(3)
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("text/plain", it.type)
        }
        tap(2)
        // While activity checks are off, Robolectric records any intent, so the store-scheme
        // intent is accepted.
        assertEquals("market://details?id=ro.tv.app", started.nextStartedActivity.dataString)

        // no store app: the web address of the listing
        val web = "http://play.google.com/store/apps/details?id=ro.tv.app"
        // With checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which sends the app to its web fallback.
        started.checkActivities(true)
        // (addResolveInfoForIntent needs a newer Guava than the build's 31.1-android)
        val browser = ComponentName("browser", "Browser")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("http")
            })
        }
        tap(2)
        assertEquals(web, started.nextStartedActivity.dataString)
    }
}
