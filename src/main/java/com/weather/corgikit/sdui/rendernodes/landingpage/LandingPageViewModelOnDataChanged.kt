/*
 * Builds the landing page result stream and collects it into the view model. Five inputs feed one
 * combine: view data cached for this node's module key, the tabs filter feature, the upgrade tab
 * flag, context params joined with registration state, and the upgrade CTA copy arm. The combine
 * emits once every input has a value, then again whenever any input changes, and TabsBuildFlow
 * turns each combined value into a PageResult.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.LandingTabItemAdapter
import com.weather.corgikit.sdui.viewdata.DynamicTabsViewData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

private fun AppState.isUpsxRegistered(): Boolean? = upsxIsRegistered

// Rebuilds the page result whenever the tabs view data, tab filter feature, upgrade tab flag,
// context/registration state or upgrade CTA copy arm changes.
internal suspend fun LandingPageViewModel.observeOnDataChanged(
    nodeData: LandingPageViewModelData,
    adapterTabs: List<LandingTabItemAdapter>?,
) {
    val provider = viewDataProvider
    val nodeId = nodeData.id

    val viewDataTags = LoggingMetaTags.viewData
    // The adapters are checked first so the message string is built only when at least one adapter
    // accepts this debug tag.
    if (provider.logger.adapters.any { it.filter.d("ViewDataProvider", viewDataTags) }) {
        val message = "observeViewDataOf type=${DynamicTabsViewData::class.java} of nodeId=$nodeId of resultSets=null"
        for (adapter in provider.logger.adapters) {
            if (adapter.filter.d("ViewDataProvider", viewDataTags)) {
                adapter.d("ViewDataProvider", viewDataTags.distinct(), message)
            }
        }
    }

    // Equal consecutive keys are dropped, so an unchanged key does not rerun the cache combine.
    val keyFlow = ModuleKeyFlow(provider.moduleKeyMap, provider, nodeId).distinctUntilChanged()
    val viewDataFlow = provider.viewDataCache.combine(keyFlow, ViewDataCombiner(provider)).distinctUntilChanged()

    val featureFlow = TabsFilterFeatureFlow(
        featuresRepository.getFeatures().filterNotNull(),
    ).distinctUntilChanged()

    val upgradeTabEnabledFlow = UpgradeTabEnabledFlow(featureFlagsRepository.getConfig())

    // Emits only after both the context params and the registration flag have produced a value.
    val contextGate = combine(
        contextDataRepository.getContextParams(),
        appStateRepository.flow(AppState::isUpsxRegistered),
        ContextStateCombiner(),
    )

    val upgradeCtaCopyFlow = upgradeCtaCopyArm

    val combined = combine(
        viewDataFlow,
        featureFlow,
        upgradeTabEnabledFlow,
        contextGate,
        upgradeCtaCopyFlow,
        UpgradeCtaCombiner(),
    )

    // Suspends for as long as the combined flow keeps emitting.
    TabsBuildFlow(combined, adapterTabs, this).collect(PageResultCollector(this))
}
