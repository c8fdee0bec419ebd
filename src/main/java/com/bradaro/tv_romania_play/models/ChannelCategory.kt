/*
 * Mutable selection state for one category entry, holding a reference to its TextView.
 */
package com.bradaro.tv_romania_play.models

import android.widget.TextView

class ChannelCategory (
    var title: String? = "",
    var isSelected: Boolean? = false,
    var view: TextView? = null
)
