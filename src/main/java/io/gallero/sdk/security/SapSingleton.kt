/*
 * Creates and holds one process-wide SapManager for licensing. initializeSapManager must run
 * first: it looks up the license key in default shared preferences and, if it is not there, in the
 * application's manifest meta-data. It then logs the package name and whether a key was found,
 * installs the key into a new SapManager and stores it. Until then getInstance throws
 * IllegalStateException, and both public methods synchronize on the object.
 */
package io.gallero.sdk.security

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.LoggerProvider

object SapSingleton {
    private var sapManager: SapManager? = null

    private fun createSapManager(context: Context): SapManager {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val sm = SapManager()

        // A key in preferences wins even when the manifest also has one, because the manifest is
        // read only when the preference is absent.
        val licenseKey = if (sharedPreferences.contains("GALLERO_SDK_LICENSE_KEY")) {
            sharedPreferences.getString("GALLERO_SDK_LICENSE_KEY", "")
        } else {
            // try to load license key from AndroidManifest as last chance.
            try {
                val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val bundle = ai.metaData
                if (bundle != null && bundle.containsKey("GALLERO_SDK_LICENSE_KEY")) {
                    bundle.getString("GALLERO_SDK_LICENSE_KEY")
                } else {
                    null
                }
            } catch (_: PackageManager.NameNotFoundException) {
                // An unknown package name yields a null key rather than an exception, so creation
                // still goes ahead.
                null
            }
        }

        LoggerProvider.getLogger().apply {
            d("Gallero licensing", "Application ID: ${context.packageName}")
            // The license key itself is kept out of the log.
            d("Gallero licensing", "License: ${if (licenseKey.isNullOrEmpty()) "not set" else "set"}")
        }

        sm.install(context, licenseKey)

        return sm
    }

    @Throws(IllegalStateException::class)
    @Synchronized
    @JvmStatic
    fun getInstance(): SapManager {
        return sapManager
            ?: throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.")
    }

    @Synchronized
    @JvmStatic
    fun initializeSapManager(context: Context) {
        // Each call builds and installs a fresh manager, replacing any earlier one.
        sapManager = createSapManager(context.applicationContext)
    }

}
