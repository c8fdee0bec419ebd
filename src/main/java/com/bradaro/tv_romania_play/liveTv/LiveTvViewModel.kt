/*
 * Drives the live-TV screen. On creation it seeds a fixed category list, takes the shared channel
 * list from DataManager, subscribes to a banner message in the Firebase database and requests the
 * current EPG. EPG entries are matched onto channels by title and republished through
 * channelsList. loadData refreshes each channel's favorite flag from DataManager's favourites map.
 * A channel tap goes through the same ghost-mode check and stream lookup as the favourites screen,
 * and the outcome is reported through showLoading, showError and showVideoPlayer.
 */
package com.bradaro.tv_romania_play.liveTv

import android.content.ContentValues
import android.os.Build
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bradaro.tv_romania_play.adapters.ChannelListener
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.managers.NetworkManager
import com.bradaro.tv_romania_play.models.BannerMessage
import com.bradaro.tv_romania_play.models.ChannelCategory
import com.bradaro.tv_romania_play.models.Epg
import com.bradaro.tv_romania_play.models.TVChannel
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.isSuccessful
import com.github.kittinunf.fuel.core.response
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Reader

class LiveTvViewModel : ViewModel(), ChannelListener {

    var channelsList: MutableLiveData<MutableList<TVChannel>> = MutableLiveData()
    var categoriesList: MutableLiveData<MutableList<ChannelCategory>> = MutableLiveData()
    var selectedCategory: MutableLiveData<Int> = MutableLiveData()
    val updateRecycleView: MutableLiveData<Int> = MutableLiveData()
    val showVideoPlayer: MutableLiveData<TVChannel> = MutableLiveData()
    val showError: MutableLiveData<Boolean> = MutableLiveData()
    val bannerMessage: MutableLiveData<BannerMessage> = MutableLiveData()
    val isEpgLoading: MutableLiveData<Boolean> = MutableLiveData()
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val firebaseLog: MutableLiveData<String> = MutableLiveData()

    init {
        this.categoriesList.value = mutableListOf(
            ChannelCategory("Toate", false),
            ChannelCategory("Generale", false),
            ChannelCategory("Știri", false),
            ChannelCategory("Sport", false),
            ChannelCategory("Filme", false),
            ChannelCategory("Documentare & Știință", false),
            ChannelCategory("Muzică", false),
            ChannelCategory("Religioase", false),
            ChannelCategory("Desene animate", false))
        // The channels are read once here. loadData and updateChsEpg later edit the TVChannel
        // objects in this list in place and post the list again.
        this.channelsList.value = DataManager.shared.channelsList

        // Both requests start from init, so each runs once per ViewModel instance. The EPG call
        // uses whatever epg URL the remote config holds at that moment.
        this.getBannerMessage()
        this.getEpg()

        Log.i("FavoritesLiveTvViewModl", "FavoritesLiveTvViewModel created!")
    }

    fun loadData() {
        val favList = DataManager.shared.favoritesChannelsDict.value?.values?.toMutableList()

        // Does nothing if no channel list is held yet.
        val channels = this.channelsList.value ?: return
        channels.forEach { ch ->
            if (favList != null)
                // Favourite status is decided by contains, which compares with TVChannel equality
                // against the favourites map's values. If there is no favourites map, every
                // channel is marked non-favourite.
                ch.favorite = favList.contains(ch)
            else
                ch.favorite = false
        }

        // Posts the same list object again so observers redraw after the in-place flag changes.
        this.channelsList.postValue(channels)
    }

    /**
     * EPG
     */
    private fun getEpg() {
        this.isEpgLoading.postValue(true)
        // Sets the base path on the process-wide FuelManager instance. Any other relative Fuel
        // request made afterwards resolves against this EPG address too.
        FuelManager.instance.basePath = DataManager.RemoteAppConfig.config?.epg

        val gson = Gson()
        Fuel.get("/now")
                .header("Referer", "BXA_EPG")
                .response(object : ResponseDeserializable<Epg> {
                    override fun deserialize(reader: Reader): Epg? {
                        return gson.fromJson(reader, object : TypeToken<Epg>() {}.type)
                    }
                }) { _, response, result ->

                    println("REQ")

                    // isEpgLoading is cleared on both branches. A failed response, or a successful
                    // one that did not deserialise into an Epg, leaves the channels' EPG data
                    // unchanged.
                    if (response.isSuccessful) {
                        val (epgData, _) = result
                        if (epgData != null) {
                            updateChsEpg(epgData)
                        }
                        this.isEpgLoading.postValue(false)
                    } else {
                        this.isEpgLoading.postValue(false)
                        Log.e("Error", "Error in downloading EPG data.")
                    }
                }
    }

    private fun updateChsEpg(epgData: Epg) {
        val localChList = this.channelsList.value ?: return

        // Holds the EPG entry names in response order, so a name's position indexes back into
        // epgData.EPG. If EPG is null, nothing is updated or posted.
        val remoteEpgCh = epgData.EPG?.map { it.name }?.toMutableList()
        if (remoteEpgCh != null) {
            localChList.forEach { localCh ->
                val chToUpdateIndex = remoteEpgCh.indexOf(localCh.title)
                if (chToUpdateIndex == -1) {
                    return@forEach
                }
                localCh.epg = epgData.EPG?.get(chToUpdateIndex)
            }

            this.channelsList.postValue(localChList)
        }
    }

    /**
     * Ghost Mode
     */
    fun isGhostMode(): Boolean? {
        // Returns null when no remote config is loaded, so callers have to handle null separately
        // from false.
        return DataManager.RemoteAppConfig.config?.ghostMode
    }

    /**
     * Banner
     */
    private fun getBannerMessage() {
        val database = NetworkManager.Singletons.firebaseDB
        val myRef: DatabaseReference = database.getReference("BannerMessage")
        // addValueEventListener keeps listening, so each later change to the BannerMessage node is
        // posted to bannerMessage again.
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A snapshot that is absent or cannot be converted to a BannerMessage gives null
                // and is ignored, so observers keep the last banner.
                val bannerMessageData = dataSnapshot.getValue(BannerMessage::class.java) ?: return
                bannerMessage.postValue(bannerMessageData)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e(ContentValues.TAG, "loadPost:onCancelled", databaseError.toException())
            }
        })
    }


    override fun onCleared() {
        super.onCleared()
        Log.i("FavoritesLiveTvViewModl", "FavoritesLiveTvViewModel destroyed!")
    }

    /**
     * ChannelListener
     */
    override fun onFavouriteAdd(channel: TVChannel) {
        // nothing to do here
    }

    override fun onFavouriteRemove(channel: TVChannel) {
        // nothing to do here
    }

    override fun onChannelClicked(channel: TVChannel) {
        // In ghost mode the stream lookup is skipped entirely and the channel goes straight to the
        // player.
        if (DataManager.RemoteAppConfig.config?.ghostMode == true) {
            this.showVideoPlayer.postValue(channel)
            return
        }

        this.showLoading.postValue(true)
        this.firebaseLog.postValue(channel.title)

        TVChannel.Util.getChannelData(channel) {
            // A missing or empty stream list from the lookup ends with the loading indicator
            // hidden and showError set to true.
            it?.streams.let { streams ->
                if (streams.isNullOrEmpty()) {
                    this.showLoading.postValue(false)
                    this.showError.postValue(true)
                } else {
                    if (!streams[0].orangeCh_id.isNullOrEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and up, a first stream with an orangeCh_id is resolved first.
                        // The result overwrites the clicked channel's first stream, a null result
                        // removes that stream, and the player opens in both cases.
                        TVChannel.Util.getOrangeStream(streams[0]) {
                            this.showLoading.postValue(false)
                            if (it != null) {
                                channel.streams?.set(0, it)
                            } else {
                                channel.streams?.removeAt(0)
                            }
                            this.showVideoPlayer.postValue(channel)
                        }
                    } else {
                        this.showLoading.postValue(false)
                        this.showVideoPlayer.postValue(channel)
                    }
                }
            }
        }
    }
}
