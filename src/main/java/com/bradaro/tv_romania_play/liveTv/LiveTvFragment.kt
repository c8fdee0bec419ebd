/*
 * Shows the live TV channel list with category tabs, a search box, a scrolling message banner, and
 * AppLovin banner and interstitial ads. The fragment observes LiveData on LiveTvViewModel.
 * Channel, category and banner data rebuild the RecyclerView adapter and the tab styling, while
 * one-shot events (play, error, loading, analytics) are set back to null once handled. Choosing a
 * channel either shows a ready interstitial and keeps the channel in channelToPlay until the ad
 * closes or fails, or opens VideoPlayer directly. Ads are created on every resume, and the banner
 * is torn down on pause.
 */
package com.bradaro.tv_romania_play.liveTv

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView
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
import com.bradaro.tv_romania_play.databinding.FragmentLiveTvBinding
import com.bradaro.tv_romania_play.models.CategoryType
import com.bradaro.tv_romania_play.models.ChannelCategory
import com.bradaro.tv_romania_play.models.MobileConfig.MonetizationConfig.banners
import com.bradaro.tv_romania_play.models.MobileConfig.MonetizationConfig.interstitials
import com.bradaro.tv_romania_play.models.MobileConfig.MonetizationConfig.isActive
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.models.TVChannel.Util.verifyChannelStreams
import com.bradaro.tv_romania_play.utilities.SmartAlert.incompatibleChannel
import com.bradaro.tv_romania_play.utilities.SmartAlert.offlineChannel
import com.bradaro.tv_romania_play.utilities.SmartDialog
import com.bradaro.tv_romania_play.utilities.SmartMonetization.canShowAd
import com.bradaro.tv_romania_play.utilities.SmartMonetization.startTimer
import com.bradaro.tv_romania_play.videoPlayer.VideoPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * One set of ad callbacks serves both the banner and the interstitial; they are told apart by
 * comparing the ad unit id with banners.liveScreen.
 */
class LiveTvFragment : Fragment(), OnClickListener, MaxAdListener,
    MaxAdViewAdListener {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var binding: FragmentLiveTvBinding
    private lateinit var viewModel: LiveTvViewModel
    private lateinit var recyclerViewChannels: RecyclerView
    private lateinit var searchView: SearchView
    /**
     * Created in loadBanner on each resume and destroyed in pauseBanner; it stays null until
     * monetization first runs.
     */
    private var bannerView: MaxAdView? = null
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Holds the nine tab views in layout order. The categories observer pairs category i with view
     * i, so it needs no more than nine categories.
     */
    private lateinit var categoriesViews: List<TextView>
    /**
     * A copy of the categories with their tab views attached. It is null until the categories
     * observer first runs, and onClick ignores clicks until then.
     */
    private var categoriesList: MutableList<ChannelCategory>? = null
    /**
     * Set only when an interstitial is actually shown, then read by onAdHidden and
     * onAdDisplayFailed to start playback.
     */
    private var channelToPlay: TVChannel? = null
    /**
     * Counts consecutive interstitial load failures. It is kept as a Double for the pow call and
     * reset to 0 when an interstitial loads.
     */
    private var retryAttempt = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv, container, false)
        // ViewModelProvider(this) scopes the view model to this fragment, so its LiveData outlives
        // view recreation.
        viewModel = ViewModelProvider(this)[LiveTvViewModel::class.java]
        binding.mainViewModel = viewModel

        return binding.root
    }

    /**
     * Observers tied to viewLifecycleOwner deliver only once the view is started. Because of that,
     * setupUI fills categoriesViews before the categories observer reads it, even though loadData
     * is called first.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        recyclerViewChannels = binding.rvLiveTv

        searchView = binding.idSV
        searchView.setBackgroundResource(R.drawable.urve_edittext_bg)

        recyclerViewChannels.layoutManager = LinearLayoutManager(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip relayout.
        recyclerViewChannels.setHasFixedSize(true)

        inAppBiding()

        viewModel.loadData()

        setupUI()
    }

    /**
     * With monetization inactive no interstitial is created, and the play observer then opens the
     * player directly.
     */
    private fun initMonetization() {
        if (!isActive) return
        // Each resume replaces the interstitial. This fragment is the listener, so load results
        // reach onAdLoaded or onAdLoadFailed.
        interstitialAd = MaxInterstitialAd(interstitials.liveScreen, activity)
        interstitialAd?.setListener(this)
        interstitialAd?.loadAd()
        loadBanner()
    }

    private fun inAppBiding() {

        viewModel.isEpgLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.rvLiveTv.visibility = View.GONE
                binding.liveTvPlaceholder.visibility = View.VISIBLE
            } else {
                binding.liveTvPlaceholder.visibility = View.GONE
                binding.rvLiveTv.visibility = View.VISIBLE
            }
        }

        // Every emitted list replaces the adapter rather than updating it. A null list becomes an
        // empty adapter.
        viewModel.channelsList.observe(viewLifecycleOwner) {
            val data = it ?: ArrayList()
            recyclerViewChannels.adapter = TvChannelAdapter(
                activity,
                data,
                viewModel,
                ChannelFragmentType.LiveTV
            )
        }

        // The emitted value is an adapter position, so one row is redrawn without rebuilding the
        // adapter.
        viewModel.updateRecycleView.observe(viewLifecycleOwner) {
            recyclerViewChannels.adapter?.notifyItemChanged(it)
        }

        viewModel.bannerMessage.observe(viewLifecycleOwner) {
            if (it.available == true && !it.message.isNullOrEmpty()) {
                binding.bannerText.text = it.message
                binding.bannerText.visibility = View.VISIBLE

                // Selection is set on a later main-looper pass, after the text and visibility
                // changes have been applied.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.bannerText.isSelected = true
                }, 1)
            } else binding.bannerText.visibility = View.GONE
        }

        // The view model's current value is normally the same list this observer receives, so
        // entries are rewritten in place with the tab view at the same index. If nothing is
        // selected yet, the first category is marked and index 0 is posted. For example, with
        // [All, News] and no selection, All becomes selected and selectedCategory becomes 0, and
        // updateCategories then shows the All list. onClick reposts this list, which runs this
        // observer again.
        viewModel.categoriesList.observe(viewLifecycleOwner) {
            val currentList = viewModel.categoriesList.value
            it.forEachIndexed { index, channelCategory ->
                currentList?.set(
                    index, ChannelCategory(
                        channelCategory.title,
                        channelCategory.isSelected,
                        categoriesViews[index]
                    )
                )
            }
            if (currentList != null) {
                if (viewModel.selectedCategory.value == null) {
                    currentList[0].isSelected = true
                    // postValue is asynchronous, so the value can still read null here. The check
                    // only stops a second post when another one has already landed.
                    if (viewModel.selectedCategory.value == null) {
                        viewModel.selectedCategory.postValue(0)
                    }
                }
                categoriesList = currentList
                updateCategories(currentList)
            }
        }

        // A ready interstitial that canShowAd allows is shown instead of the player, and the
        // channel waits in channelToPlay. The event is cleared afterwards so a re-attached
        // observer does not replay the last channel.
        viewModel.showVideoPlayer.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val interAd = interstitialAd
            if (interAd != null) {
                if (interAd.isReady && canShowAd) {
                    interAd.showAd()
                    channelToPlay = it
                    startTimer()
                } else startVideoPlayer(it)
            } else startVideoPlayer(it)
            viewModel.showVideoPlayer.postValue(null)
        }

        // Shows the offline alert once and clears the event; a false value is left as it is.
        viewModel.showError.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            if (it == true) {
                offlineChannel(activity)
                viewModel.showError.postValue(null)
            }

        }

        // true keeps the loading dialog up; false hides it and clears the event.
        viewModel.showLoading.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            if (it == true) {
                SmartDialog.Loading.show(context)
            } else {
                SmartDialog.Loading.hide()
                viewModel.showLoading.postValue(null)
            }
        }

        // Each non-empty channel name logs one SELECT_CONTENT event with a channel_name parameter.
        // The event is cleared in both branches.
        viewModel.firebaseLog.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("channel_name", it)
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                viewModel.firebaseLog.postValue(null)
            } else {
                viewModel.firebaseLog.postValue(null)
            }
        }
    }

    /**
     * The result of verifyChannelStreams replaces channel.streams. Any exception it throws shows
     * the incompatible-channel alert instead. An empty list shows the offline alert, while a null
     * list is not equal to 0 and goes to the player.
     */
    private fun startVideoPlayer(channel: TVChannel) {
        try {
            channel.streams = verifyChannelStreams(channel)
        } catch (e: Exception) {
            incompatibleChannel(activity)
            return
        }
        if (channel.streams?.size == 0) {
            offlineChannel(activity)
            return
        } else {
            val intent = Intent(context, VideoPlayer::class.java)
            intent.putExtra("ChannelData", channel)
            context?.startActivity(intent)
            viewModel.showVideoPlayer.postValue(null)
        }
    }

    private fun setupUI() {
        setupCategories()
        setupSearchView()
    }

    private fun setupCategories() {
        // The tab views are fixed at these nine, and each sends its click to onClick.
        categoriesViews = arrayOf(
            binding.category1,
            binding.category2,
            binding.category3,
            binding.category4,
            binding.category5,
            binding.category6,
            binding.category7,
            binding.category8,
            binding.category9
        ).toMutableList()
        categoriesViews.forEach {
            it.setOnClickListener(this)
        }
    }

    private fun setupSearchView() {
        // Both callbacks first click the first tab so the tab selection moves there. The search
        // then runs over the full channel list from the view model, not over a tab's filtered
        // list.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            @SuppressLint("NotifyDataSetChanged")
            override fun onQueryTextSubmit(query: String?): Boolean {
                categoriesViews[0].performClick()
                // If channels are not loaded yet, the submit is consumed with no change.
                val channelsList = viewModel.channelsList.value ?: return true
                if (query != null) {
                    val filteredList =
                        filterSearchedData(channelsList, query.lowercase(Locale.ROOT))
                    updateRecyclerView(filteredList)
                    if (filteredList.isEmpty()) {
                        Toast.makeText(
                            context, "Nu au fost identificate canale TV conform filtrelor aplicate.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    searchView.clearFocus()
                }
                return true

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onQueryTextChange(newText: String?): Boolean {
                categoriesViews[0].performClick()
                if (newText != null) {
                    val filteredList =
                        filterSearchedData(
                            viewModel.channelsList.value ?: return true,
                            newText.lowercase(Locale.ROOT)
                        )
                    updateRecyclerView(filteredList)
                }
                return true

            }
        })
    }

    /**
     * Matching is a case-insensitive substring test using Locale.ROOT, so the device locale's case
     * rules do not change results. Matching titles are collected first, then every channel in the
     * view model list whose lowercased title is among them is taken, in that list's order. For
     * example, the query "news" against "News One", "News Two" and "Sport" keeps two channels. A
     * channel with a null title is never returned.
     */
    private fun filterSearchedData(
        channelsList: List<TVChannel>,
        query: String
    ): List<TVChannel> {
        val filteredList = ArrayList<TVChannel>()
        val titles = channelsList.map { it.title?.lowercase(Locale.ROOT) ?: "" }
        val filteredTitles = titles.filter { it.contains(query) }
        if (filteredTitles.isNotEmpty()) {
            viewModel.channelsList.value?.forEach {
                val title = it.title?.lowercase(Locale.ROOT)
                if (filteredTitles.contains(title)) filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * Builds a new adapter over a copy of the list, so later changes to the adapter's list do not
     * touch the caller's list.
     */
    private fun updateRecyclerView(channelsList: List<TVChannel>) {
        binding.rvLiveTv.adapter = TvChannelAdapter(
            activity, channelsList.toMutableList(), viewModel,
            ChannelFragmentType.LiveTV
        )
        recyclerViewChannels.adapter?.notifyDataSetChanged()
    }

    /**
     * The tab's index is found by matching the clicked view's id against the category views. For
     * example, clicking the third tab while tab 0 is selected marks index 2, clears index 0, posts
     * 2 and reposts the list. That redraws the tabs and filters the channels.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // Without categories loaded yet, as when a restored search fires first, a tab click does
        // nothing.
        val categoriesList = categoriesList ?: return

        val index = categoriesList.map { it.view?.id }.indexOf(v.id)
        categoriesList[index].isSelected = true

        // Clicking the tab that is already selected changes nothing and posts nothing.
        if (viewModel.selectedCategory.value == index) return
        if (viewModel.selectedCategory.value != null) {
            categoriesList[viewModel.selectedCategory.value ?: return].isSelected = false
        }
        viewModel.selectedCategory.postValue(index)
        viewModel.categoriesList.postValue(categoriesList)

    }

    /**
     * Sets each tab's title and background. For every selected category, the channel filter runs
     * 10 ms later on the main looper.
     */
    private fun updateCategories(categories: List<ChannelCategory>) {
        categories.forEach {
            val categoryView = it.view
            categoryView?.text = it.title
            if (it.isSelected == true) {
                categoryView?.setBackgroundResource(R.drawable.selected_category)
                Handler(Looper.getMainLooper()).postDelayed({
                    filterChsList(it)
                }, 10)
            } else categoryView?.setBackgroundResource(R.drawable.unselected_category)
        }
    }

    /**
     * The category whose title equals CategoryType.All.roName shows every channel. Other tabs show
     * channels whose category equals the tab title exactly, with case counted. Channels with a
     * null category are left out.
     */
    private fun filterChsList(category: ChannelCategory) {
        val channelsList = viewModel.channelsList.value ?: return
        if (category.title?.equals(CategoryType.All.roName) == true) {
            updateRecyclerView(channelsList)
            return
        }
        val categoryList = channelsList.filter { it.category?.equals(category.title) ?: false }
        updateRecyclerView(categoryList)
    }

    /**
     * The banner fills the width at the banner_height dimension. Its container stays hidden until
     * onAdLoaded reports the banner's ad unit.
     */
    private fun loadBanner() {
        bannerView = MaxAdView(banners.liveScreen, context)
        bannerView!!.setListener(this)
        val heightPx = resources.getDimensionPixelSize(R.dimen.banner_height)
        bannerView!!.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
        val bannerContainer = binding.bannerContainer
        bannerContainer.addView(bannerView)
        bannerView!!.loadAd()
    }

    /**
     * Destroys and detaches the banner, so the next resume builds a new one through
     * initMonetization.
     */
    private fun pauseBanner() {
        bannerView?.destroy()
        binding.bannerContainer.removeView(bannerView)
        binding.bannerContainer.visibility = View.GONE

    }

    /**
     * Any ad unit other than the banner is treated as the interstitial, and its success resets the
     * backoff count.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        if (maxAd.adUnitId == banners.liveScreen) binding.bannerContainer.visibility =
            View.VISIBLE
        else retryAttempt = 0.0
    }

    /**
     * Banner failures only hide the container and are not retried here. Failures 1, 3 and 6 wait
     * 2, 8 and 64 seconds, and every later failure also waits 64 seconds until a load succeeds.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        if (adUnitId == banners.liveScreen) binding.bannerContainer.visibility = View.GONE
        else {
            // Exponential backoff for reloading the interstitial, capped at 2^6 seconds
            retryAttempt++
            val delayMillis = TimeUnit.SECONDS.toMillis(
                2.0.pow(6.0.coerceAtMost(retryAttempt)).toLong()
            )
            Handler().postDelayed({ interstitialAd!!.loadAd() }, delayMillis)
        }
        Log.e("AppLovin", error.toString())
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        println(error.toString())
        // The ad was to be shown in place of starting playback, so the stored channel is played now.
        channelToPlay?.let { startVideoPlayer(it) }
        interstitialAd!!.loadAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    /**
     * Runs when the interstitial closes. It plays the stored channel, or shows the offline alert
     * if none is stored, then loads the next interstitial in both cases.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        val play = channelToPlay
        if (play != null) {
            startVideoPlayer(play)
            interstitialAd!!.loadAd()
        } else {
            offlineChannel(activity)
            interstitialAd!!.loadAd()
        }
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdExpanded(ad: MaxAd?) {}

    override fun onAdCollapsed(ad: MaxAd?) {}

    override fun onResume() {
        super.onResume()
        // Each resume creates a new interstitial and banner. onPause destroys the banner, removes it
        // and hides its container.
        initMonetization()
        // Clearing focus one second after resume keeps the search box from holding focus when the
        // screen returns.
        Handler().postDelayed({ searchView.clearFocus() }, 1000)

    }

    override fun onPause() {
        super.onPause()
        pauseBanner()
    }
}
