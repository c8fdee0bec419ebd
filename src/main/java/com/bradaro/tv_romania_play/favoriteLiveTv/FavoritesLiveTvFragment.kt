/*
 * Shows the user's favorite live TV channels in a searchable list and plays the one the user
 * picks. Each change to the shared favorites dictionary replaces the view model's list, and the
 * channel titles are saved to preferences. Tap, error, loading and analytics events arrive as
 * view-model LiveData values, and the fragment resets each one to null once handled. A tapped
 * channel either plays at once or waits in channelToPlay behind an interstitial until the ad is
 * hidden or fails to display. Ads are built again on every resume, and the banner is torn down on
 * every pause.
 */
package com.bradaro.tv_romania_play.favoriteLiveTv

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.adapters.ChannelFragmentType
import com.bradaro.tv_romania_play.adapters.TvChannelAdapter
import com.bradaro.tv_romania_play.databinding.FragmentFavoritesLiveTvBinding
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.utilities.SmartAlert
import com.bradaro.tv_romania_play.utilities.SmartDialog
import com.bradaro.tv_romania_play.utilities.SmartMonetization
import com.bradaro.tv_romania_play.videoPlayer.VideoPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

/**
 * Both the interstitial and the banner report to this one listener, so onAdLoaded and
 * onAdLoadFailed tell them apart by comparing the ad unit id with the banner's.
 */
class FavoritesLiveTvFragment: Fragment(), MaxAdListener, MaxAdViewAdListener {
    private var bannerView: MaxAdView? = null
    /**
     * Counts interstitial load failures in a row and is the exponent for the retry delay; any
     * successful non-banner load sets it back to zero.
     */
    private var retryAttempt = 0.0

    private lateinit var binding: FragmentFavoritesLiveTvBinding
    private lateinit var viewModel: FavoritesLiveTvViewModel

    private lateinit var adapter: TvChannelAdapter
    private lateinit var recyclerViewChannels: RecyclerView
    private lateinit var searchView: SearchView
    private lateinit var interstitialAd: MaxInterstitialAd
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Channel waiting behind a showing interstitial; onAdHidden or onAdDisplayFailed plays it.
     */
    private var channelToPlay: TVChannel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites_live_tv, container, false)
        viewModel = ViewModelProvider(this).get(FavoritesLiveTvViewModel::class.java)

        binding.mainViewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recyclerViewChannels = binding.rvFavoriteLiveTv
        searchView = binding.idSV
        searchView.setBackgroundResource(R.drawable.urve_edittext_bg)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        recyclerViewChannels.layoutManager = LinearLayoutManager(context)
        recyclerViewChannels.setHasFixedSize(true)

        // The adapter is seeded with whatever list value exists right after loadData, or with an
        // empty list while the value is still null.
        viewModel.loadData()
        inAppBiding()
        adapter = TvChannelAdapter(activity, viewModel.channelsList.value ?: mutableListOf(), viewModel, ChannelFragmentType.Favorites)
        recyclerViewChannels.adapter = adapter

        setupUI()
    }

    private fun inAppBiding() {
        // The no-favorites placeholder shows when the list is null or empty and hides otherwise.
        viewModel.channelsList.observe(viewLifecycleOwner) { fChs ->
            binding.linearLayoutNoFav.visibility = if (fChs?.isNotEmpty() == true) View.GONE else View.VISIBLE
        }

        // postValue delivers the new list on the main thread later, so channelsList.value may
        // still hold the old list right after this line.
        DataManager.shared.favoritesChannelsDict.observe(viewLifecycleOwner) { dict ->
            val favChs = dict.values.toMutableList()
            viewModel.channelsList.postValue(favChs)
            saveFavChs(favChs)
        }
    }

    // MARK: - Monetization
    private fun initMonetization() {
        // With monetization off, interstitialAd stays uninitialized, which is why the play
        // observer checks ::interstitialAd.isInitialized before using it.
        if (!MobileConfig.MonetizationConfig.isActive) return

        interstitialAd = MaxInterstitialAd(MobileConfig.MonetizationConfig.interstitials.favoriteScreen, activity)
        interstitialAd.setListener(this)
        interstitialAd.loadAd()
        loadBanner()
    }

    private fun setupUI() {
        setupSearchView()

        // The event is reset to null on both paths so an observer that attaches again does not
        // replay the same channel.
        viewModel.showVideoPlayer.observe(viewLifecycleOwner) { channel ->
            if(channel == null) { return@observe }
            // An ad is shown only when it exists, has loaded and SmartMonetization allows it; in
            // any other case the channel plays directly.
            if (::interstitialAd.isInitialized && interstitialAd.isReady && SmartMonetization.canShowAd) {
                interstitialAd.showAd()
                channelToPlay = channel
                SmartMonetization.startTimer()
            }else {
                startVideoPlayer(channel)
            }

            viewModel.showVideoPlayer.postValue(null)
        }

        viewModel.showError.observe(viewLifecycleOwner) { isOffline ->
            if(isOffline == null) { return@observe }

            // Only true raises the offline alert and clears the event; a false value stays as it
            // is.
            if(isOffline) {
                SmartAlert.offlineChannel(activity)
                viewModel.showError.postValue(null)
            }
        }

        viewModel.showLoading.observe(viewLifecycleOwner) {  showLoading ->
            if(showLoading == null) { return@observe }

            // Only the hide path resets the value, so a pending true still shows the loading
            // dialog if the observer attaches again.
            if(showLoading) {
                SmartDialog.Loading.show(context)
            }else {
                SmartDialog.Loading.hide()
                viewModel.showLoading.postValue(null)
            }
        }

        viewModel.firebaseLog.observe(viewLifecycleOwner) { channelName ->
            if(channelName == null) { return@observe }
            // An empty channel name is not logged but is still cleared, the same as a logged one.
            if (channelName.isNotEmpty()) {
                val bundle = Bundle().apply { putString("channel_name", channelName) }
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                viewModel.firebaseLog.postValue(null)
            } else {
                viewModel.firebaseLog.postValue(null)
            }
        }

    }

    private fun setupSearchView() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // With no list yet the submit counts as handled and nothing is filtered;
                // clearFocus then hides the keyboard after a search.
                val channelsList = viewModel.channelsList.value ?: return true
                query?.let {
                    val searched = filterSearchedData(channelsList, it.lowercase(Locale.ROOT))

                    updateRecyclerView(searched)
                    if (searched.isEmpty())
                        Toast.makeText(context, "Nu au fost identificate canale TV conform filtrelor aplicate.", Toast.LENGTH_LONG).show()

                    searchView.clearFocus()

                }
                return true
            }

            // Filters live on every keystroke, with no toast when nothing matches.
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    val channelsList = viewModel.channelsList.value ?: return true
                    val results = filterSearchedData(channelsList, it.lowercase(Locale.ROOT))
                    updateRecyclerView(results)
                }
                return true
            }
        })
    }

    private fun startVideoPlayer(channel: TVChannel) {
        try {
            // A throw from verifyChannelStreams means the channel cannot play here, and the user
            // sees the incompatible alert.
            channel.streams = TVChannel.Util.verifyChannelStreams(channel)
        }catch (e: Exception) {
            SmartAlert.incompatibleChannel(activity)
            return
        }

        // Only an empty list counts as offline; null streams pass this check and reach the player.
        if (channel.streams?.isEmpty() == true) {
            SmartAlert.offlineChannel(activity)
            return
        }

        val intent = Intent(context, VideoPlayer::class.java)
        intent.putExtra("ChannelData", channel)
        context?.startActivity(intent)
        viewModel.showVideoPlayer.postValue(null)
    }

    /**
     * Works in two passes: collect the lowercase titles that contain the query, then keep the
     * channels in the view model's current list whose lowercase title is among them. Example:
     * query "pro" over "Pro TV" and "Antena 1" gives matchedTitles ["pro tv"] and returns only Pro
     * TV. A null title maps to "" in the first pass but to null in the second, so channels without
     * a title never appear, not even for an empty query.
     */
    private fun filterSearchedData(channelsList: List<TVChannel>, query: String): List<TVChannel> {
        val lowerCasedQuery = query.lowercase(Locale.ROOT)
        val filteredList = mutableListOf<TVChannel>()

        val matchedTitles = channelsList
            .map { channel -> channel.title?.lowercase(Locale.ROOT) ?: "" }
            .filter { title -> title.contains(lowerCasedQuery) }

        if (matchedTitles.isNotEmpty())
            viewModel.channelsList.value?.forEach {
                if (matchedTitles.contains(it.title?.lowercase(Locale.ROOT))) {
                    filteredList.add(it)
                }
            }

        return filteredList
    }

    private fun updateRecyclerView(channelsList: List<TVChannel>) {
        // Each search installs a new adapter rather than changing the list inside the existing
        // one.
        binding.rvFavoriteLiveTv.adapter = TvChannelAdapter(activity, channelsList.toMutableList(), viewModel, ChannelFragmentType.Favorites)
        recyclerViewChannels.adapter?.notifyDataSetChanged()
    }
    private fun saveFavChs(list: List<TVChannel>) {
        // Null titles are saved as empty strings, and the set keeps one copy of any repeated
        // title; with no activity attached, nothing is saved.
        val favs = list.map { it.title ?: "" }.toSet()
        DataManager.PreferenceHelper.saveFavoritesChs(activity?: return, favs)
    }

    // MARK: - Banner
    private fun loadBanner() {
        // The banner fills the container's width, and its height comes from the banner_height
        // dimension.
        bannerView = MaxAdView(MobileConfig.MonetizationConfig.banners.favoriteScreen, context).apply {
            this.setListener(this@FavoritesLiveTvFragment)

            // Stretch to the width of the screen for banners to be fully functional
            val width = ViewGroup.LayoutParams.MATCH_PARENT

            // Banner height from resources.
            val heightPx = resources.getDimensionPixelSize(R.dimen.banner_height)
            layoutParams = FrameLayout.LayoutParams(width, heightPx)
        }

        binding.bannerContainer.addView(bannerView)

        // Load the ad.
        bannerView?.loadAd()
    }
    private fun pauseBanner() {
        // Destroyed and removed rather than paused, so loadBanner on the next resume adds a fresh
        // view.
        bannerView?.destroy()
        binding.bannerContainer.removeView(bannerView)
        binding.bannerContainer.visibility = View.GONE
    }

    /**
     * A non-banner load is the interstitial, so its failure counter is reset.
     */
    override fun onAdLoaded(ad: MaxAd) {
        if (ad.adUnitId == MobileConfig.MonetizationConfig.banners.favoriteScreen) {
            /** Banner ad is ready to be shown. */
            binding.bannerContainer.visibility = View.VISIBLE

        }else {
            retryAttempt = 0.0
        }
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
       if (adUnitId == MobileConfig.MonetizationConfig.banners.favoriteScreen) {
            /** Banner ad failed to load. */
           binding.bannerContainer.visibility = View.GONE
        } else {
           // Retry the interstitial with exponential backoff, capped at 2^6 seconds
           retryAttempt++
           val delayMillis = TimeUnit.SECONDS.toMillis(
               2.0.pow(min(6.0, retryAttempt)).toLong()
           )

           // The no-argument Handler posts to the looper of the thread running this callback.
           Handler().postDelayed({ interstitialAd.loadAd() }, delayMillis)
        }

        Log.e("AppLovin", error.toString())
    }

    /**
     * If the ad cannot be shown, playback goes ahead at once and another interstitial is
     * requested.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        println(error.toString())
        // Interstitial ad failed to display: play the stored channel and load the next one.
        channelToPlay?.let { startVideoPlayer(it) }
        interstitialAd.loadAd()
    }

    override fun onAdClicked(ad: MaxAd) { }

    override fun onAdExpanded(ad: MaxAd?) { }
    override fun onAdCollapsed(ad: MaxAd?) { }
    override fun onAdDisplayed(ad: MaxAd) { }
    /**
     * With no stored channel the user gets the offline alert; both paths preload the next
     * interstitial.
     */
    override fun onAdHidden(ad: MaxAd) {
        channelToPlay?.let {
            startVideoPlayer(it)
            interstitialAd.loadAd()
        } ?: run {
            SmartAlert.offlineChannel(activity)
            interstitialAd.loadAd()
        }
    }
    override fun onResume() {
        super.onResume()
        // A new interstitial and banner are created on every resume; onPause destroys and removes
        // the banner.
        initMonetization()
        // Delayed by 10 ms so the focus is cleared after the resume pass has finished.
        Handler().postDelayed({
            searchView.clearFocus() // Try to remove the keyboard/focus when entering the fragment
        }, 10)
    }
    override fun onPause() {
        super.onPause()
        pauseBanner()
    }
}
