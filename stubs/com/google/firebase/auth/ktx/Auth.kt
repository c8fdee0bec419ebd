// Stand-in for the Firebase Authentication Kotlin extensions, which no registry serves:
// Firebase.auth gives the shared FirebaseAuth.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
