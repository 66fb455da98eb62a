/*
 * Holds Compose-observable rich text state: device language, a merged formatter map and the action
 * map. It starts from the app state snapshot and the current actions, with no formatters. A
 * coroutine in viewModelScope then combines three repository flows and replaces the whole UI value
 * on each combined emission. Formatters stay null until the rich text feature flow emits with at
 * least one config.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.RichTextFeature
import com.weather.corgikit.staticassets.features.RichTextFormatter
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class RichTextViewModel(
    private val appStateRepository: AppStateRepository,
    private val featuresRepository: FeaturesRepository,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
) : ViewModel() {
    data class UI(
        val deviceLanguage: String,
        val richTextConfig: Map<String, RichTextFormatter>?,
        val actions: Map<String, Action>,
    )

    /**
     * Read synchronously so a usable value exists before any flow emits; a null richTextConfig
     * means no formatters are available yet.
     */
    var ui: UI by mutableStateOf(
        UI(
            deviceLanguage = appStateRepository.snapshot().deviceLanguage,
            richTextConfig = null,
            actions = staticAssetsActionsRepo.actions.value.actions,
        ),
    )
        /**
         * Only the collector in init writes this.
         */
        private set

    init {
        viewModelScope.launch {
            // Combine emits once all three flows have emitted, then again on each change from any
            // of them.
            combine(
                appStateRepository.flow { state -> state.deviceLanguage },
                featuresRepository.featureFlow<RichTextFeature, RichTextFeature.Config>().distinctUntilChanged(),
                staticAssetsActionsRepo.actions,
            ) { deviceLanguage, richTextResult, staticAssetsActions ->
                val formatters = richTextResult.allConfigs.map { it.formatters }
                // With configs [{"A": f1}, {"a": f2}] both keys lowercase to "a", and mapKeys
                // keeps the later value, so the result is {"a": f2}. With no configs, reduceOrNull
                // gives null.
                UI(
                    deviceLanguage = deviceLanguage,
                    // Later configs override earlier ones; keys are matched lowercase
                    richTextConfig = formatters.reduceOrNull { acc, map -> acc + map }?.let { combinedFormatters -> combinedFormatters.mapKeys { (k, _) -> k.lowercase(Locale.US) } },
                    actions = staticAssetsActions.actions,
                )
            }.collect { newUi ->
                ui = newUi
            }
        }
    }
}
