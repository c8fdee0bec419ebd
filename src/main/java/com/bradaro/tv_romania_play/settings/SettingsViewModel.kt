/*
 * Holds the rows of the settings screen and turns a tapped row into an event for SettingsFragment.
 * init fills settingsOptionsList with seven rows in display order, which differs from the order of
 * the SettingsOptionsTypes enum. onOptionClicked matches the tapped row's title against each enum
 * roName: About, Privacy, DMCA and Terms post a URL to loadWebsite, while Support, Share and Rate
 * post a SettingAction to showAction. Because rows are told apart only by their displayed title, a
 * row whose title matches no roName does nothing when tapped.
 */
package com.bradaro.tv_romania_play.settings

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.adapters.SettingsListener
import com.bradaro.tv_romania_play.models.SettingOption

class SettingsViewModel : ViewModel(), SettingsListener {

    var settingsOptionsList = MutableLiveData<List<SettingOption>>()
    /**
     * Used as one-shot events: null means nothing is pending, and the fragment resets each field
     * to null after handling it.
     */
    val loadWebsite = MutableLiveData<String>()
    val showAction = MutableLiveData<SettingAction>()

    private val privacyPolicy = "https://apps.example/TVRomaniaPLAY/PrivacyPolicy.html"
    private val dmca = "https://apps.example/TVRomaniaPLAY/DMCA.html"
    private val termsAndConditions = "https://apps.example/TVRomaniaPLAY/TermsAndConditions.html"
    private val about = "https://apps.example/TVRomaniaPLAY/About.html"


    init {
        // Titles come from the enum roName so that they equal the strings onOptionClicked compares
        // against; the last three rows have empty descriptions.
        settingsOptionsList.value = mutableListOf(
            SettingOption(
                title = SettingsOptionsTypes.Support.roName,
                iconId = R.drawable.ic_action_contact,
                description = "Întrebări, sugestii",
            ),
            SettingOption(
                title = SettingsOptionsTypes.About.roName,
                iconId = R.drawable.ic_action_about,
                description = "Informații generale",
            ),
            SettingOption(
                title = SettingsOptionsTypes.Rate.roName,
                iconId = R.drawable.ic_action_review,
                description = "Acordă-ne un calificativ",
            ),
            SettingOption(
                title = SettingsOptionsTypes.Share.roName,
                iconId = R.drawable.ic_action_share,
                description = "Împărtășește cu cineva",
            ),
            SettingOption(
                title = SettingsOptionsTypes.Privacy.roName,
                iconId = R.drawable.ic_action_privacy,
                description = "",
            ),
            SettingOption(
                title = SettingsOptionsTypes.TermsConditions.roName,
                iconId = R.drawable.ic_action_terms,
                description = "",
            ),
            SettingOption(
                title = SettingsOptionsTypes.DMCA.roName,
                iconId = R.drawable.ic_action_dmca,
                description = "",
            ),
        )
        Log.i("SettingsViewModel" , "SettingsViewModel created!")
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("SettingsViewModel" , "SettingsViewModel destroyed!")
    }

    /**
     * postValue hands the value to the main thread later; if two clicks post to the same field
     * before it is delivered, only the later value reaches the observer.
     */
    override fun onOptionClicked(option: SettingOption) {
        when (option.title) {
            SettingsOptionsTypes.Support.roName -> showAction.postValue(SettingAction.Contact)
            SettingsOptionsTypes.About.roName -> loadWebsite.postValue(about)
            SettingsOptionsTypes.Share.roName -> showAction.postValue(SettingAction.Share)
            SettingsOptionsTypes.Privacy.roName -> loadWebsite.postValue(privacyPolicy)
            SettingsOptionsTypes.DMCA.roName -> loadWebsite.postValue(dmca)
            SettingsOptionsTypes.TermsConditions.roName -> loadWebsite.postValue(
                termsAndConditions
            )
            SettingsOptionsTypes.Rate.roName -> showAction.postValue(SettingAction.Rate)
        }
    }
}
