// Stand-in for Firebase Authentication, which no registry serves: the signed-in (anonymous) user.
package com.google.firebase.auth

class FirebaseUser
