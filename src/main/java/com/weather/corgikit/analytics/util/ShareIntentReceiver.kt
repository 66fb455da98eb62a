/*
 * Broadcast receiver that learns which app was picked in a share chooser, turns its package into a
 * readable app label, and passes that text to an injected handler.
 */
package com.weather.corgikit.analytics.util

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareIntentReceiver : BroadcastReceiver(), KoinComponent {

    private val analyticsContentSharedHandler: AnalyticsContentSharedHandler by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        // The class-typed getParcelableExtra overload needs API 33; older releases use the reified
        // form.
        val shareMethod =
            Build.VERSION.SDK_INT.let { sdkInt ->
                if (sdkInt >= 33) {
                    intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
                } else {
                    intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                }
            }?.let { component ->
                context?.let { ctx ->
                    try {
                        ctx.packageManager?.getApplicationLabel(
                            ctx.packageManager.getApplicationInfo(
                                component.packageName,
                                PackageManager.MATCH_UNINSTALLED_PACKAGES,
                            ),
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        // If the package can't be found, its raw package name is used instead.
                        component.packageName
                    }
                }
            }
        // A missing intent, extra or context leaves shareMethod null, stored as the text "null".
        analyticsContentSharedHandler.storeSharedMethod(shareMethod.toString())
    }
}
