/*
 * Checks for and opens the app with the PACKAGE name by asking the package manager for its launch
 * intent.
 */
package com.weather.corgikit.diagnostics

import android.content.Context

public object LokiLauncher {
    private const val PACKAGE = "com.weather.loki"

    fun isInstalled(context: Context): Boolean {
        return context.packageManager.getLaunchIntentForPackage(PACKAGE) != null
    }

    fun open(context: Context) {
        // Expects isInstalled to be true; otherwise the launch intent passed on is null.
        context.startActivity(context.packageManager.getLaunchIntentForPackage(PACKAGE))
    }
}
