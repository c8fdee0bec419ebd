// Stand-in for Firebase App Check, which no registry serves: the type of a provider factory.
package com.google.firebase.appcheck

interface AppCheckProviderFactory
