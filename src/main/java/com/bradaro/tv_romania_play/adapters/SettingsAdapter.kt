/*
 * RecyclerView adapter for SettingOption rows. Each inflated cell binding receives the outer
 * listener and this adapter as its callback, and each holder binds the item at its position.
 */
package com.bradaro.tv_romania_play.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradaro.tv_romania_play.databinding.SettingsCellBinding
import com.bradaro.tv_romania_play.models.SettingOption

class SettingsAdapter(private val settingsList: List<SettingOption>,
                      private val settingsListener: SettingsListener
) :RecyclerView.Adapter<SettingsViewHolder>(), SettingsListener {


    /**
     * Holds only the most recently inflated binding. Each row keeps its own binding through its
     * holder.
     */
    private lateinit var binding : SettingsCellBinding

    private var myHolder : SettingsViewHolder? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        binding = SettingsCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.listener = settingsListener
        binding.callback = this
        return SettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = settingsList[position]
        holder.bind(item)
        // Ends up as whichever holder was bound last.
        myHolder = holder
    }

    override fun getItemCount(): Int {

        return settingsList.size
    }

    override fun onOptionClicked(option: SettingOption) {
        TODO("Not yet implemented")
    }


}
