package com.weather.corgikit.navigation

import android.content.Intent

/**
 * Both arguments may be null; the call returns at once without reading either.
 */
internal class MainDeepLinkConverterSuspendLambda {
    // Default handler: ignores the launch source and the intent.
    suspend operator fun invoke(launchSource: String?, intent: Intent?) {
    }
}
