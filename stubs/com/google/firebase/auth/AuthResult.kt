// Stand-in for Firebase Authentication, which no registry serves: the result of a sign-in.
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser?)
