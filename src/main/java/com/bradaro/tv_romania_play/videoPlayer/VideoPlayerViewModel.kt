/*
 * A ViewModel with no state that only logs when it is created and when it is cleared.
 */
package com.bradaro.tv_romania_play.videoPlayer

import android.util.Log
import androidx.lifecycle.ViewModel

class VideoPlayerViewModel() : ViewModel(){
    init {
        Log.i("VideoPlayerViewModel", "VideoPlayerViewModel created!")
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("VideoPlayerViewModel", "VideoPlayerViewModel destroyed!")
    }

}
