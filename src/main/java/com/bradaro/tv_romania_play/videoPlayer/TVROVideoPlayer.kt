/*
 * Plays a channel's list of stream sources through ExoPlayer, falling back from one source to the
 * next when playback fails. loadData builds the player, binds it to the view and hands the first
 * source to loadStream, which turns it into a DASH, HLS or progressive MediaSource through
 * getMediaSource. The class listens to its own player: buffering and ready states drive the
 * listener's loading animation, and onPlayerError retries the current source after a delay before
 * moving on. streamsSourceIndex and reloadingTries hold the state of that retry loop, and the
 * listener hears of an error only when no source is left or a pin check fails. loadData must run
 * before the pause, resume and release methods, since they use the lateinit player.
 */
package com.bradaro.tv_romania_play.videoPlayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bradaro.tv_romania_play.models.ChannelStream
import com.bradaro.tv_romania_play.models.TVChannel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.MimeTypes

/**
 * reloadingMaxTries counts attempts per source including the first load: with the default 3, a
 * source is prepared once and retried twice before the next is tried, and a value of 1 or less
 * gives no retries.
 */
class TVROVideoPlayer(
    private val myContext: Context,
    private val playerView: PlayerView,
    private val reloadingMaxTries: Int = 3     ) : Player.Listener {


    private lateinit var exoPlayer: ExoPlayer
    private lateinit var streamsSources: List<ChannelStream>

    /** The index of the channel stream source currently in use.  */
    private var streamsSourceIndex = 0

    /** How many stream sources are available for this channel.  */
    private var streamsSourceNumber = 0
    /**
     * Attempts left for the current source, set from reloadingMaxTries in init and again each time
     * the index moves on.
     */
    private var reloadingTries : Int
    /**
     * Sent only with DASH manifest requests; loadStream may replace it, and the new value then
     * stays for every later source.
     */
    private var userAgent = "Mozilla/5.0 (Linux; U; Android Unknown) AppleWebKit/537.36"
    /**
     * Cleared by releasePlayer, so nothing is reported after release.
     */
    var mListener: AlexVideoPlayerListener? = null

    init {
        reloadingTries = reloadingMaxTries
    }

    fun loadData(channel: TVChannel) {
        // Returns before the player is built, so exoPlayer stays uninitialized for such a channel.
        if (channel.streams == null) return
        streamsSources = channel.streams ?: return
        streamsSourceNumber = streamsSources.size
        val trackSelector = DefaultTrackSelector(myContext)       // init. trackSelector before ExoPlayer instance is initialized
        exoPlayer =         // Create a new ExoPlayer
            ExoPlayer.Builder(myContext)
                .setTrackSelector(trackSelector)
                .build()
        exoPlayer.addListener(this)
        playerView.player = exoPlayer
        exoPlayer.playWhenReady = true
        // An empty list makes the index lookup throw, which is caught here and reported as "No
        // streams available"; failures inside the player arrive later through onPlayerError
        // instead.
        try {
            loadStream(streamsSources[streamsSourceIndex])
        } catch (e: Exception) {
            if (mListener != null) mListener!!.onPlayerError(
                PlaybackException(
                    "No streams available",
                    Throwable(),
                    9999
                )
            )
        }
    }

    /** Load the stream.  */
    private fun loadStream(streamSource: ChannelStream) {

        // Change user agent in case url is maertser for the DASH stream
        if (streamSource.stream != null && streamSource.stream.contains("maertser")) {
            userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36"
        }

        val mediaSource = getMediaSource(streamSource)
        // A source the player can't build fails at once, with no retries, so the next one is tried.
        if (mediaSource == null) {
            reloadingTries = 1
            // onPlayerError may call loadStream again, so a run of unbuildable sources is walked
            // through recursively within this one call.
            onPlayerError(PlaybackException("Unsupported stream source", null, PlaybackException.ERROR_CODE_UNSPECIFIED))
            return
        }
        // With true, the new source starts from its default position.
        exoPlayer.setMediaSource(mediaSource, true)
        // Loading starts here; its failures reach onPlayerError later, not as exceptions from this
        // call.
        exoPlayer.prepare()
    }

    /** Get the appropriate MediaSource for the stream.  */
    private fun getMediaSource(streamSource: ChannelStream) : MediaSource?{
        // A missing type or URL gives null, which loadStream treats as an immediate failure of
        // this source.
        if(streamSource.type == null || streamSource.stream == null) return null
        val streamUrl = streamSource.stream
        // The license is read only by the DASH branch, as the Widevine license URI.
        var restrictionLicense    = streamSource.license
        if(restrictionLicense == null) restrictionLicense = ""

        // Each call builds a fresh factory and bandwidth meter, so a Referer header set for one
        // source never carries over to the next.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setTransferListener(
                DefaultBandwidthMeter.Builder(myContext)
                    .setResetOnNetworkTypeChange(false)
                    .build()
            )
        // The Referer goes on this factory only, which serves HLS and progressive requests and
        // DASH segments.
        if (streamSource.referer != null && streamSource.referer.isNotEmpty()) {
            val headers = mapOf("Referer" to streamSource.referer)
            dataSourceFactory.setDefaultRequestProperties(headers)
        }
        val mediaSource : MediaSource
        when {
            // type is compared with the enum names exactly, so a value such as "hls" in another
            // case falls to the else branch and returns null.
            streamSource.type == StreamType.DASH.name -> {
                val dashChunk = DefaultDashChunkSource.Factory(dataSourceFactory)
                // The DASH manifest is fetched through this second factory, so it carries
                // userAgent but no Referer.
                val dataSourceFactoryDash = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                mediaSource =
                    DashMediaSource
                        .Factory(dashChunk, dataSourceFactoryDash)
                        .createMediaSource(
                            MediaItem.Builder()
                                .setUri(streamUrl)
                                .setMimeType(MimeTypes.APPLICATION_MPD)
                                .setDrmConfiguration(
                                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                        .setLicenseUri(restrictionLicense)
                                        .build()
                                )
                                .build()
                        )
            }
            streamSource.type == StreamType.HLS.name -> {   // We are dealing with a m3u8 HLS stream file
                mediaSource = HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(streamUrl)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                    )
            }
            streamSource.type == StreamType.VIDEO.name -> {   // A plain video file, read as it is
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(streamUrl)
                            .setMimeType(MimeTypes.APPLICATION_MP4)
                            .build()
                    )
            }
            else -> return null
        }

        return mediaSource
    }

    /**
     * STATE_ENDED only logs, leaving the loading animation as the last state set it.
     */
    @Deprecated("Deprecated in Player.Listener")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                if (mListener != null) mListener!!.showLoadingAnimation()
                Log.d("ExoPlayer", "Is buffering.")
            }
            Player.STATE_READY     -> {
                if (mListener != null) mListener!!.hideLoadingAnimation()
                Log.d("ExoPlayer", "Is Ready.")
            }
            Player.STATE_ENDED     ->
                Log.d("ExoPlayer", "Is Ended.")
            else                   -> {}
        }
    }

    /**
     * The screen is kept on only while the player is actually playing, so pausing or stalling lets
     * the device sleep.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            Log.d("ExoPlayer", "Is playing....")
            playerView.keepScreenOn = true
        } else {
            Log.d("ExoPlayer", "Is NOT playing...")
            playerView.keepScreenOn = false
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The message two causes down is read, null if either cause is absent; only the exact text
        // "Pin verification failed" skips retries and fallback and goes straight to the listener.
        val playerError = error.cause?.cause?.message
        if(playerError == "Pin verification failed"){
            if(mListener != null) mListener!!.onPlayerError(error)
            return
        }
        if (streamsSourceNumber > 0) {               //there is at least 1 stream source
            // With reloadingMaxTries 3, the first error sees 3 > 1, schedules a retry and drops
            // the count to 2; the second retries again down to 1; the third moves on. With two
            // sources, the listener hears only of the sixth error.
            if (reloadingTries > 1) {
                // The retry runs on the main looper after 1500 ms and re-prepares the media source
                // already set on the player.
                Handler(Looper.getMainLooper()).postDelayed({       //Wait 1.5 seconds and reload stream
                    exoPlayer.prepare()                  // Try to buffer the current stream source again
                }, 1500)
                reloadingTries--
                Log.d(
                    "ExoPlayer",
                    "Retry buffering stream source $streamsSourceIndex of selected channel."
                )
            } else {
                Log.d(
                    "ExoPlayer",
                    "Max tries for stream source $streamsSourceIndex exceeded, try the next stream source if exists."
                )
                // The next source starts with a fresh count of reloadingMaxTries.
                reloadingTries = reloadingMaxTries
                // The index moves only forward; for example, with 2 sources index 1 loads the
                // second source, while index 2 fails the bound check and reports the error.
                streamsSourceIndex++
                if (streamsSourceIndex <= streamsSourceNumber - 1)
                {
                    //If there are still stream sources that were not so far examined
                    loadStream(streamsSources[streamsSourceIndex])
                } else {
                    // Exceeded the index of the available stream sources, show error message
                    Log.e("ExoPlayer", "Error: $error")
                    if(mListener != null) mListener!!.onPlayerError(error)
                }
            }
        } else {      //If there are no stream sources
            // Reached when the source list is empty or was never loaded, so there is nothing to
            // retry.
            Log.e("ExoPlayer", "Error: $error")
            if(mListener != null) mListener!!.onPlayerError(error)
        }
    }

    fun releasePlayer(){
        exoPlayer.stop()
        // After release the player cannot be reused; only another loadData call builds a new one.
        exoPlayer.release()
        mListener = null
    }

    fun pausePlayer(){
        exoPlayer.pause()
        exoPlayer.playWhenReady = false
    }

    /**
     * Needs a player built by loadData and not yet released.
     */
    fun resumePlayer(){
        exoPlayer.play()
        exoPlayer.playWhenReady = true
    }

}
