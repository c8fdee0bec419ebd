package com.bradaro.tv_romania_play

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.splashScreen.SplashScreen
import com.bradaro.tv_romania_play.utilities.EncProcess
import com.bradaro.tv_romania_play.utilities.SmartMonetization
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.security.Permission
import java.time.Duration
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** What the tests share: their own database tree, app state reset, the main looper, local servers. */
object TestSupport {
    /** A config that lets the start through; tests override parts of it. */
    const val plainConfig = """{"appPackage":"com.bradaro.tv_romania_play","ghostMode":false,"maintenance":false,
        "updateVers":{"force":"1.0.0","optional":"1.0.0"},"blockRootedDevice":false}"""

    /** The config encrypted as the remote config is stored (SplashViewModel decrypts it). */
    fun encrypt(config: String): String = EncProcess().encrypt(
        "AES/CBC/PKCS5Padding", config,
        SecretKeySpec("KEY_PLACEHOLDER_".toByteArray(), "AES/CBC/PKCS5Padding"),
        IvParameterSpec("015B55LKA93E4Q99".toByteArray())
    ).replace("\n", "")

    /** Points the database stand-in at a tree of the test's own. */
    fun database(json: String) {
        val file = File.createTempFile("database", ".json")
        file.deleteOnExit()
        file.writeText(json)
        System.setProperty("firebase.database.file", file.path)
    }

    /** A tree with the given config (encrypted) and JSON members after it. */
    fun database(config: String = plainConfig, rest: String = "") =
        database("""{"EncRemoteAppConfig":"${encrypt(config)}"${if (rest.isEmpty()) "" else ", $rest"}}""")

    /** Clears what the app keeps for the whole process, as a new process would have it. */
    fun reset() {
        DataManager.RemoteAppConfig.config = null
        DataManager.shared.channelsList = mutableListOf()
        DataManager.shared.favoritesChannelsDict.value = mutableMapOf()
        MobileConfig.MonetizationConfig.isActive = false
        SmartMonetization.canShowAd = true
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        analytics.userProperties.clear()
        analytics.events.clear()
        FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }
            .set(FirebaseAuth.getInstance(), null)
        System.setProperty("connection.check.url", online.url("/"))
    }

    /** Answers the connection check, so no test starts offline unless it says so. */
    private val online by lazy { server("/" to (204 to "")) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, letting the app's own threads work, until the value is there. */
    fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    /** The texts of the visible TextViews under a view. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The titles of a channel list's shown rows. */
    fun RecyclerView.titles() = (0 until childCount).map {
        texts(getChildAt(it).findViewById<View>(R.id.titleTv)).single()
    }

    /** Starts the app at its launcher activity and runs the main looper. */
    fun startSplash(): SplashScreen = Robolectric.buildActivity(SplashScreen::class.java).setup().get().also { idle() }

    /** A local HTTP server on 127.0.0.1 answering each path with (status, body). */
    fun server(vararg routes: Pair<String, Pair<Int, String>>): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            routes.forEach { (path, answer) ->
                createContext(path) { exchange ->
                    val body = answer.second.toByteArray()
                    exchange.sendResponseHeaders(answer.first, if (body.isEmpty()) -1 else body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
            }
            start()
        }

    fun HttpServer.url(path: String = "") = "http://127.0.0.1:${address.port}$path"

    /** Runs the block: the status it ends the process with, or null when it doesn't. */
    fun exitStatus(block: () -> Unit): Int? {
        class Exit(val status: Int) : SecurityException()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        return try {
            block()
            null
        } catch (e: Exit) {
            e.status
        } finally {
            System.setSecurityManager(previous)
        }
    }
}
