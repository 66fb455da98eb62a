/*
 * Renders one server-driven module at a time, picked by a remembered index, with a row of filter
 * pills beneath it. Each pill's click handler writes its own position into that index, which
 * recomposes the column to render the matching module and logs a click event tagged with the
 * node's _id and the pill title.
 */
package com.weather.corgikit.sdui.rendernodes.multimodule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPills
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.PillData
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import org.koin.compose.koinInject

private const val TAG = "MultiModuleModule"

/**
 * Shows one of the given modules with a row of filter pills below it.
 * Each entry of ctaTitle becomes a pill that selects the module at the same index.
 */
@Composable
fun MultiModuleModule(
    _id: String,
    modifier: Modifier,
    modules: ImmutableList<SduiNodeDefinition>,
    ctaTitle: ImmutableList<String>,
    logger: Logger = koinInject(),
    analyticsLogger: AnalyticsLogger = koinInject(),
) {
    // Runs on every composition, so pill taps that change the index show up here as new log lines.
    logger.apply {
        d(TAG, LoggingMetaTags.module) {
            "composition of MultiModuleModule with id=$_id"
        }
    }
    // Starts at 0, so the first module shows until a pill is tapped; being remembered state, a
    // write triggers recomposition.
    var id by remember { mutableIntStateOf(0) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reads id, so after tapping the third pill (index 2) this renders modules[2].
        Render(modules[id], modifier)
        // Rebuilt on each composition; each click lambda captures its own index.
        val pillsData: ImmutableList<PillData> =
            ctaTitle.mapIndexed { index, option ->
                PillData(
                    option,
                    "",
                    {
                        id = index
                        analyticsLogger.logClickEvent(
                            _id,
                            interactionElement = option
                        )
                    }
                )
            }.toPersistentList()

        // Only the pills get horizontal padding; the module keeps the caller's modifier.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            FilterPills(pillsData, 0)
        }
    }
}
