/*
 * Follows the disclaimer's terms link to TermsAndConditionsActivity. The test builds that activity
 * from the very intent the splash started, checks the page its web view loads, and checks that
 * links followed on the page stay in the same view. The close button finishes the activity.
 */
package com.bradaro.tv_romania_play

import android.view.View
import android.webkit.WebView
import com.bradaro.tv_romania_play.TestSupport.database
import com.bradaro.tv_romania_play.TestSupport.plainConfig
import com.bradaro.tv_romania_play.TestSupport.startSplash
import com.bradaro.tv_romania_play.webview.TermsAndConditionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TermsTest {
    @Before
    fun setUp() = TestSupport.reset()

    @Test
    fun disclaimerLinkOpensTheTermsWhichLoadTheirPageAndClose() {
        // plainConfig lets the start through to the disclaimer, and one available channel is
        // enough to reach it.
        database(plainConfig, """"ChannelsList":{"General":{"Canal Unu":{"available":true}}}""")
        val splash = startSplash()
        val disclaimer = ShadowDialog.getLatestDialog()
        disclaimer.findViewById<View>(R.id.terms).performClick()
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(TermsAndConditionsActivity::class.java.name, intent.component?.className)
        // Opening the terms leaves the disclaimer showing, so it can still be accepted afterwards.
        assertTrue(disclaimer.isShowing)

        // Building from the recorded intent gives the activity the same extras the splash gave it.
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, intent).setup().get()
        val webView = terms.findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView)
        assertEquals("https://studio.example/TermsAndConditions.html", page.lastLoadedUrl)
        // a link followed on the page stays in this view
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(webView, "https://studio.example/b.html"))
        assertEquals("https://studio.example/b.html", page.lastLoadedUrl)

        terms.findViewById<View>(R.id.closeActivity).performClick()
        assertTrue(terms.isFinishing)
    }
}
