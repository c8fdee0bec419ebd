// Stand-in for the Firebase core SDK, which no registry serves: initializeApp only hands back one
// shared app object; nothing is configured.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {

    companion object {
        private val instance = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = instance
    }
}
