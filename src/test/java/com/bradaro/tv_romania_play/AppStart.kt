/*
 * Drives a first start from SplashScreen to Live TV and records each screen along the way. An
 * EpgServer serves the sample EPG, and the connection check is pointed at its /now. The splash is
 * launched, its disclaimer is accepted, and the intent it starts is used to build MainActivity.
 * show draws each screen to a numbered PNG, using shot as a running counter, and prints the
 * screen's non-blank texts. The server is stopped in finally, so a failing step still releases it.
 */
package com.bradaro.tv_romania_play

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.bradaro.tv_romania_play.TestSupport.texts
import com.bradaro.tv_romania_play.TestSupport.waitFor
import com.bradaro.tv_romania_play.splashScreen.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sampledata.EpgServer
import java.io.File

/**
 * The start: launches the manifest's launcher, SplashScreen, on the sample data of stubs/ and
 * follows it as Android would, accepting the disclaimer as a first-time user does, to Live TV.
 * Each screen is saved as target/start/NN-name.png and its texts are printed.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private var shot = 0

    @Test
    fun start() {
        val epg = EpgServer(File("stubs/sample-data/epg.json"), 18089).start()
        // The property is set before the splash is built, so the check that the splash starts uses
        // the local server.
        System.setProperty("connection.check.url", epg.address + "/now")
        try {
            val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
            val disclaimer = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            show("splash", splash)
            show("disclaimer", disclaimer)
            disclaimer.findViewById<View>(R.id.acceptTermsBtn).performClick()
            val intent = waitFor { shadowOf(splash).nextStartedActivity }
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // This waits until the live TV list has at least one row, then settle lets later
            // updates land before the shot is taken.
            waitFor { main.findViewById<View>(R.id.rvLiveTv)?.takeIf { (it as ViewGroup).childCount > 0 } }
            settle(2000)
            show("live-tv", main)
        } finally {
            epg.stop()
        }
    }

    /**
     * Alternates idleFor(100) on the looper with 50 ms real sleeps until millis of wall time have
     * passed, so work done off the main thread can post back and be run.
     */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            TestSupport.idleFor(100)
            Thread.sleep(50)
        }
    }

    private fun show(name: String, screen: Any) {
        val root = when (screen) {
            is Activity -> screen.window.decorView
            is Dialog -> screen.window!!.decorView
            else -> error(screen)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // ++shot numbers the files 01, 02, 03 in call order, so splash, disclaimer and live-tv
        // sort in the order they were shown.
        val file = File("target/start/%02d-%s.png".format(++shot, name))
        // mkdirs creates target/start on first use.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name ($file)")
        texts(root).filter { it.isNotBlank() }.forEach { println("   $it") }
    }
}
