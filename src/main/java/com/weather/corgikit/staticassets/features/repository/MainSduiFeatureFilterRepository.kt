/*
 * Merges every config of the SduiFeatureFilter feature into one filter config and exposes its
 * lists without suspending. The feature flow from the features repository is folded into a single
 * Config, which is then held as a StateFlow. Collection starts eagerly, in this repository's own
 * scope on the default dispatcher. The getters read its latest value, and before the first
 * emission they see the initial SduiFeatureFilter.Config().
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SduiFeatureFilter
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Core implementation of [SduiFeatureFilterRepository]. */
internal data class MainSduiFeatureFilterRepository(
    val featuresRepository: FeaturesRepository,
    val dispatcher: AppDispatchers,
) : SduiFeatureFilterRepository {
    /**
     * The stateIn collection below runs in this scope.
     */
    private val scope: CoroutineScope =
        createScope("MainSduiFeatureFilterRepository", dispatcher = dispatcher.default)

    /**
     * The lists are joined in allConfigs order and duplicates are kept: configNames [a] and [b, a]
     * merge to [a, b, a].
     */
    val config: StateFlow<SduiFeatureFilter.Config> =
        featuresRepository
            .featureFlow<SduiFeatureFilter, SduiFeatureFilter.Config>()
            .map { featureResult ->
                // Merges the lists of every config; missing lists count as empty.
                featureResult.allConfigs.fold(
                    initial = SduiFeatureFilter.Config(
                        configNames = emptyList(),
                        moduleTypes = emptyList(),
                        pageKeys = emptyList(),
                    ),
                    operation = { acc, consolidatedConfig ->
                        SduiFeatureFilter.Config(
                            configNames = acc.configNames.orEmpty().plus(consolidatedConfig.configNames.orEmpty()),
                            moduleTypes = acc.moduleTypes.orEmpty().plus(consolidatedConfig.moduleTypes.orEmpty()),
                            pageKeys = acc.pageKeys.orEmpty().plus(consolidatedConfig.pageKeys.orEmpty()),
                        )
                    }
                )
            }.stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = SduiFeatureFilter.Config()
            )

    /**
     * A null list in the current value is returned as empty.
     */
    override val configNames: List<String>
        get() = config.value.configNames ?: emptyList()

    override val moduleTypes: List<String>
        get() = config.value.moduleTypes ?: emptyList()

    /**
     * The list is backed by the config's pageKeys.
     */
    override val pages: List<String>
        get() = config.value.pageKeys ?: emptyList()
}
