// Stand-in for the Firebase Realtime Database SDK, which no registry serves: the exception
// DatabaseError.toException() gives.
package com.google.firebase.database

class DatabaseException(message: String) : RuntimeException(message)
