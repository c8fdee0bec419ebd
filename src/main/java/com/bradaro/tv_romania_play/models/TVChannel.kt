package com.bradaro.tv_romania_play.models

import android.os.Build
import com.bradaro.tv_romania_play.managers.NetworkManager
import com.bradaro.tv_romania_play.videoPlayer.StreamType
import java.io.Serializable

/**
 * Every field has a default, so the database mapping gets a no-arg constructor. The title is the
 * channel's key in the database; channels built in code by name alone take their name as title.
 */
class TVChannel(
    var name: String? = "",
    var logo: String? = "",
    var category: String? = "",
    var streams: MutableList<ChannelStream>? = null,
    var available: Boolean? = false,
    var isDemo: Boolean? = false,
    var title: String? = name,
    var favorite: Boolean? = false,
    var epg: EpgChannel? = null
) : Serializable {

    object Util {
        /** The node that holds the Orange streams, keyed by orangeCh_id. */
        private const val orangeChannels = "OrangeChannels"

        /**
         * Reads the channel again from ChannelsList/<category enum name>/<title> and refreshes its
         * streams in place. The callback gets the same channel, or null when the node is missing
         * or the read fails.
         */
        fun getChannelData(channel: TVChannel, callback: (TVChannel?) -> Unit) {
            val category = CategoryType.fromValue(channel.category ?: "").name
            NetworkManager.Singletons.firebaseDB
                .getReference("ChannelsList/$category/${channel.title}")
                .get().addOnSuccessListener { snapshot ->
                    val data = snapshot.getValue(TVChannel::class.java)
                    if (data == null) {
                        callback(null)
                        return@addOnSuccessListener
                    }
                    channel.streams = data.streams
                    callback(channel)
                }.addOnFailureListener { callback(null) }
        }

        /**
         * Resolves an Orange stream to the DASH url and Widevine licence stored for its
         * orangeCh_id; null when nothing is stored or the read fails.
         */
        fun getOrangeStream(stream: ChannelStream, callback: (ChannelStream?) -> Unit) {
            NetworkManager.Singletons.firebaseDB
                .getReference("$orangeChannels/${stream.orangeCh_id}")
                .get().addOnSuccessListener { snapshot ->
                    val orange = snapshot.getValue(OrangeChannel::class.java)
                    if (orange == null) {
                        callback(null)
                        return@addOnSuccessListener
                    }
                    callback(ChannelStream(orange.url, StreamType.DASH.name, stream.referer, orange.drm))
                }.addOnFailureListener { callback(null) }
        }

        /**
         * Null when the channel has no streams. Throws when a stream can't be played here: an
         * Orange stream is only resolved from Android 8 on. Otherwise the streams the player can
         * build, so an empty list means the channel is offline.
         */
        fun verifyChannelStreams(channel: TVChannel): MutableList<ChannelStream>? {
            val streams = channel.streams ?: return null
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && streams.any { !it.orangeCh_id.isNullOrEmpty() }) {
                throw UnsupportedOperationException("Orange streams need Android 8 or newer.")
            }
            return streams.filter { stream ->
                !stream.stream.isNullOrEmpty() && StreamType.values().any { it.name == stream.type }
            }.toMutableList()
        }
    }
}
