// Stand-in for Firebase Analytics, which no registry serves: nothing is sent; the one shared
// instance keeps the user properties and events it is given (userProperties, events), so tests
// can read them (and clear them).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    class LoggedEvent(val name: String, val params: Bundle?)

    val userProperties: MutableMap<String, String?> = LinkedHashMap()
    val events: MutableList<LoggedEvent> = ArrayList()

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun logEvent(name: String, params: Bundle?) {
        events.add(LoggedEvent(name, params))
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
