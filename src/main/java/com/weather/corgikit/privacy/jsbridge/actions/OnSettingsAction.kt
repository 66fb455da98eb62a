/*
 * Opens system settings screens from an activity through callable strategy objects, each returning
 * whether a screen was started. The location instance opens this app's details page. The
 * advertising instance walks an ordered list of intent actions through launchFirstAvailable, which
 * stops at the first one with a matching activity, and logs a warning if none matched.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class OnSettingsAction {

    abstract operator fun invoke(activity: Activity): Boolean

    companion object : KoinComponent {
        /**
         * Passed to startActivityForResult so the advertising screen's result can be matched when
         * it comes back.
         */
        const val ADVERTISING_SETTINGS_REQUEST_CODE = 666
        private const val TAG = "OnSettingsAction"

        private val logger: Logger by inject()

        @JvmStatic
        val location: OnSettingsAction = object : OnSettingsAction() {
            // Reports true whenever startActivity returns, since nothing is caught here.
            override operator fun invoke(activity: Activity) = true.also {
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package scheme plus this app's package name selects this app's own
                    // details page.
                    data = Uri.fromParts("package", activity.packageName, null)
                }.also { intent ->
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Tried in order, from the ads privacy screen down to the general settings screen.
         */
        internal val ADVERTISING_SETTINGS_ACTIONS = listOf(
            "com.google.android.gms.settings.ADS_PRIVACY",
            Settings.ACTION_PRIVACY_SETTINGS,
            Settings.ACTION_SETTINGS,
        )

        @JvmStatic
        val advertising: OnSettingsAction = object : OnSettingsAction() {
            override operator fun invoke(activity: Activity): Boolean = launchFirstAvailable(
                ADVERTISING_SETTINGS_ACTIONS,
            ) { action ->
                activity.startActivityForResult(Intent(action), ADVERTISING_SETTINGS_REQUEST_CODE)
            }.also {
                if (!it) {
                    logger.w(TAG, LoggingMetaTags.navigation) {
                        "No activity found for any of $ADVERTISING_SETTINGS_ACTIONS"
                    }
                }
            }
        }

        internal fun launchFirstAvailable(actions: List<String>, launch: (String) -> Unit): Boolean {
            // Stops at the first action that launches without ActivityNotFoundException.
            var success = false
            for (action in actions) {
                try {
                    launch(action)
                    // With the example list, if the first action throws, the second launches,
                    // success becomes true and the loop breaks.
                    success = true
                } catch (activityException: ActivityNotFoundException) {
                    // Skips the break so the next action is tried.
                    continue
                }
                break
            }

            // False when the list is empty or every action threw.
            return success
        }

    }
}
