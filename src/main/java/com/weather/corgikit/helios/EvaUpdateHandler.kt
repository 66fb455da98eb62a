/*
 * When context data has a primary Eva entry, the handler logs that entry's ad unit and code at
 * debug level under the ads tag. It then has the Helios core service rewrite its config through
 * withEvaSubField.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.ContextDataModel
import com.weather.helios.config.HeliosConfig

internal class EvaUpdateHandler(private val provider: HeliosConfigUpdaterProvider) {
    suspend operator fun invoke(eva: ContextDataModel.Eva?) {
        // A null Eva or a missing primary entry returns before any logging or config update.
        if (eva == null) return
        val primary = eva.primary ?: return
        val logger = provider.logger
        val ads = LoggingMetaTags.ads
        // The message is only built when at least one adapter accepts it.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", ads) }) {
            val message = "eva updated: adUnit=${primary.adUnit}, code=${primary.code}"
            for (adapter in logger.adapters) {
                // The filter is checked again for each adapter, so only adapters that accept the
                // tag receive the message.
                if (adapter.filter.d("HeliosConfigBuilderProvider", ads)) {
                    adapter.d("HeliosConfigBuilderProvider", ads.distinct(), message)
                }
            }
        }
        provider.heliosCoreService.updateHeliosConfig { heliosConfig ->
            withEvaSubField(primary, heliosConfig)
        }
    }

    companion object {
        fun withEvaSubField(
            evaSubField: ContextDataModel.Eva.EvaSubField,
            heliosConfig: HeliosConfig,
        ): HeliosConfig = heliosConfig.copy(
            generalConfig = heliosConfig.generalConfig.copy(
                evaAdUnit = evaSubField.adUnit ?: heliosConfig.generalConfig.evaAdUnit,
                evaCode = evaSubField.code ?: heliosConfig.generalConfig.evaCode,
            ),
        )
    }
}
