/*
 * Renders a snowfall accumulation card for a server-driven module. SnowAccumulationModule logs its
 * composition and gets a SnowAccumulationViewModel scoped to the module id and post index. It
 * tells the view model's module when the card enters and leaves composition, then passes three
 * accumulation entries from the UI state to SnowfallAccumulation. That composable draws a title
 * and three equal-width columns split by thin vertical lines, and each column shows placeholders
 * when its entry is null. Two previews feed it sample data.
 */
package com.weather.corgikit.sdui.rendernodes.severe.winter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.utils.formatInchesOrCentimeters
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.corgikit.viewmodel.getAssetData
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Tag given to each adapter's debug filter and to every debug message sent below.
 */
private const val TAG = "WinterStormBentoCardModule"

/**
 * Draws a 1dp vertical divider. Its fillMaxHeight spans the tallest column only because the parent
 * Row sets its height to IntrinsicSize.Min.
 */
@Composable
private fun Hairline() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(appColors.panther10)
    )
}

/**
 * Entry point for the module: it wires the view model and lifecycle hooks, and leaves all drawing
 * to SnowfallAccumulation.
 */
@Composable
fun SnowAccumulationModule(
    _id: String,
    modifier: Modifier,
    logger: Logger = get()
) {
    val module = LoggingMetaTags.module
    // The message is built only if at least one adapter's filter accepts a debug line for this tag
    // and module. Each adapter is then checked again, so only the adapters that pass receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of WinterStormBentoCardModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    val data = GenericIdData(_id)
    val logger = get<Logger>()
    val staticAssetsRepository = get<StaticAssetsRepository>()
    // The view model is keyed by module id, class and post index
    val key = "${data.id}-${SnowAccumulationViewModel::class.simpleName}-${LocalPostIndexId.current}-null"
    // The lambda is remembered per data, so the same one is reused while data compares equal. Koin
    // runs it only when it has to create the view model.
    val parameters = remember(data) { { parametersOf(data) } }
    // A view model already stored under this key is returned as it is. Changing the id or the post
    // index therefore gives a separate instance.
    val viewModel = koinViewModel<SnowAccumulationViewModel>(key = key, parameters = parameters)
    // Static assets are collected here so that a new emission restarts the effect below.
    val staticAssets = staticAssetsRepository.getAssetData()

    // The effect restarts when data, static assets or the post index changes: onCleanup runs for
    // the old keys, then onDataChanged runs again. Leaving composition also runs onCleanup.
    DisposableEffect(data, staticAssets, LocalPostIndexId.current) {
        viewModel.onDataChanged(data)

        onDispose {
            viewModel.onCleanup()
        }
    }

    SnowfallAccumulation(
        modifier = modifier,
        accumulation1 = viewModel.uiState.accumulation1,
        accumulation2 = viewModel.uiState.accumulation2,
        accumulation3 = viewModel.uiState.accumulation3,
    )
}

/**
 * A stateless layout, so any of the three entries may be null and is then drawn as placeholders.
 */
@Composable
fun SnowfallAccumulation(
    accumulation1: SnowfallAccumulationData?,
    accumulation2: SnowfallAccumulationData?,
    accumulation3: SnowfallAccumulationData?,
    modifier: Modifier = Modifier
) {
    // One value sets both the gap under the title and the gap on each side of every divider.
    val paddingSize = 12f
    Column(
        modifier = modifier
            .background(appColors.cardBackground, MaterialTheme.shapes.large)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        LocalizedText(
            text = "LandingExperience:snowfallModuleTitle",
            style = LocalTypography.current.bodyLBold,
            color = appColors.panther
        )

        Spacer(modifier = Modifier.height(paddingSize.dp))

        // Measuring at minimum intrinsic height lets fillMaxHeight in the dividers and columns
        // resolve to the tallest column. Without it, they would take all the height the Row is
        // offered.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The three weighted boxes split the width that remains after the fixed parts. Those
            // are two 1dp dividers plus four 12dp spacers, 50dp in all, so a 350dp row gives each
            // column 100dp.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                SnowfallAccumulationColumn(accumulation = accumulation1)
            }
            Spacer(modifier = Modifier.width(paddingSize.dp))
            Hairline()
            Spacer(modifier = Modifier.width(paddingSize.dp))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                SnowfallAccumulationColumn(accumulation = accumulation2)
            }
            Spacer(modifier = Modifier.width(paddingSize.dp))
            Hairline()
            Spacer(modifier = Modifier.width(paddingSize.dp))
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                SnowfallAccumulationColumn(accumulation = accumulation3)
            }

        }
    }
}



/**
 * SpaceBetween over the full height pushes the value to the bottom, so values line up across
 * columns even when labels take different numbers of lines.
 */
@Composable
private fun SnowfallAccumulationColumn(
    accumulation: SnowfallAccumulationData?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The entry's timePeriodKey is the localization key and its timePeriod fills the
            // "hours" parameter. A null entry gives the key "--" and an empty parameter.
            LocalizedText(
                text = accumulation?.timePeriodKey ?: "--",
                args = mapOf(
                    "hours" to (accumulation?.timePeriod ?: "")
                ),
                style = LocalTypography.current.captionMBold,
                color = appColors.koala50
            )

        }

        Spacer(modifier = Modifier.height(4.dp))
        // The value goes through formatInchesOrCentimeters and is shown as a key with no
        // parameters. A null entry falls back to "--".
        LocalizedText(
            text = formatInchesOrCentimeters(accumulation?.value ?: "--"),
            args = null,
            style = LocalTypography.current.bodyLRegular,
            color = appColors.panther
        )
    }
}

/**
 * Previews a null first column next to one entry whose value is "--" and one with a numeric value.
 */
@ScreenClasses
@Composable
fun SnowfallAccumulationFuturePreview() {
    PreviewDependencyProvider {
        SnowfallAccumulation(
            accumulation1 = null,
            accumulation2 = SnowfallAccumulationData("Expected", "", "--"),
            accumulation3 = SnowfallAccumulationData("Expected", "", "12.5")
        )
    }
}

/**
 * Previews all three columns filled, each with its own label key and value; the unit follows the
 * app's units setting.
 */
@ScreenClasses
@Composable
fun SnowfallAccumulationPastAndFuturePreview() {
    PreviewDependencyProvider {
        SnowfallAccumulation(
            accumulation1 = SnowfallAccumulationData(
                "PastAccumulation",
                "",
                "15.2"
            ),
            accumulation2 = SnowfallAccumulationData(
                "ExpectedAccumulation",
                "",
                "8.5"
            ),
            accumulation3 = SnowfallAccumulationData(
                "ExpectedAccumulation",
                "",
                "12.5"
            )
        )
    }
}
