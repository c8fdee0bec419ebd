// Stand-in for Firebase App Check, which no registry serves: it only keeps the installed provider
// factory; nothing is attested.
package com.google.firebase.appcheck

class FirebaseAppCheck private constructor() {

    private var factory: AppCheckProviderFactory? = null

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        this.factory = factory
    }

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}
