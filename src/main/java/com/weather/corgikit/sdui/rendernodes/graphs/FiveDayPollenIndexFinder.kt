package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger

/**
 * Sends a warning tagged with the view data tags to the adapters of [logger].
 * The message is only built when at least one adapter accepts the tags.
 */
internal fun logMissingViewData(logger: Logger, message: () -> String) {
    // Checking the filters first means the message lambda never runs when no adapter would take
    // the warning.
    val tags = LoggingMetaTags.viewData
    if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.w("ViewDataProvider", tags)) {
                adapter.w("ViewDataProvider", tags.distinct(), text)
            }
        }
    }
}

/**
 * Looks up the [FiveDayPollenIndexViewData] stored under the given key pair.
 * A missing module map or a missing instance is logged as a warning and yields null.
 */
internal class FiveDayPollenIndexFinderImpl(
    val provider: ViewDataProvider,
) {
    /**
     * A null key returns null at once and logs nothing.
     */
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): FiveDayPollenIndexViewData? = key?.let { (viewDataTypeKey, viewDataKey) ->

        when (val viewDataMap = map[viewDataTypeKey]) {
            // The module map for this type is absent, so the instance key is never looked at.
            null -> {
                logMissingViewData(provider.logger) { "no ViewData for type=$viewDataTypeKey" }
                null
            }
            else -> {
                val viewData = viewDataMap[viewDataKey]
                if (viewData == null) {
                    logMissingViewData(provider.logger) { "no ViewData instance of type=$viewDataTypeKey for key=$viewDataKey " }
                }
                // An entry of another ViewData type becomes null here without a warning. Only an
                // absent entry is logged.
                viewData as? FiveDayPollenIndexViewData
            }
        }
    }
}
