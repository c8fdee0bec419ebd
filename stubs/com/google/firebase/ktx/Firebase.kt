// Stand-in for the Firebase Kotlin extensions, which no registry serves: the receiver object of
// the Firebase.auth extension.
package com.google.firebase.ktx

object Firebase
