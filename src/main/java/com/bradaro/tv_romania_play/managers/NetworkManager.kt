/*
 * Exposes one shared FirebaseDatabase instance bound to a fixed database URL, created the first
 * time Singletons is accessed.
 */
package com.bradaro.tv_romania_play.managers

import com.google.firebase.database.FirebaseDatabase

class NetworkManager {
    object Singletons{
        private val firebase_DB_URL = "https://app-database.example/"
        val firebaseDB: FirebaseDatabase = FirebaseDatabase.getInstance(firebase_DB_URL)
    }
}
