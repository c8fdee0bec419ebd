/*
 * Plays one TV channel full screen, shows its title and now/next programme over the player, and
 * puts timed interstitial ads between stretches of viewing. Playback goes through TVROVideoPlayer,
 * which reports loading and errors back to this activity through the listener methods. When
 * monetization is active, a countdown runs for the configured interval, then loads an ad;
 * onAdLoaded pauses playback and shows the ad only if canShowAd is set, and hiding or a display
 * failure starts the interval again. Failed loads retry with capped exponential backoff, and
 * releasePlayer is the one teardown path: it cancels the timer and pending retries, destroys the
 * ad and finishes.
 */
package com.bradaro.tv_romania_play.videoPlayer

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.databinding.FragmentVideoPlayerBinding
import com.bradaro.tv_romania_play.managers.DataManager.PreferenceHelper
import com.bradaro.tv_romania_play.models.MobileConfig.MonetizationConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapadoo.alerter.Alerter
import android.content.res.Configuration
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import kotlin.system.exitProcess

class VideoPlayer : AppCompatActivity(), AlexVideoPlayerListener, MaxAdListener {
    //DataBiding///////////////////////////////////////////////////////////////////////
    private lateinit var binding: FragmentVideoPlayerBinding

    // ViewModel, a class that is responsible for preparing and managing the data
    private var viewModel: VideoPlayerViewModel? = null

    /////////////////////////////////////////////////////////////////////////
    private lateinit var tvRoPlayer: TVROVideoPlayer
    private lateinit var playerView: PlayerView
    private lateinit var channelData: TVChannel

    //Player states
    private var isFullscreen = false
    /**
     * Exactly one of these three resize flags is true at a time; the aspect ratio button cycles
     * fit, zoom, fill and back to fit.
     */
    private var isScreenFit = true
    private var isScreenZoom = false
    private var isScreenFill = false

    //AppLovin Ads
    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * A double because it feeds pow and min directly; it counts consecutive load failures and goes
     * back to zero on a successful load.
     */
    private var retryAttempt = 0.0
    /**
     * Kept so releasePlayer can cancel a countdown that is still running.
     */
    private var videoPlayerTimer: CountDownTimer? = null
    /**
     * False while the interval runs, so an ad that finishes loading during that time is kept but
     * not shown.
     */
    private var canShowAd = true
    /**
     * Bound to the main looper so retries run on the UI thread and can all be dropped with one
     * removeCallbacksAndMessages call.
     */
    private val adRetryHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_video_player)
        binding.mainViewModel = VideoPlayerViewModel()
        playerView = binding.playerViewLive

        // The launching intent must carry a TVChannel under this key; the cast throws if the extra
        // is missing or of another type.
        channelData = intent?.getSerializableExtra("ChannelData") as TVChannel

        // initPlayer runs first, so tvRoPlayer exists before any ad callback can pause or resume
        // it.
        initPlayer()
        initMonetization()

        val decorView = window.decorView
        // Only hides the navigation bar here; onWindowFocusChanged later applies the full
        // immersive flag set.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun initMonetization() {
        // With monetization off, interstitialAd stays uninitialized and no timer starts, which is
        // why releasePlayer checks isInitialized.
        if (!MonetizationConfig.isActive) return
        interstitialAd = MaxInterstitialAd(MonetizationConfig.interstitials.videoPlayer, this)
        interstitialAd.setListener(this)
        // The first ad is not requested right away; it waits one full interval.
        startPlayerTimer()
    }

    private fun initPlayer() {
        setupVideoPlayerController()

        tvRoPlayer = TVROVideoPlayer(this, playerView)
        tvRoPlayer.mListener = this
    }

    private fun setupVideoPlayerController() {
        // The title is set again on every visibility change, and the dark top strip is shown only
        // while the controls are visible.
        playerView.setControllerVisibilityListener {
            binding.channelName.text = channelData.title

            if (it == View.VISIBLE) {
                binding.topPlayerBg.visibility = View.VISIBLE
            } else {
                binding.topPlayerBg.visibility = View.GONE
            }
        }
        binding.closeButton.setOnClickListener {
            releasePlayer()
        }

        val fullscreenIcon = findViewById<ImageView>(R.id.exo_fullscreen_icon)
        // Both branches set the same MATCH_PARENT size, so in practice only the requested
        // orientation and the flag change.
        fullscreenIcon.setOnClickListener {
            if (isFullscreen) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val playerViewParam = playerView.layoutParams as ConstraintLayout.LayoutParams
                playerViewParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                playerViewParam.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                playerView.layoutParams = playerViewParam
                isFullscreen = false
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                val playerViewParam = playerView.layoutParams as ConstraintLayout.LayoutParams
                playerViewParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                playerViewParam.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                playerView.layoutParams = playerViewParam
                isFullscreen = true
            }
        }
        val aspectRatioIcon = findViewById<ImageView>(R.id.exo_aspectRatio_icon)
        aspectRatioIcon.setOnClickListener {
            // Example: starting from fit, three taps go zoom, then fill, then fit again.
            if (isScreenFit) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                isScreenZoom = true
                isScreenFit = false
            } else if (isScreenZoom) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                isScreenZoom = false
                isScreenFill = true
            } else if (isScreenFill) {
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                isScreenFill = false
                isScreenFit = true
            }
        }

        //EPG
        val nowShow = findViewById<TextView>(R.id.nowShow)
        val nextShow = findViewById<TextView>(R.id.nextShow)

        val epgData = channelData.epg
        // "LIVE" is used when the channel has no EPG or no current show.
        val nowShowText = epgData?.now?.name ?: "LIVE"
        nowShow.text = nowShowText

        val nextShowData = epgData?.next
        // Without a next show, its text, label and icon are all hidden, so no empty row is left.
        if (nextShowData != null) {
            nextShow.text = nextShowData.name
        } else {
            nextShow.visibility = View.GONE
            findViewById<TextView>(R.id.nextShowLabel).visibility = View.GONE
            findViewById<ImageView>(R.id.nextShowIcon).visibility = View.GONE
        }
    }

    override fun showLoadingAnimation() {
        // The check skips setting a visibility the view already has.
        if (binding.playerAnimation.visibility != View.VISIBLE) {
            binding.playerAnimation.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingAnimation() {
        if (binding.playerAnimation.visibility == View.VISIBLE) {
            // INVISIBLE keeps the animation's layout space, so the views around it do not move.
            binding.playerAnimation.visibility = View.INVISIBLE
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The message is read two cause levels down and must match the string exactly.
        val exception = error.cause?.cause
        if (exception?.message == "Pin verification failed") {
            // In the callback the user is marked blocked in analytics, the task goes to the
            // background and the process exits with -1.
            PreferenceHelper.blockUser(this) {
                //App Analytics
                val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                firebaseAnalytics.setUserProperty("isBlocked", "true")
                this.moveTaskToBack(true)
                exitProcess(-1)
            }
        }

        // Every playback error shows this alert, and dismissing it closes the screen through
        // releasePlayer.
        Alerter.create(this)
            .setTitle("Ups")
            .setText("Ne pare r\u0103u, acest canal nu este disponibil pentru moment.\nV\u0103 rug\u0103m s\u0103 reveni\u021bi peste c\u00e2teva minute.")
            .setIcon(R.drawable.ic_action_error)
            .setBackgroundColorRes(R.color.blue)
            .setOnHideListener {
                releasePlayer()
            }
            .show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        releasePlayer()
    }

    private fun releasePlayer() {
        tvRoPlayer.releasePlayer()
        // Releases both the wrapper and whatever player is still attached to the view.
        playerView.player?.release()
        playerView.visibility = View.GONE
        videoPlayerTimer?.cancel()
        // No ad is retried or kept for a closed screen.
        adRetryHandler.removeCallbacksAndMessages(null)
        if (::interstitialAd.isInitialized) interstitialAd.destroy()

        finish()
        // Replaces the default closing animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun startPlayerTimer() {
        // Shown ads stay off for the whole interval; the timer ticks each second, but only
        // onFinish does anything.
        canShowAd = false
        videoPlayerTimer =
            object : CountDownTimer(MonetizationConfig.interVideoPlayerFreq, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    canShowAd = true
                    interstitialAd.loadAd()
                }
            }.start();
    }

    //Applovin listener//////////////////////////////////////////////////////////////////////////
    override fun onAdLoaded(maxAd: MaxAd) {
        if (canShowAd) {
            // Playback is paused before the ad is shown, so the stream does not keep playing
            // behind it.
            tvRoPlayer.pausePlayer()
            if (interstitialAd.isReady) {
                interstitialAd.showAd()
            }
        }
        // Reset retry attempt
        retryAttempt = 0.0
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        retryAttempt++
        val delayMillis =
            TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        adRetryHandler.postDelayed({ interstitialAd.loadAd() }, delayMillis)
        Log.e("AppLovin", error.toString())
    }

    override fun onAdDisplayed(maxAd: MaxAd) {}

    override fun onAdClicked(maxAd: MaxAd) {}

    override fun onAdHidden(maxAd: MaxAd) {
        // startPlayerTimer clears canShowAd before loadAd runs, so the ad preloaded here waits
        // until the interval ends.
        startPlayerTimer()
        interstitialAd.loadAd()
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, error: MaxError?) {
        System.out.println(error.toString())
        // No ad covered the player: playback goes on and the interval starts again, as after a
        // hidden ad.
        tvRoPlayer.resumePlayer()
        startPlayerTimer()
        interstitialAd.loadAd()
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    ///// LifeCycle /////
    override fun onResume() {
        super.onResume()
        // Channel data is loaded on every resume, so playback starts again after the pause in
        // onStop or onPause.
        tvRoPlayer.loadData(channelData)
        com.google.android.exoplayer2.util.Log.d("ExoPlayer", "onResume")
    }

    override fun onStop() {
        super.onStop()
        // From API 24 on, a paused activity can still be visible in multi-window mode, so playback
        // stops only in onStop; older versions stop in onPause below.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            playerView.onPause()
            tvRoPlayer.pausePlayer()
            com.google.android.exoplayer2.util.Log.d("TVROPlayer", "onStop")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // releasePlayer also calls finish, so teardown and the exit transition share one path.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            playerView.onPause()
            tvRoPlayer.pausePlayer()
            com.google.android.exoplayer2.util.Log.d("TVROPlayer", "onPause")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The sticky immersive flags are set again each time the window regains focus, because
            // the system can clear them while focus is away.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
    ///// LifeCycle /////

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, including the orientation switch from the fullscreen button,
        // returns the view to fit mode.
        resetAspectRatio()
    }

    private fun resetAspectRatio() {
        // The three flags are reset together with the mode so the next tap on the aspect ratio
        // button starts the cycle at zoom.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        isScreenFit = true
        isScreenFill = false
        isScreenZoom = false
    }
}
