/*
 * Holds app-wide state in nested singleton objects: a slot for the remote config, the channel
 * list, a live map of favourite channels and three built-in demo channels. PreferenceHelper stores
 * small settings through SharedPreferences. Each setting lives in its own private file under its
 * own key, and every method takes an Activity only to open that file. Nothing here links the saved
 * favourite names to the live favourites map, so callers must move data between them.
 */
package com.bradaro.tv_romania_play.managers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bradaro.tv_romania_play.models.ChannelStream
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel

class DataManager {
    /**
     * Stays null until some caller assigns it, so every reader must handle a missing config.
     */
    object RemoteAppConfig {
        var config: MobileConfig?=null
    }

    object shared {
        /**
         * Starts empty. Because it is a var, the whole list can be replaced, not just edited.
         */
        var channelsList: MutableList<TVChannel> = mutableListOf();
        /**
         * Has no initial value, so its value is null until the first set or post. Observers are
         * told only when the map is set again, not when entries inside it change.
         */
        val favoritesChannelsDict = MutableLiveData<MutableMap<String,TVChannel>>()
        /**
         * Three fixed channels, each flagged isDemo, with one HLS stream and the same logo.
         */
        val demoChannels: MutableList<TVChannel> = mutableListOf(
            TVChannel(
                name = "Sample 1", logo = "https://i.postimg.cc/nVw2w62p/tv-channel-bg.png",  category = "General",
                streams = mutableListOf(ChannelStream("https://cph-p2p-msl.akamaized.net/hls/live/2000341/test/master.m3u8","HLS"))
                , isDemo = true
            ),
            TVChannel(
                name = "Sample 2", logo = "https://i.postimg.cc/nVw2w62p/tv-channel-bg.png",  category = "General",
                streams = mutableListOf(ChannelStream("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8","HLS"))
                , isDemo = true
            ),
            TVChannel(
                name = "Sample 3", logo = "https://i.postimg.cc/nVw2w62p/tv-channel-bg.png",  category = "General",
                streams = mutableListOf(ChannelStream("http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8","HLS"))
                , isDemo = true
            )
        )
    }
    /**
     * Each setting is kept in its own private preferences file.
     */
    object PreferenceHelper {
        /**
         * Each pair below is a preferences file name followed by the key used inside that file.
         */
        private val favChsPreference = "FavTVChannels"
        private val favChsKey = "FavoritesChannels"
        private val optionalUpdateCount = "OptUpdate"
        private val optionalUpdateCountKey = "OptionalUpdate"
        private val termsAndConditions = "termsAccept"
        private val termsAndConditionsKey = "termsAndConditionsAccept"
        private val blockedUser = "blockedUser"
        private val blockedUserKey = "userIsBlocked"
        /**
         * apply writes in the background, so the set may not be on disk yet when this returns,
         * though later reads in the same process already see it.
         */
        fun saveFavoritesChs(activity: Activity, favChs: Set<String>){
            val sharedPref = activity.getSharedPreferences(favChsPreference, Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.let {
                it.putStringSet(favChsKey,favChs)
            }
            editor?.apply()
        }

        /**
         * Returns null when no set has been saved yet, unlike the other getters, which fall back
         * to 0 or false.
         */
        fun getFavoritesChs(activity: Activity): Set<String>? {
            val sharedPref = activity.getSharedPreferences(favChsPreference, Context.MODE_PRIVATE)
            return sharedPref?.getStringSet(favChsKey,null)
        }

        fun saveOptionalUpdateC(activity: Activity, counts: Int){
            val sharedPref = activity.getSharedPreferences(optionalUpdateCount, Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.let {
                it.putInt(optionalUpdateCountKey,counts)
            }
            editor?.apply()
        }
        /**
         * Gives 0 when nothing was stored, so a first run reads the same as a stored zero count.
         */
        fun getOptionalUpdateC(activity: Activity): Int? {
            val sharedPref = activity.getSharedPreferences(optionalUpdateCount, Context.MODE_PRIVATE)
            return sharedPref?.getInt(optionalUpdateCountKey,0)
        }
        fun saveTermsAndConditionsValue(activity: Activity, accept: Boolean){
            val sharedPref = activity.getSharedPreferences(termsAndConditions, Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.let {
                it.putBoolean(termsAndConditionsKey,accept)
            }
            editor?.apply()
        }
        fun getTermsAndConditionsValue(activity: Activity): Boolean? {
            val sharedPref = activity.getSharedPreferences(termsAndConditions, Context.MODE_PRIVATE)
            return sharedPref?.getBoolean(termsAndConditionsKey,false)
        }
        /**
         * Only ever sets the flag to true; nothing here clears it.
         */
        fun blockUser(activity: Activity, callback: (Unit) -> Unit){
            val sharedPref = activity.getSharedPreferences(blockedUser, Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.let {
                it.putBoolean(blockedUserKey,true)
            }
            // commit writes synchronously, so the flag is stored before callback runs, unlike the
            // other savers, which use apply.
            editor?.commit()
            callback(Unit)
        }
        /**
         * Returns false until blockUser has run once.
         */
        fun getUserStatus(activity: Activity): Boolean? {
            val sharedPref = activity.getSharedPreferences(blockedUser, Context.MODE_PRIVATE)
            return sharedPref?.getBoolean(blockedUserKey,false)
        }

    }
}
