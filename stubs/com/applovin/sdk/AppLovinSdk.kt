// Stand-in for the AppLovin SDK, which no registry serves: one shared instance; initializeSdk
// reports completion on the main looper, with no network behind it.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {

    fun interface SdkInitializationListener {
        fun onSdkInitialized()
    }

    private var mediationProvider: String? = null

    fun setMediationProvider(mediationProvider: String) {
        this.mediationProvider = mediationProvider
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        Handler(Looper.getMainLooper()).post { listener.onSdkInitialized() }
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
