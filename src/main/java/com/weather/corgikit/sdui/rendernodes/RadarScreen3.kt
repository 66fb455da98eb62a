/*
 * Lays out the radar screen as one Box whose children are stacked in order: the map body, a top
 * scrim, a bottom scrim, the radar controls and a floating action button on top. All inputs come
 * in through the constructor, and invoke only builds the tree. The map body reports half its
 * measured height into the shared mapCenterY state. RadarUI reads that value while composing, so
 * each new map size recomposes the controls with the updated centre.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.maps.config.RadarFeatureLocks
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * Holds every value and callback the radar screen needs so that a caller can build it once and
 * draw it by calling it as a composable function.
 */
internal class RadarScreen3(
    private val isTablet: Boolean,
    private val viewModel: RadarViewModel,
    private val modifier: Modifier,
    private val radarModuleBodyBottomPadding: Dp,
    private val mapBottomPadding: Dp,
    private val uiState: RadarViewModel.UiState,
    private val navPill: @Composable (() -> Unit),
    private val onLegendToggle: () -> Unit,
    private val sheetPeekHeight: Dp,
    private val locked: RadarFeatureLocks,
    private val scaffoldState: BottomSheetScaffoldState,
    private val onFullScreenClicked: () -> Unit,
    private val onRecenterClicked: () -> Unit,
    private val addOns: ImmutableList<RadarSettingsViewModel.AddOnSelection>,
    private val onAddOnTapped: (RadarSettingsViewModel.AddOnSelection) -> Unit,
    private val onOverlayColumnToggle: () -> Unit,
    private val mapCenterY: MutableIntState
) {
    /**
     * Draws the screen, placing each child by its own alignment and padding modifier inside the
     * enclosing Box.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        // Height used by both scrims: 70dp on tablets and 150dp otherwise.
        val navBarHeight: Dp = if(isTablet) 70.dp else 150.dp;
        Box {
            // Padding the map body at the bottom shrinks its measured height, so the centre
            // written to mapCenterY is half the padded height, e.g. 1800px tall gives 900.
            RadarModuleBody(
                viewModel.initialState,
                viewModel::onEvent,
                modifier
                    .padding(bottom = radarModuleBodyBottomPadding)
                    .onGloballyPositioned { mapCenterY.intValue = it.size.height / 2 },
            )

            // With no modifier the first scrim takes the Box's default top-start position.
            Scrim( navBarHeight, appColors.black30 )
            // This local val shadows the constructor's modifier, so from here on modifier means
            // this one and not the one given to the map body.
            val modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = radarModuleBodyBottomPadding + LocalPageLayoutInfo.current.bottom)
            // Lifted by the module body padding plus the page's bottom inset, so it sits on the
            // map's bottom edge and not behind the inset area.
            Scrim( navBarHeight, appColors.black30, modifier, true )

            // The controls are padded by mapBottomPadding, capped to the shelf width read from
            // LocalRadarShelfWidth, and pinned to the top centre.
            val modifier2 = Modifier
                .padding(bottom = mapBottomPadding)
                .optionalWidth(LocalRadarShelfWidth.current)
                .align(Alignment.TopCenter)
            val colorScheme = uiState.colorScheme
            val resourceProvider = koinInject<ResourceProvider>()
            // Reading mapCenterY.intValue here subscribes this composition to the state, so every
            // layout pass that changes the map height recomposes RadarUI.
            RadarUI(
                uiState,
                navPill,
                viewModel::onReportClick,
                viewModel::onOverlayToggle,
                viewModel::onSettingsToggle,
                viewModel::onClearActive,
                onLegendToggle,
                colorScheme,
                resourceProvider,
                modifier2,
                mapCenterY.intValue,
                viewModel
            )

            // End inset is 53dp on tablets and 16dp otherwise.
            val fabEndPadding = if (isTablet) 53.dp else 16.dp
            // Keeps the button clear of the peeked sheet, e.g. a 56dp peek puts it 70dp from the
            // bottom.
            val fabBottomPadding = sheetPeekHeight + 14.dp
            val modifier3 = Modifier
                .padding(start = 16.dp, end = fabEndPadding, bottom = fabBottomPadding)
                .align(Alignment.BottomEnd)
                .testTagId("fabButton")

            // The fullscreen lock is passed as a lambda, so it is checked each time FabButton
            // calls it and not once at composition.
            FabButton(
                modifier3,
                { locked.fullscreen != null },
                scaffoldState,
                onFullScreenClicked,
                onRecenterClicked,
                addOns,
                onAddOnTapped,
                onOverlayColumnToggle,
                uiState
            )
        }
    }
}
