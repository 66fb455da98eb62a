/*
 * Lets top-level code outside Koin-managed classes, such as the data plan store, reach the
 * injected logger, Json and resource provider.
 */
package com.weather.corgikit.analytics.implementation

import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object DataPlanStoreDependencies : KoinComponent {
    val logger: Logger by inject()
    val json: Json by inject()
    val resourceProvider: ResourceProvider by inject()
}
