package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.ContextDataModel

/**
 * This part of [HeliosConfigUpdaterProvider]'s boilerplate is for handling changes to eva updates.
 */
suspend fun HeliosConfigUpdaterProvider.handleEvaUpdate(eva: ContextDataModel.Eva?) {
    // A null eva changes nothing and logs nothing.
    if (eva == null) return

    // Only the primary sub-field is applied; a null primary leaves the config unchanged.
    eva.primary?.let {
        val tag = "HeliosConfigBuilderProvider"
        val tags = LoggingMetaTags.ads
        // The message is only built when at least one adapter accepts it
        if (logger.adapters.any { adapter -> adapter.filter.d(tag, tags) }) {
            val message = "eva updated: adUnit=${it.adUnit}, code=${it.code}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, tags)) {
                    adapter.d(tag, tags.distinct(), message)
                }
            }
        }
        // Here `it` is the primary sub-field, not the config.
        heliosCoreService.updateHeliosConfig { config -> applyEvaSubField(it, config) }
    }
}
