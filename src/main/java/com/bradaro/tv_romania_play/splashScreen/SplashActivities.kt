/*
 * Names the splash-screen destinations that SplashViewModel.changeScreen can carry.
 */
package com.bradaro.tv_romania_play.splashScreen

enum class SplashActivities {
    RemoteConfig, TvChannels, DeviceCheck
}
