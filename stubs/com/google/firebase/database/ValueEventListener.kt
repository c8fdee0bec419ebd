// Stand-in for the Firebase Realtime Database SDK, which no registry serves: the listener that
// DatabaseReference.addValueEventListener calls back once on the main looper.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)
    fun onCancelled(databaseError: DatabaseError)
}
