/*
 * Opens a deep link when a server-driven UI action runs: invoke looks up the current activity
 * through Koin, fires an ACTION_VIEW intent for deeplinkUrl, and logs any failure instead of
 * rethrowing it. The activity provider is fetched again on each call, while the logger is injected
 * lazily on first use.
 */
package com.weather.corgikit.sdui.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.squareup.moshi.JsonClass
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class DeepLinkAction(override val _actionType: String, val deeplinkUrl: String) : Action(),
    KoinComponent {
    val logger: Logger by inject()

    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        // When the provider has no activity, the let block is skipped and the action does nothing.
        val activity = get<SafeActivityProvider>().activity

        activity?.let {
            try {
                it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)))
            } catch (e: ActivityNotFoundException) {
                logger.e(
                    tag = TAG,
                    t = e,
                    metaTags = LoggingMetaTags.navigation,
                    message = {
                        "Unable to navigate to activity through deeplink url: $deeplinkUrl"
                    }
                )
            } catch (e: Exception) {
                // Any other exception thrown while building or starting the intent ends up here,
                // logged with a message about parsing the URL.
                logger.e(
                    tag = TAG,
                    t = e,
                    metaTags = LoggingMetaTags.navigation,
                    message = {
                        "Unable to parse deeplink url: $deeplinkUrl"
                    }
                )
            }
        }
    }

    companion object {
        private const val TAG = "DeepLinkAction"
    }
}
