/*
 * Holds no state; it only logs under the WebViewModel tag when created and when cleared, tracing
 * its lifecycle.
 */
package com.bradaro.tv_romania_play.webview

import android.util.Log
import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel() {

    init {
        Log.i("WebViewModel", "WebViewModel created!")
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("WebViewModel", "WebViewModel destroyed!")
    }
}
