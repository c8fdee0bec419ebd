package com.bradaro.tv_romania_play.adapters

import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.databinding.SettingsCellBinding
import com.bradaro.tv_romania_play.models.SettingOption

/**
 * One settings row; the binding shows the option and routes its tap.
 */
class SettingsViewHolder(private val binding: SettingsCellBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SettingOption) {
        binding.option = item
        // Binds now rather than on the next frame, so a recycled row never shows the old option.
        binding.executePendingBindings()
    }
}
