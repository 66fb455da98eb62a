package com.weather.corgikit.diagnostics.ui.growthbook

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.diagnostics.ui.featureoverride.BiStateSwitch
import com.weather.corgikit.diagnostics.ui.featureoverride.TriStateSwitch
import com.weather.corgikit.diagnostics.ui.growthbook.GrowthBookPageViewModel.DiagnosticsExperimentFeature
import com.weather.corgikit.diagnostics.ui.growthbook.GrowthBookPageViewModel.DiagnosticsFeatureVariation
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.ExpandableContext
import com.weather.corgikit.experiments.MainFeatures
import com.weather.corgikit.sdui.utils.ScreenCategoryPreview
import com.weather.resources.AppTheme
import com.weather.resources.iguana50
import com.weather.resources.panther
import com.weather.resources.volcano
import org.koin.androidx.compose.get

@Composable
fun EnableDisableIndicator(enabled: Boolean) {
    val color = if (enabled) iguana50 else volcano
    // The 24dp corner radius is larger than half of the 16dp size, so the box renders as a circle.
    Box(
        modifier =
        Modifier
            .size(16.dp)
            .background(color = color, shape = RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
    )
}

/**
 * When no model is passed, the default is resolved from Koin.
 */
@Composable
fun ExperimentsPage(
    model: GrowthBookPageViewModel = get()
) {
    // Collection pauses while the lifecycle is below STARTED, so updates from the view model are
    // not drawn in the background.
    val list by model.features.collectAsStateWithLifecycle()
    val message by model.message.collectAsStateWithLifecycle()
    ExperimentsPageContent(
        list = list,
        message = message,
        onFeatureEnabled = { newFeature -> model.onUpdateFeature(newFeature) }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ExperimentsPageContent(
    list: List<DiagnosticsExperimentFeature>,
    message: String,
    onFeatureEnabled: (DiagnosticsExperimentFeature) -> Unit = { }
) {
    LazyColumn(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // stickyHeader is why the opt-in above is needed. It keeps the message pinned while the
        // feature list scrolls underneath.
        stickyHeader {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(18.dp)
            ) {
                Text(
                    text = message,
                    color = volcano,
                    style = AppTheme.typography.headingH4
                )
            }
        }

        // A null isEnabled shows the same red indicator as false, because only an explicit true
        // counts as enabled.
        items(list) { feature ->
            ExpandableContext(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 2.dp,
                        color = panther
                    ).padding(8.dp),
                level = 0,
                text = feature.name,
                content = { EnableDisableIndicator(feature.isEnabled == true) }
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // isEnabled is nullable here, so this switch has a third state besides on and
                    // off. The preview starts every feature in that null state.
                    TriStateSwitch(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        enabled = feature.isEnabled,
                        callback = {
                            onFeatureEnabled(feature.copy(isEnabled = it))
                        }
                    )

                    // Variations are nested one level deeper, inside their feature's expandable
                    // row.
                    feature.variations.forEach { variation ->
                        ExpandableContext(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .border(width = 2.dp, color = panther)
                                .padding(8.dp),
                            level = 1,
                            text = variation.name,
                            content = { EnableDisableIndicator(variation.isEnabled) }
                        ) {
                            BiStateSwitch(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp),
                                enabled = variation.isEnabled,
                                callback = { enabled ->
                                    val newValues =
                                        feature.variations.map {
                                            // The switched variation takes the new value and every
                                            // other variation is forced off, so at most one
                                            // variation is ever enabled. For example, with A, B
                                            // and Control where B is on, turning A on gives A on,
                                            // B off and Control off.
                                            if (variation.name == it.name) {
                                                { value: Boolean ->
                                                    it.copy(isEnabled = value)
                                                }
                                            } else {
                                                { _: Boolean ->
                                                    it.copy(isEnabled = false)
                                                }
                                            }.invoke(enabled)
                                        }

                                    if (newValues.any { it.isEnabled }) {
                                        onFeatureEnabled(feature.copy(variations = newValues))
                                    } else {
                                        // No variation left enabled: fall back to the "Control" variation
                                        onFeatureEnabled(
                                            feature.copy(
                                                variations =
                                                newValues.map {
                                                    // The name match is exact. If no variation is named
                                                    // "Control", the feature is still sent with every
                                                    // variation off.
                                                    if (it.name == "Control") {
                                                        it.copy(isEnabled = true)
                                                    } else {
                                                        it
                                                    }
                                                }
                                            )
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@ScreenCategoryPreview
@Composable
fun ExperimentsPageContentPreview() {
    // The preview builds its rows from MainFeatures.all, with no feature override and every
    // variation off.
    val list =
        MainFeatures.all.map { feature ->
            DiagnosticsExperimentFeature(
                name = feature.name,
                isEnabled = null,
                variations =
                feature.variations.map { name ->
                    DiagnosticsFeatureVariation(
                        name = name,
                        isEnabled = false
                    )
                }
            )
        }

    ExperimentsPageContent(
        list = list,
        message = "Message"
    )
}
