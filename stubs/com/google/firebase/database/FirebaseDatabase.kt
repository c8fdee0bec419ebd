// Stand-in for the Firebase Realtime Database SDK, which no registry serves: the database is a JSON
// tree read from the local file named by the system property "firebase.database.file" (default
// "stubs/sample-data/database.json", relative to the working directory), read afresh on every
// get()/addValueEventListener, so each run and test can give it its own tree. The URL is only kept.
package com.google.firebase.database

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

class FirebaseDatabase private constructor(private val url: String) {

    fun getReference(path: String): DatabaseReference = DatabaseReference(path)

    companion object {
        const val FILE_PROPERTY = "firebase.database.file"
        const val DEFAULT_FILE = "stubs/sample-data/database.json"

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = FirebaseDatabase(url)

        /** The whole tree; throws when the file can't be read or parsed. */
        internal fun readTree(): JsonElement =
            File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE)).reader(Charsets.UTF_8).use {
                JsonParser.parseReader(it)
            }
    }
}
