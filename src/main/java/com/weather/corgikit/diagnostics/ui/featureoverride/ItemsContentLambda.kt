/*
 * Renders one row of a lazy list of features, drawing a FeatureComposable only when the feature's
 * descriptor name fuzzy-matches the current search text. The flag data and both override callbacks
 * are passed through unchanged. The search text is read from MutableState on each invocation, so a
 * change to it recomposes the rows and filters them again.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemsContentLambda(
    private val items: List<FeatureFilterOverrideViewModel.FeatureData>,
    private val featureFlagData: FeatureFilterOverrideViewModel.FeatureFlagsData,
    private val onOverride: (featureData: FeatureFilterOverrideViewModel.FeatureData,
        state: FeatureFilterOverrideViewModel.OverrideState,) -> Unit,
    private val onOverrideFeatureFlag: (feature: FeatureFilterOverrideViewModel.FeatureOverrideData,
        override: FeatureFilterOverrideViewModel.OverrideState,) -> Unit,
    private val searchOption: MutableState<String>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        with(items[index]) {
            // A null name becomes empty, and both sides are lowercased, so the match ignores case.
            val descriptorName = descriptor.name ?: ""
            if (descriptorName.lowercase().fuzzyMatch(searchOption.value.lowercase())) {
                // A row that does not match emits nothing but still takes its slot in the list.
                FeatureComposable(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    featureData = this,
                    featureFlagData = featureFlagData,
                    0,
                    onOverride = onOverride,
                    onOverrideFeatureFlag = onOverrideFeatureFlag,
                )
            }
        }
    }
}
