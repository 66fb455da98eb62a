/*
 * Shows the sun and moon module, with a shimmer placeholder until data arrives. SunMoonModule gets
 * a SunMoonViewModel through sduiViewModel, passing the module id, and collects its UI state.
 * While the chart data still equals an empty ChartData it draws SunMoonShimmer; after that it
 * passes the data and the state's day index to SunMoonGraph. In inspection mode a fixed sample
 * SunMoonData replaces the view model's chart data, so previews show a drawn graph.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.graphs.data.SunMoonData
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.dataviz.modules.SunMoonGraph
import com.weather.corgikit.sdui.rendernodes.daily.dailyHeaderShimmerColors
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.compose.shimmer
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

private const val TAG = "SunMoonModule"
@Composable
fun SunMoonModule(
    _id: String,
    modifier: Modifier,
    logger: Logger = get(),
    detailsPageKey: String,
    slotNames: ImmutableList<String>?,
    // The node's native view data types. The view model requests its view data itself, so they
    // are not read here.
    nativeViewDatas: ImmutableList<String>? = null,
    onTapActions: ImmutableList<Action>? = null,
    navigation: Navigation? = LocalNavigation.current
) {
    // This runs on every composition, so recompositions are logged too, each tagged with the
    // module id.
    logger.d(TAG, LoggingMetaTags.module) { "composition of SunMoonModule with _id=$_id" }

    val viewModel = sduiViewModel<SunMoonViewModel>(SunMoonViewModelData(_id))
    // Reading value from collectAsState here means every new state the view model emits recomposes
    // this function.
    val uiState = viewModel.uiState.collectAsState().value

    // LocalInspectionMode is true only in previews. Then the hard-coded sample replaces
    // uiState.chartData, but dayIndex below still comes from uiState.
    val chartData: ChartData = if (LocalInspectionMode.current) ChartData(
        sunMoon = SunMoonData(
            1681231520L,
            "7:12am",
            "8:05pm",
            1681211520L,
            1681257926L,
            "10:23pm",
            "10:48am",
            1681211520L,
            1681257926L,
            "Waning Gibbous",
            "WXG"
        )
    ) else uiState.chartData

    // An empty ChartData means nothing has been loaded yet.
    val dataCheck = ChartData()

    // Any chartData equal to a default-constructed ChartData counts as not loaded and shows the
    // shimmer. This also covers state that never fills in, so such a module stays on the
    // placeholder.
    if (chartData == dataCheck) SunMoonShimmer(modifier) else
        SunMoonGraph(
            _id,
            modifier,
            chartData,
            logger,
            detailsPageKey,
            slotNames,
            uiState.dayIndex,
            navigation ?: LocalNavigation.current,
            actions = onTapActions
        )
}

@ScreenClasses
@Composable
fun SunMoonModulePreview() {
    PreviewDependencyProvider {
        // Only the required arguments are passed here. The logger default comes from Koin's get()
        // and navigation from LocalNavigation, so PreviewDependencyProvider has to supply both.
        SunMoonModule(
            _id = "test_sun_moon",
            modifier = Modifier,
            detailsPageKey = "MobileDetails",
            slotNames = null
        )
    }
}

@Composable
internal fun SunMoonShimmer(
    modifier: Modifier = Modifier,
) {
    val resourceProvider = LocalResourceProvider.current
    val layoutDirection = LocalLayoutDirection.current
    // The chevron resource is picked by layout direction so it points toward the trailing edge in
    // both left-to-right and right-to-left layouts.
    val chevron = if (layoutDirection == LayoutDirection.Ltr) "chevron--right"
    else "chevron--left"
    // The horizontal padding comes from LocalHorizontalPadding, which keeps the placeholder's
    // edges in line with the surrounding content.
    ShimmerContainer(
        modifier
            .fillMaxWidth()
            .padding(horizontal = LocalHorizontalPadding.current)
            .testTagId("sunMoonShimmer"),
        ShimmerConfig(dailyHeaderShimmerColors())
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // A shimmering block sized like the module's header area.
                Box(
                    modifier = Modifier
                        .width(192.dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmer()
                )
                Box(
                    Modifier.width(40.dp).height(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // matchParentSize makes the shimmer fill the 40 by 32 dp box without changing
                    // its size. The Icon is declared after it, so it draws on top.
                    Box(Modifier
                        .matchParentSize()
                        .clip(RoundedCornerShape(8.dp))
                        .shimmer())
                    // contentDescription is null, so accessibility services skip the chevron as
                    // decorative.
                    Icon(
                        painter = painterResource(resourceProvider.drawable(chevron)),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = appColors.panther
                    )
                }
            }
            // A shimmering block that stands in for the graph area, 133 dp tall across the full
            // width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(133.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmer()
            )
        }
    }
}


@ScreenClasses
@Composable
fun SunMoonShimmerPreview() {
    PreviewDependencyProvider {
        // SunMoonShimmer is private, so this preview calls it from inside the same file.
        SunMoonShimmer()
    }
}
