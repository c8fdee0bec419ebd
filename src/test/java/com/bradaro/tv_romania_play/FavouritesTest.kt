/*
 * Tests the favourite hearts on the Live TV and Favourites tabs. A heart tap toggles the channel
 * in favoritesChannelsDict, its favorite flag and the FavoritesChannels set in the FavTVChannels
 * preferences, but ghost mode adds nothing. The Favourites screen lists, searches and removes
 * entries, and shows an alert for a channel whose streams cannot be read. setUp seeds two
 * channels, an empty database and a config whose EPG URL is loopback port 1. Each test opens one
 * MainActivity through open, and tearDown closes it.
 */
package com.bradaro.tv_romania_play

import android.content.Context
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.idle
import com.bradaro.tv_romania_play.TestSupport.idleFor
import com.bradaro.tv_romania_play.TestSupport.texts
import com.bradaro.tv_romania_play.TestSupport.titles
import com.bradaro.tv_romania_play.TestSupport.waitFor
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.utilities.SmartDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class FavouritesTest {
    /**
     * These point at the shared live data and at the same preferences file, so they can be read
     * after each tap.
     */
    private val favs = DataManager.shared.favoritesChannelsDict
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FavTVChannels", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        TestSupport.reset()
        DataManager.shared.channelsList =
            mutableListOf(TVChannel("Canal Unu", category = "Generale"), TVChannel("Știri Acum", category = "Știri"))
        database("{}")
        DataManager.RemoteAppConfig.config = MobileConfig(epg = "http://127.0.0.1:1")
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own controller. It is set up in
     * open and closed in tearDown.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() = activity.close()

    /** MainActivity on the given tab, once its list shows. */
    private fun open(tab: Int, list: Int): RecyclerView {
        val main = activity.setup().get()
        MainActivity.tabBar.getChildAt(tab).performClick()
        // This waits until the chosen list has at least one row.
        return waitFor { main.findViewById<RecyclerView>(list)?.takeIf { it.childCount > 0 } }
    }

    private fun RecyclerView.heart(row: Int) {
        getChildAt(row).findViewById<View>(R.id.favBtn).performClick()
        // idleFor(1000) lets the work posted by the tap run before anything is asserted.
        idleFor(1000)
    }

    private fun saved() = prefs.getStringSet("FavoritesChannels", null)

    @Test
    fun liveTvHeartAddsTheFavouriteAndSavesItAndASecondTapRemovesIt() {
        val rows = open(0, R.id.rvLiveTv)

        // Row 1 is "Știri Acum", following the order of channelsList.
        rows.heart(1)
        assertEquals(listOf("Știri Acum"), favs.value?.keys?.toList())
        assertEquals(true, DataManager.shared.channelsList[1].favorite)
        assertEquals(setOf("Știri Acum"), saved())

        rows.heart(1)
        assertEquals(emptySet<String>(), favs.value?.keys)
        assertEquals(emptySet<String>(), saved())
        assertEquals(false, DataManager.shared.channelsList[1].favorite)
    }

    @Test
    fun inGhostModeTheHeartAddsNothing() {
        DataManager.RemoteAppConfig.config = MobileConfig(epg = "http://127.0.0.1:1", ghostMode = true)
        open(0, R.id.rvLiveTv).heart(0)
        assertEquals(emptyMap<String, TVChannel>(), favs.value)
        assertEquals(false, DataManager.shared.channelsList[0].favorite)
        assertNull(saved())
    }

    @Test
    fun favouritesScreenListsFavouritesItsHeartRemovesThemAndItsSearchFilters() {
        val channels = DataManager.shared.channelsList
        channels.forEach { it.favorite = true }
        // Both channels are flagged and keyed by title, so the Favourites tab opens with two rows.
        favs.value = channels.associateBy { it.title!! }.toMutableMap()
        val rows = open(1, R.id.rvFavoriteLiveTv)
        val empty = rows.rootView.findViewById<View>(R.id.linearLayoutNoFav)
        assertEquals(listOf("Canal Unu", "Știri Acum"), rows.titles())
        assertEquals(View.GONE, empty.visibility)

        val search = rows.rootView.findViewById<SearchView>(R.id.idSV)
        // The uppercase query still matches "Știri Acum". Clearing it afterwards brings both rows
        // back for the taps below.
        search.setQuery("ȘTIRI", false)
        idle()
        assertEquals(listOf("Știri Acum"), rows.titles())
        search.setQuery("", false)
        idle()

        // a tapped favourite whose streams can't be read: the offline alert, and no spinner left
        rows.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        PlayingTest.stepUntil { texts(rows.rootView).any { "nu este disponibil" in it } }
        assertFalse(SmartDialog.Loading.alertDialog!!.isShowing)

        // Removing row 0 leaves "Știri Acum". Removing that too saves an empty set and shows the
        // no-favourites layout.
        rows.heart(0)
        assertEquals(listOf("Știri Acum"), rows.titles())
        assertEquals(setOf("Știri Acum"), favs.value?.keys)
        assertEquals(setOf("Știri Acum"), saved())
        rows.heart(0)
        assertEquals(emptyList<String>(), rows.titles())
        assertEquals(emptySet<String>(), saved())
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
