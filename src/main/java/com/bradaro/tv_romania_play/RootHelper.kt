/*
 * Looks for signs of a rooted device or an emulator. It checks fixed paths for an su file and
 * matches build model strings against common emulator names, through one lazily created instance.
 */
package com.bradaro.tv_romania_play

import java.io.File

class RootHelper {
    companion object {
        private var instance: RootHelper? = null
        fun getInstance(): RootHelper {
            if (RootHelper.instance == null) {
                RootHelper.instance = RootHelper()
            }
            return instance!!
        }
    }

    fun canRunRootCommands(): Boolean {
        var canRun = false
        try {
            // Directories where an "su" binary is commonly found on rooted devices
            val suDirectories = mutableListOf("/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/")
            suDirectories.forEach { file ->
                val rootFile = File("${file}su")
                if(rootFile.exists()) {
                    canRun = true
                    // This only ends the current lambda call, so the remaining directories are
                    // still checked. The result is unchanged, because canRun is never reset.
                    return@forEach
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return canRun
    }

    /**
     * For example, "sdk_gphone" matches by prefix and "Android SDK built for x86" by substring.
     * All checks are case-sensitive.
     */
    fun buildModelContainsEmulatorHints(buildModel: String): Boolean {
        return (
                buildModel.startsWith("sdk") ||
                        "google_sdk" == buildModel ||
                        buildModel.contains("Emulator") ||
                        buildModel.contains("Android SDK")
                )
    }
}
