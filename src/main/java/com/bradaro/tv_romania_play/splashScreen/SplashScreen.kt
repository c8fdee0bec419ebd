/*
 * Runs the startup screen: it signs the user in anonymously with Firebase, loads the remote app
 * configuration, applies its maintenance, monetization, update and root-blocking rules, then loads
 * the channel list and opens MainActivity. Control moves through callbacks: signing in posts to
 * the view model's getFirebaseData, whose observer loads the config; a successful config leads on
 * to the channel list. Each of those two stages, when it succeeds, sets changeScreen. The activity
 * moves on only after both the RemoteConfig and TvChannels signals have arrived and the terms
 * dialog has been accepted.
 */
package com.bradaro.tv_romania_play.splashScreen

import android.content.ContentValues.TAG
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.applovin.sdk.AppLovinSdk
import com.bradaro.tv_romania_play.MainActivity
import com.bradaro.tv_romania_play.R
import com.bradaro.tv_romania_play.RootHelper
import com.bradaro.tv_romania_play.databinding.ActivitySplashScreenBinding
import com.bradaro.tv_romania_play.managers.DataManager
import com.bradaro.tv_romania_play.managers.DataManager.PreferenceHelper
import com.bradaro.tv_romania_play.managers.DataManager.RemoteAppConfig
import com.bradaro.tv_romania_play.models.MobileConfig
import com.bradaro.tv_romania_play.models.TVChannel
import com.bradaro.tv_romania_play.utilities.ConnectionState
import com.bradaro.tv_romania_play.utilities.SmartDialog
import com.bradaro.tv_romania_play.utilities.checkConnection
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class SplashScreen : AppCompatActivity() {
    private lateinit var binding: ActivitySplashScreenBinding
    internal lateinit var viewModel: SplashViewModel

    private lateinit var auth: FirebaseAuth

    /**
     * These two flags record which startup stages have finished; they are never reset, so each
     * needs to arrive only once.
     */
    private var remoteConfigFlag = false
    private var tvChannelsFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        viewModel = SplashViewModel()
        binding.mainViewModel = viewModel
        viewModel.activity.postValue(this)

        // A user with a true stored status stops here, so no SDKs are initialized, the window is
        // not made full screen and no observers are attached.
        if (PreferenceHelper.getUserStatus(this) == true) return
        auth = Firebase.auth

        FirebaseApp.initializeApp(this)
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )

        AppLovinSdk.getInstance(baseContext).setMediationProvider("max")
        AppLovinSdk.getInstance(baseContext).initializeSdk {}

        // set full screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        inAppBiding()
    }

    private fun inAppBiding() {
        // The two stages finish in whichever order their callbacks return; the check runs after
        // every signal, so navigation happens on the second one.
        viewModel.changeScreen.observe(this) { activities ->
            when (activities) {
                SplashActivities.RemoteConfig -> remoteConfigFlag = true
                SplashActivities.TvChannels -> tvChannelsFlag = true
                else -> {}
            }
            if (remoteConfigFlag && tvChannelsFlag) areTermsAndConditionsAccepted()
        }

        // Anything posted to getFirebaseData, such as a successful anonymous sign-in, reloads the
        // remote config.
        this.viewModel.getFirebaseData.observe(this) { getFirebaseData() }

        // This checks internet connection and informs the user about it.
        checkConnection(owner = this, connectionState = { connectionState ->
            when (connectionState) {
                // The no-internet dialog is shown on disconnect and hidden on reconnect; other
                // states leave it as it is.
                ConnectionState.CONNECTED -> SmartDialog.NoInternetConnectivity.hide()
                ConnectionState.DISCONNECTED ->
                    SmartDialog.NoInternetConnectivity.show(
                        this,
                    )
                else -> {}
            }
        })
    }

    private fun pushToLiveTV() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // come back here.
        finish()
    }

    // MARK: Firebase
    internal fun signUserInFirebase() {
        auth.signInAnonymously()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "signInAnonymously:success")
                    // Posting instead of calling directly sends the load through the observer set
                    // up in inAppBiding.
                    viewModel.getFirebaseData.postValue(Unit)
                } else {
                    // On failure the error dialog's action retries the sign-in, which can repeat
                    // for as long as it keeps failing.
                    SmartDialog.showErrorGetData(this) { signUserInFirebase() }
                    Log.w(TAG, "signInAnonymously:failure", task.exception)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // A blocked user's onCreate returned before auth was set: nothing is loaded for them.
        if (!::auth.isInitialized) return
        // Load data if a user is already signed in, otherwise sign in first.
        if (auth.currentUser != null) getFirebaseData() else signUserInFirebase()
    }

    // MARK: - Firebase Data Methods

    internal fun getFirebaseData() {
        viewModel.getAppConfig { success ->
            if (success) {
                val config = RemoteAppConfig.config
                if (config == null) {
                    SmartDialog.showErrorGetData(this) { getFirebaseData() }
                    return@getAppConfig
                }

                // maintenance check
                if (config.maintenance == true) {
                    SmartDialog.showMaintenance(this, this)
                    return@getAppConfig
                }

                // set Monetization
                config.monetization?.let {
                    // Only fields the config actually provides overwrite the values in
                    // MobileConfig.MonetizationConfig; null fields keep whatever was there before.
                    it.isActive?.let { v ->
                        MobileConfig.MonetizationConfig.isActive = v
                    }
                    it.interChsFreq?.let { v ->
                        MobileConfig.MonetizationConfig.interChsFreq = v
                    }
                    it.interVideoPlayerFreq?.let { v ->
                        MobileConfig.MonetizationConfig.interVideoPlayerFreq = v
                    }
                    it.interstitials?.let { v ->
                        MobileConfig.MonetizationConfig.interstitials = v
                    }
                    it.banners?.let { v ->
                        MobileConfig.MonetizationConfig.banners = v
                    }
                }

                // app update check
                val appVersion = "1.0.0"
                // Version strings are compared with String ordering, character by character. A
                // missing value falls back to "1.0.0", which is not greater than appVersion, so no
                // dialog is shown.
                var appUpdateRequireCompleted = true

                // A forced update shows a dialog whose callback does nothing, so RemoteConfig is
                // never signaled and the screen cannot advance.
                if (config.updateVers?.force ?: "1.0.0" > appVersion) {
                    // force update
                    SmartDialog.showAppUpdate(this, false, true) {}
                    appUpdateRequireCompleted = false
                } else {
                    if (config.updateVers?.optional ?: "1.0.0" > appVersion) {
                        // show the optional update dialog before changing screen
                        val optionalUpdateCounter =
                            PreferenceHelper.getOptionalUpdateC(this) ?: 5
                        // With nothing stored the counter defaults to 5, so the first optional
                        // prompt shows at once. Accepting the dialog stores 0; later launches
                        // store 1, 2 and 3 without a prompt, and the prompt returns when the
                        // stored value is 3.
                        if (optionalUpdateCounter > 2) {
                            SmartDialog.showAppUpdate(this, true, false) {
                                PreferenceHelper.saveOptionalUpdateC(this, 0)
                                viewModel.changeScreen.value =
                                    SplashActivities.RemoteConfig
                            }
                            appUpdateRequireCompleted = false
                        } else {
                            PreferenceHelper.saveOptionalUpdateC(
                                this,
                                optionalUpdateCounter + 1,
                            )
                        }
                    }
                }
                // Only when no update dialog was shown is RemoteConfig signaled here; the optional
                // dialog signals it from its own callback instead.
                if (appUpdateRequireCompleted) {
                    viewModel.changeScreen.value =
                        SplashActivities.RemoteConfig
                }
            } else {
                Log.e("Error", "Error getting RemoteConfig.")
                // Without a config the start can't go on: the same error and retry as above.
                SmartDialog.showErrorGetData(this) { getFirebaseData() }
                return@getAppConfig
            }

            // This check runs after every successful config load, including one that showed an
            // update dialog. It needs both a positive device check and the config flag to block
            // startup.
            if (isUnauthDevice() &&
                RemoteAppConfig.config?.blockRootedDevice == true
            ) {
                SmartDialog.showRootWarning(this)
                return@getAppConfig
            }

            // The channel list is fetched even while an update dialog is on screen.
            getChannelsList()
        }
    }

    private fun getChannelsList() {
        viewModel.getChannelsList { success ->
            var ghostMode = false

            // Ghost mode is entered when the config asks for it or when a configured version sorts
            // below "1.0.0". If updateVers is null, toString gives "null", and "1.0.0" is not
            // greater than "null" because '1' sorts before 'n', so that case alone does not
            // trigger it.
            if (RemoteAppConfig.config?.ghostMode == true ||
                "1.0.0" > RemoteAppConfig.config?.updateVers?.optional.toString() ||
                "1.0.0" > RemoteAppConfig.config?.updateVers?.force.toString()
            ) {
                // Ghost mode swaps in the demo channels and clears favorites, and it counts as
                // success even when the fetch failed.
                RemoteAppConfig.config?.ghostMode = true
                DataManager.shared.channelsList = DataManager.shared.demoChannels
                DataManager.shared.favoritesChannelsDict.postValue(
                    mutableMapOf(),
                )
                ghostMode = true
            }

            if (success || ghostMode) {
                if (!ghostMode) {
                    // Stored favorites are matched to channels by title, taking the first channel
                    // with that title; titles with no matching channel are dropped. A missing or
                    // empty stored list leaves favoritesChannelsDict as it was.
                    PreferenceHelper
                        .getFavoritesChs(this)
                        ?.toMutableList()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { values ->
                            val dict: MutableMap<String, TVChannel> = mutableMapOf()
                            val allTitles =
                                DataManager.shared.channelsList.map { it.title }

                            values.forEach { title ->
                                allTitles.indexOf(title).takeIf { it != -1 }?.let {
                                    DataManager.shared.channelsList[it].favorite = true
                                    dict[title] = DataManager.shared.channelsList[it]
                                }
                            }
                            DataManager.shared.favoritesChannelsDict.postValue(dict)
                        }
                }
                // Setting value rather than posting means the observer sees the change at once on
                // the main thread.
                viewModel.changeScreen.value = SplashActivities.TvChannels
            } else {
                // MARK: Handle error getting channels
                SmartDialog.showError(
                    this,
                    "Ups",
                    "A intervenit o eroare, vă rugăm să încercați mai târziu.",
                )
                // After this error nothing signals TvChannels, so the splash stays on screen.
                Log.d("Dev", "Error getting channels from DB")
            }
        }
    }
    // MARK: - Check if user accepted terms and conditions

    private fun areTermsAndConditionsAccepted() {
        // Only an explicit false opens the disclaimer; accepting it stores true so later launches
        // skip it, and any other stored value goes straight on to the live TV screen.
        if (PreferenceHelper.getTermsAndConditionsValue(this) == false) {
            SmartDialog.showAppDisclaimer(this) {
                PreferenceHelper.saveTermsAndConditionsValue(
                    this,
                    true,
                )
                pushToLiveTV()
            }
        } else pushToLiveTV()
    }

    /**
     * The check reports a rooted device or a model name with emulator hints, and records the
     * result as Firebase Analytics user properties on every call.
     */
    private fun isUnauthDevice(): Boolean {
        var isDangerous = false

        if (RootHelper.getInstance().canRunRootCommands()) {
            FirebaseAnalytics.getInstance(this).setUserProperty("is_rooted", "true")
            isDangerous = true
        } else {
            FirebaseAnalytics.getInstance(this).setUserProperty("is_rooted", "false")
        }

        // is_simulator is only ever written as "true"; when no emulator hint is found the property
        // is left as it was.
        if (RootHelper.getInstance().buildModelContainsEmulatorHints(Build.MODEL)) {
            FirebaseAnalytics.getInstance(this).setUserProperty("is_simulator", "true")
            isDangerous = true
        }

        return isDangerous
    }
}
