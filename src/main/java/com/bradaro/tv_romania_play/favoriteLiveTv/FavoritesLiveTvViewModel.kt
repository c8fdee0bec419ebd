/*
 * Backs the favourites live-TV screen. loadData copies the favourite channels held by DataManager
 * into channelsList, and onChannelClicked resolves a tapped channel's streams before asking the
 * view to open the player. Results reach the UI only through the LiveData fields. Outside ghost
 * mode, showLoading is raised before the lookup and lowered on every outcome.
 */
package com.bradaro.tv_romania_play.favoriteLiveTv

import android.os.Build
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bradaro.tv_romania_play.adapters.ChannelListener
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.TVChannel

class FavoritesLiveTvViewModel : ViewModel(), ChannelListener {

    val channelsList: MutableLiveData<MutableList<TVChannel>> = MutableLiveData()
    val showVideoPlayer: MutableLiveData<TVChannel> = MutableLiveData()
    val showError: MutableLiveData<Boolean> = MutableLiveData()
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
    val firebaseLog: MutableLiveData<String> = MutableLiveData()

    init {
        Log.i("FavoritesLiveTvViewModel", "FavoritesLiveTvViewModel created!")
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("FavoritesLiveTvViewModel", "FavoritesLiveTvViewModel destroyed!")
    }

    fun loadData() {
        // Reads the values of the shared favourites map. If that map's LiveData holds null,
        // channelsList is set to null rather than to an empty list.
        val favList = DataManager.shared.favoritesChannelsDict.value?.values?.toMutableList()
        // Assigns through value rather than postValue, so loadData has to run on the main thread.
        channelsList.value = favList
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
        // In ghost mode the player opens at once, with no loading indicator, no log event and no
        // stream lookup.
        if (DataManager.RemoteAppConfig.config?.ghostMode == true) {
            this.showVideoPlayer.postValue(channel)
            return
        }

        this.showLoading.postValue(true)
        this.firebaseLog.postValue(channel.title)

        // Every LiveData update in the callbacks uses postValue, which may be called from any
        // thread and is delivered on the main thread.
        TVChannel.Util.getChannelData(channel) {
            it?.streams.let { streams ->
                if (streams.isNullOrEmpty()) {
                    this.showLoading.postValue(false)
                    this.showError.postValue(true)
                } else {
                    if (!streams[0].orangeCh_id.isNullOrEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Runs only when the first stream has an orangeCh_id and the device is on
                        // API 26 or newer. The resolved stream replaces the channel's first entry.
                        // A null result removes that entry.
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
