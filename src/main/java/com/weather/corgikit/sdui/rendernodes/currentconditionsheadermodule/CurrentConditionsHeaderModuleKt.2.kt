/*
 * Composes the current-conditions header. It logs its composition, then builds view-model input
 * from its parameters. It keeps remembered size states for the immersive, top and backfill areas
 * and passes them as mutable states to the content composables. It sums those sizes into a total
 * header height, reports that height to the page's height callback, and places the main and top
 * content inside PullToRefreshHeader.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeader
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalHeaderHeightCallback
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.utils.DayNightTextMode
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CurrentConditionsHeaderModule(
    _id: String,
    modifier: Modifier,
    backgroundColor: String,
    headerText: String?,
    action: Action?,
    extra: String?,
    logger: Logger = koinInject(),
    monitor: Monitor = koinInject(),
    onHeightChanged: ((Dp) -> Unit)? = null,
) {
    val module = LoggingMetaTags.module
    // The log message is only built when at least one adapter's filter accepts debug output for
    // this tag. Each adapter is then checked again so that only accepting adapters receive it.
    if (logger.adapters.any { it.filter.d("CurrentConditionsHeaderModule", module) }) {
        val message = "composition of CurrentConditionsHeaderModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("CurrentConditionsHeaderModule", module)) {
                adapter.d("CurrentConditionsHeaderModule", module.distinct(), message)
            }
        }
    }

    // A callback provided by the surrounding page takes precedence over the parameter
    val headerHeightCallback = LocalHeaderHeightCallback.current ?: onHeightChanged

    // Remembered with a default value; its current value is read on every composition into the
    // view-model input.
    val nightTextMode = remember { mutableStateOf(DayNightTextMode()) }

    // Rebuilt on each composition from the parameters and then handed to sduiViewModel along with
    // the view-model type.
    val state = CurrentConditionsHeaderViewModelData(
        _id,
        backgroundColor,
        headerText,
        action,
        extra,
        nightTextMode.value,
    )

    val viewModel = sduiViewModel<CurrentConditionsHeaderViewModel>(state)

    val uiState = viewModel.uiState.collectAsState()
    val isImLatchOpen = rememberImLatchOpen()

    val expandableHeaderViewModel = koinViewModel<ExpandableHeaderViewModel>()
    val immersiveContainerSize = remember { mutableStateOf(DpSize.Zero) }
    val containerSizeForPadding = remember { mutableStateOf(DpSize.Zero) }
    val dynamicImmersiveHeight = remember { mutableStateOf(0.dp) }

    val staticImmersiveHeight = LocalPageLayoutInfo.current.topProvider()
    val topContentHeight = remember { mutableStateOf(0.dp) }
    val currentImBackfillHeight = remember { mutableStateOf(0.dp) }

    // Recomputed whenever any of the four states changes. For example, a 200dp container, 0dp
    // dynamic height, 50dp backfill and 40dp top content give 290dp.
    val immersiveHeightState = remember {
        derivedStateOf {
            containerSizeForPadding.value.height + dynamicImmersiveHeight.value +
                currentImBackfillHeight.value + topContentHeight.value
        }
    }

    // False only when the padding container has no measured size and the dynamic height is not
    // positive; any other measured size makes it true.
    val hasImmersiveSize = !(containerSizeForPadding.value == DpSize.Zero && dynamicImmersiveHeight.value <= 0.dp)

    // Padding becomes 15dp as soon as the immersive container has a size or the dynamic height is
    // positive, and stays 0dp before either happens.
    val headerPadding = if (immersiveContainerSize.value == DpSize.Zero) {
        if (dynamicImmersiveHeight.value <= 0.dp) 0.dp else 15.dp
    } else {
        15.dp
    }

    val density = LocalDensity.current
    val immersiveHeightPx = with(density) { immersiveHeightState.value.roundToPx() }
    // When the immersive content is sized, the static top offset is already part of the measured height
    val collapseOffset = if (hasImmersiveSize) {
        immersiveHeightPx.toFloat() - with(density) { staticImmersiveHeight.roundToPx() }
    } else {
        immersiveHeightPx.toFloat()
    }
    // The static top offset is added only while nothing is measured. Unsized with a 0dp sum and an
    // 80dp static offset, the total is 80dp; sized at 290dp, the total stays 290dp.
    val totalHeight = if (hasImmersiveSize) {
        immersiveHeightState.value
    } else {
        immersiveHeightState.value + staticImmersiveHeight
    }

    // Runs on first composition and again whenever the id, the total height or the padding
    // changes, reporting the latest total each time.
    LaunchedEffect(_id, totalHeight, headerPadding) {
        headerHeightCallback?.invoke(totalHeight)
    }

    val expandableHeaderState = LocalExpandableHeader.current
    val textColor = uiState.value.textColor
    val statusBarHeight = LocalPageLayoutInfo.current.statusBarHeight
    val statusBarOffset = remember {
        derivedStateOf { statusBarHeight }
    }

    val isTopNavVariant2 =
        LocalTopNavColumnExperiment.current.isVariant2Enabled.collectAsStateWithLifecycle().value == true
    val topNavHeight = remember { mutableStateOf(0.dp) }

    val backfill = uiState.value.backfill
    // Backfill is only allowed once loading has finished and the backfill area has a positive
    // measured height.
    val canShowBackfill = uiState.value.loadState != LoadState.Loading && currentImBackfillHeight.value > 0.dp
    val maxAdHeight = rememberBackfillMaxAdHeight(
        backfill,
        canShowBackfill,
        {
            // Under the top-nav variant, the top nav height is added to the backfill height that
            // limits the ad size.
            if (isTopNavVariant2) {
                currentImBackfillHeight.value + topNavHeight.value
            } else {
                currentImBackfillHeight.value
            }
        },
        logger,
    )

    // The indicator lambda (the layer under the top content) passes its own BoxScope on as the last argument, next to the shared
    // size states it reads and updates.
    PullToRefreshHeader(
        modifier,
        indicator = {
            CurrentConditionsHeaderContent(
                totalHeight,
                expandableHeaderState,
                uiState,
                statusBarOffset,
                isImLatchOpen,
                viewModel,
                expandableHeaderViewModel,
                immersiveContainerSize,
                containerSizeForPadding,
                immersiveHeightState,
                logger,
                dynamicImmersiveHeight,
                maxAdHeight,
                density,
                0.9f,
                this,
            )
        },
    ) {
        // Receives the same topContentHeight, currentImBackfillHeight and topNavHeight states that
        // feed immersiveHeightState and the backfill ad height above.
        CurrentConditionsHeaderTopContent(
            density,
            isTopNavVariant2,
            staticImmersiveHeight,
            expandableHeaderState,
            uiState,
            topContentHeight,
            currentImBackfillHeight,
            monitor,
            textColor,
            topNavHeight,
        )
    }
}
