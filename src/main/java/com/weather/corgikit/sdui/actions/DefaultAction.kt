/*
 * A fallback action whose invoke only logs an "Unknown action" error tagged with
 * LoggingMetaTags.all. Because _actionType defaults to "default", the action can be built with no
 * arguments, and its JSON adapter relies on that.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class DefaultAction(override val _actionType: String = "default") : Action(), KoinComponent {
    val logger: Logger by inject()

    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        logger.e(
            tag = TAG,
            metaTags = LoggingMetaTags.all,
            message = {
                "Unknown action"
            }
        )
    }

    companion object {
        private const val TAG = "DefaultAction"
    }
}
