// Stand-in for the Firebase Realtime Database SDK, which no registry serves: the error a value
// listener gets when the database file can't be read or parsed.
package com.google.firebase.database

class DatabaseError(val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}
