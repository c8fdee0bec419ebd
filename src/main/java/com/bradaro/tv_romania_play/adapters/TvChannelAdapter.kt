/*
 * Lists TV channels and keeps DataManager's shared favorites map, keyed by title, in step with
 * favorite toggles. Adding or removing a favorite updates the channel, posts the map to its
 * LiveData, saves the favorite titles through the activity, and notifies the row. The fragment
 * type decides whether unfavoriting clears the flag or removes the row.
 */
package com.bradaro.tv_romania_play.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.databinding.TvChannelCellBinding
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.models.TVChannel

class TvChannelAdapter(private val activity: Activity?,
    private val channelsList: MutableList<TVChannel>,
                       private val channelListener: ChannelListener,
                       private val fragmentType: ChannelFragmentType
) :RecyclerView.Adapter<TvChannelViewHolder>(), ChannelListener {


    private lateinit var binding : TvChannelCellBinding

    private var myHolder : TvChannelViewHolder? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvChannelViewHolder {
        binding = TvChannelCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.listener = channelListener
        binding.callback = this
        return TvChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TvChannelViewHolder, position: Int) {
        val item = channelsList[position]
        holder.bind(item)
        myHolder = holder
    }

    override fun getItemCount(): Int {

        return channelsList.size
    }

    override fun onFavouriteRemove(channel: TVChannel) {
        val favDict = DataManager.shared.favoritesChannelsDict.value
        val index = channelsList.indexOf(channel)
        // In LiveTV the row stays and only its flag clears. In Favorites the row leaves the list.
        if (fragmentType == ChannelFragmentType.LiveTV) {
            channelsList[index].favorite = false
        }
        else {
            channelsList.removeAt(index)
        }

        favDict?.remove(channel.title)
        DataManager.shared.favoritesChannelsDict.postValue(favDict)
        favDict?.values?.toMutableList()?.let { saveFavChs(it) }
        if (fragmentType == ChannelFragmentType.LiveTV) {
            notifyItemChanged(index)
        } else {
            notifyItemRemoved(index)
        }
    }

    override fun onFavouriteAdd(channel: TVChannel) {


        // In ghost mode adding changes nothing at all.
        if (DataManager.RemoteAppConfig.config?.ghostMode == true) {
            return
        }

        val index = channelsList.indexOf(channel)
        channel.favorite = true

        val favDict =
            if (DataManager.shared.favoritesChannelsDict.value.isNullOrEmpty()) {
                mutableMapOf<String, TVChannel>()
            } else {
                DataManager.shared.favoritesChannelsDict.value
            }

        // An untitled channel is still flagged as a favorite, but it is not stored, saved or
        // redrawn.
        val title = channel.title ?: return
        favDict?.put(title, channel)

        notifyItemChanged(index)
        DataManager.shared.favoritesChannelsDict.postValue(favDict)

        favDict?.values?.toMutableList()?.let { saveFavChs(it) }


    }


    override fun onChannelClicked(channel: TVChannel) {
        TODO("Not yet implemented")
    }

    private fun saveFavChs(chs: List<TVChannel>) {

        val setCs = chs.map {
            // Null titles become empty strings, and toSet merges duplicates.
            it.title ?: ""
        }.toSet()

        activity?.let { DataManager.PreferenceHelper.saveFavoritesChs(it, setCs) }

    }

}
