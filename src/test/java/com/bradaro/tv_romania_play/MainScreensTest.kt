/*
 * Tests MainActivity's screens: bottom bar navigation, Live TV rows filled from an EPG served by a
 * local HttpServer, category tabs and search filtering, a search kept across recreation, and the
 * banner message read from the database. setUp seeds three channels and a BannerMessage, then
 * starts a server whose /now handler blocks on the answered latch. While the latch holds, a test
 * can see the placeholder with the EPG still pending, and loaded() releases it. tearDown also
 * counts down, so a test that never called loaded leaves no handler waiting, then stops the
 * server.
 */
package com.bradaro.tv_romania_play

import android.view.View
import android.widget.SearchView
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.exitStatus
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.TestSupport.idleFor
import com.bradaro.tv_romania_play.TestSupport.texts
import com.bradaro.tv_romania_play.TestSupport.titles
import com.bradaro.tv_romania_play.TestSupport.url
import com.bradaro.tv_romania_play.TestSupport.waitFor
import com.bradaro.tv_romania_play.favoriteLiveTv.FavoritesLiveTvFragment
import com.bradaro.tv_romania_play.liveTv.LiveTvFragment
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.settings.SettingsFragment
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainScreensTest {
    /**
     * "Sport Plus" has no entry here, so its row shows empty programme and time texts. "Canal Unu"
     * has a null next.
     */
    private val epg = """{"EPG":[
        {"name":"Știri Acum","now":{"name":"Ediție specială","hStart":"2026-12-17, 20:30","hStop":"2026-12-17, 21:30"},
         "next":{"name":"Dezbatere","hStart":"2026-12-17, 21:30","hStop":"2026-12-17, 23:00"}},
        {"name":"Canal Unu","now":{"name":"Jurnal","hStart":"2026-12-17, 20:00","hStop":"2026-12-17, 21:00"},"next":null}]}"""
    /**
     * The latch has a count of 1, so a single countDown releases every waiting request and every
     * later one.
     */
    private val answered = CountDownLatch(1)
    private lateinit var epgServer: HttpServer

    @Before
    fun setUp() {
        TestSupport.reset()
        // as the splash leaves it when no saved favourite is among the channels
        DataManager.shared.channelsList = mutableListOf(
            TVChannel("Canal Unu", category = "Generale"),
            TVChannel("Știri Acum", category = "Știri"),
            TVChannel("Sport Plus", category = "Sport")
        )
        database("""{"BannerMessage":{"available":true,"message":"Mesaj important"}}""")
        // the EPG answers once the test lets it
        epgServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/now") { exchange ->
                answered.await()
                val body = epg.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        DataManager.RemoteAppConfig.config = MobileConfig(epg = epgServer.url())
    }

    @After
    fun tearDown() {
        answered.countDown()
        epgServer.stop(0)
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun MainActivity.loaded(): RecyclerView {
        answered.countDown()
        // The placeholder turning GONE marks the EPG as applied. idleFor(100) then lets the rows
        // lay out.
        waitFor { findViewById<View>(R.id.liveTvPlaceholder).takeIf { it.visibility == View.GONE } }
        idleFor(100)
        return findViewById(R.id.rvLiveTv)
    }

    @Test
    fun bottomBarSwitchesBetweenLiveTvFavouritesAndSettings() {
        val main = main()
        val nav = Navigation.findNavController(main, R.id.main_fragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.main_fragment) as NavHostFragment
        val tabs = MainActivity.tabBar
        assertEquals(listOf("Live TV", "Favorite", "Setări"), texts(tabs))
        listOf(
            1 to FavoritesLiveTvFragment::class.java, 2 to SettingsFragment::class.java, 0 to LiveTvFragment::class.java
        ).forEach { (tab, fragment) ->
            tabs.getChildAt(tab).performClick()
            idle()
            // The clicked tab's index picks the expected destination. The order 1, 2, 0 also
            // checks the way back to Live TV, and exactly the clicked tab must be selected.
            assertEquals(listOf(R.id.liveTv, R.id.favoritesLiveTV, R.id.settings)[tab], nav.currentDestination?.id)
            assertEquals(fragment, host.childFragmentManager.fragments.last()::class.java)
            assertEquals(listOf(0, 1, 2).map { it == tab }, (0..2).map { tabs.getChildAt(it).isSelected })
        }
    }

    @Test
    fun epgFillsTheRowsAndThePlaceholderShowsWhileItLoads() {
        val main = main()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.liveTvPlaceholder).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.rvLiveTv).visibility)

        val rows = main.loaded()

        assertEquals(View.VISIBLE, rows.visibility)
        // Rows follow channelsList order with the current programme and its "start - stop" hours.
        // "Sport Plus" has two empty texts.
        assertEquals(
            listOf(
                listOf("Canal Unu", "Jurnal", "20:00 - 21:00"),
                listOf("Știri Acum", "Ediție specială", "20:30 - 21:30"),
                listOf("Sport Plus", "", "")
            ),
            (0 until rows.childCount).map { texts(rows.getChildAt(it)) }
        )
    }

    @Test
    fun categoryTabsAndSearchFilterTheChannels() {
        val main = main()
        val rows = main.loaded()
        val tabs = (0 until 3).map { main.findViewById<View>(listOf(R.id.category1, R.id.category2, R.id.category3)[it]) }
        assertEquals(listOf("Toate", "Generale", "Știri"), tabs.map { texts(it).single() })

        tabs[2].performClick()
        idleFor(100)
        // Choosing the "Știri" tab leaves one row, and "Toate" brings back all three in their
        // order.
        assertEquals(listOf("Știri Acum"), rows.titles())
        tabs[0].performClick()
        idleFor(100)
        assertEquals(listOf("Canal Unu", "Știri Acum", "Sport Plus"), rows.titles())

        val search = main.findViewById<SearchView>(R.id.idSV)
        search.setQuery("PLUS", false)
        idle()
        assertEquals(listOf("Sport Plus"), rows.titles())
        // A submitted query with no match empties the list and shows the no-results toast.
        search.setQuery("canal 9", true)
        idle()
        assertEquals(emptyList<String>(), rows.titles())
        assertEquals("Nu au fost identificate canale TV conform filtrelor aplicate.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSearchRestoredOnRotationLeavesTheAppRunning() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().loaded()
        controller.get().findViewById<SearchView>(R.id.idSV).setQuery("PLUS", false)
        idle()
        // the restored text reaches the search before the category tabs are back
        assertNull(exitStatus { controller.recreate() })
        assertFalse(controller.get().isFinishing)
        assertEquals("PLUS", controller.get().findViewById<SearchView>(R.id.idSV).query.toString())
    }

    @Test
    fun bannerMessageShowsOnlyWhenAvailable() {
        val banner = main().findViewById<View>(R.id.bannerText)
        assertEquals(listOf("Mesaj important"), texts(banner))

        // A fresh MainActivity reads the rewritten database, where available is false, so the
        // banner is GONE.
        database("""{"BannerMessage":{"available":false,"message":"Ascuns"}}""")
        assertEquals(View.GONE, main().findViewById<View>(R.id.bannerText).visibility)
    }
}
