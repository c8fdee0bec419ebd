package com.bradaro.tv_romania_play.adapters

import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.databinding.TvChannelCellBinding
import com.bradaro.tv_romania_play.models.TVChannel

/**
 * One channel row; the binding shows the channel and routes its taps.
 */
class TvChannelViewHolder(private val binding: TvChannelCellBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TVChannel) {
        binding.channel = item
        // Binds now rather than on the next frame, so a recycled row never shows the old channel.
        binding.executePendingBindings()
    }
}
