/*
 * Turns a notification's rich-content URL into navigation data by wrapping it in a view intent and
 * passing it to the deep-link converter; blank or unparsable input gives null.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import android.content.Intent
import android.net.Uri
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.DeepLinkConverter
import com.weather.corgikit.navigation.MainNavigation
import com.weather.util.logging.Logger

class MoEngageAlertLinkResolver(
    private val deepLinkConverter: DeepLinkConverter,
    private val logger: Logger,
) {
    companion object {
        private const val TAG = "MoEngageAlertLinkResolver"
    }

    suspend fun resolve(richContentUrl: String?): MainNavigation.NavigationData? {
        // Null, empty or whitespace-only URLs return here without logging anything.
        if (richContentUrl.isNullOrBlank()) return null
        val uri =
            try {
                Uri.parse(richContentUrl)
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.moEngage, e) { "Failed to parse MoEngage richContentUrl: $richContentUrl" }
                return null
            }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Modals are allowed and the launch source is left unchanged; when the converter finds no
        // match, its null is returned as is.
        return deepLinkConverter.parse(intent, allowModals = true, updateLaunchSource = false)
    }
}
