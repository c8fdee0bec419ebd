/*
 * Loads splash-time data from Firebase Realtime Database into DataManager and reports each outcome
 * to the caller through a Boolean callback. getChannelsList reads the ChannelsList node, whose
 * children are categories holding channel entries, and stores the available channels in
 * DataManager.shared.channelsList. getAppConfig reads an encrypted string from EncRemoteAppConfig,
 * passes it through decData and stores the parsed MobileConfig in
 * DataManager.RemoteAppConfig.config. The LiveData fields hold an Activity, a Unit signal and the
 * next SplashActivities screen for observers.
 */
package com.bradaro.tv_romania_play.splashScreen

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.managers.NetworkManager
import com.bradaro.tv_romania_play.models.CategoryType
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.utilities.EncProcess
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SplashViewModel : ViewModel() {
    val activity = MutableLiveData<Activity?>()
    val getFirebaseData = MutableLiveData<Unit>()
    val changeScreen = MutableLiveData<SplashActivities>()

    fun getChannelsList(callback: (Boolean) -> Unit) {
        val database = NetworkManager.Singletons.firebaseDB
        val myRef: DatabaseReference = database.getReference("ChannelsList")
        myRef.get().addOnSuccessListener { snapshot ->
            val channelArray = mutableListOf<TVChannel>()
            val value = snapshot.value
            // A missing ChannelsList node reports false, while a node whose channels are all
            // filtered out still reports true with an empty list.
            if (value == null) {
                callback(false)
                return@addOnSuccessListener
            }
            snapshot.children.forEach { channelCategoryDataSnapshot ->
                channelCategoryDataSnapshot.children.forEach {
                    val channel: TVChannel = it.getValue(TVChannel::class.java) ?: return@addOnSuccessListener
                    // The database key of each entry becomes the channel title, replacing any
                    // stored title.
                    channel.title = it.key
                    // A category the app has no tab for is skipped.
                    channel.category = CategoryType.values().find { c -> c.name == channelCategoryDataSnapshot.key }?.roName ?: return@forEach
                    // Entries whose available flag is false or absent are left out.
                    if (channel.available == true) {
                        channelArray.add(channel)
                    }
                }
            }
            // The stored list is replaced as a whole rather than merged.
            DataManager.shared.channelsList = channelArray
            callback(true)
        }.addOnFailureListener { exception ->
            Log.e("Firebase", "Failed to read value.", exception)
            callback(false)
        }
    }

    fun getAppConfig(callback: (Boolean) -> Unit) {
        val database = NetworkManager.Singletons.firebaseDB
        val myRef: DatabaseReference = database.getReference("EncRemoteAppConfig")
        myRef.get().addOnSuccessListener { snapshot ->
            snapshot.getValue(String::class.java)?.let {
                DataManager.RemoteAppConfig.config = decData(it)
                callback(true)
            } ?: callback(false)
        }.addOnFailureListener { exception ->
            Log.e("Firebase", "Failed to read value.", exception)
            callback(false)
        }
    }

    // Decrypts the AES-encrypted remote configuration and parses it; null on any failure
    private fun decData(encData: String): MobileConfig? = try {
        val enc = EncProcess()
        val key = SecretKeySpec("KEY_PLACEHOLDER_".toByteArray(), "AES/CBC/PKCS5Padding")
        val iv = IvParameterSpec("015B55LKA93E4Q99".toByteArray())
        // The cipher output is expected to be JSON text that Gson maps onto MobileConfig.
        val decData = enc.decrypt("AES/CBC/PKCS5Padding", encData, key, iv)
        Gson().fromJson<MobileConfig>(decData, MobileConfig::class.java)
    } catch (e: Exception) {
        null
    }
}
