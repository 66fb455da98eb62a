/*
 * Builds the daily forecast screen by converting `DailyScreenData` into `HomeScreenData` and
 * handing all layout to `SimpleScreen`. The daily screen therefore reuses the home screen's
 * collapsing header, content overlap and pull-to-refresh behaviour. The caller's header gets two
 * lambdas: the collapse offset that `SimpleScreen` supplies, and the collapse distance read from
 * the same `HomeScreenState`. `previewHeader` assembles a sample `DailyHeader` with a forecast
 * strip and day parts. The previews then show different screen states by changing the refresh
 * flags, the content text and the starting collapse offset.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenDefaults
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import kotlinx.collections.immutable.toImmutableList

/**
 * `SimpleScreen`'s header slot only passes a collapse offset, so this wraps the caller's
 * two-argument header in a one-argument lambda that also supplies the collapse distance. The same
 * `state` feeds both `SimpleScreen` and that distance lambda, so the header and the scaffold
 * always read one shared collapse state. The distance lambda is remembered per `state` instance,
 * so it is rebuilt only when a different state object is passed in.
 */
@Composable
fun DailyScreen(
    data: DailyScreenData,
    header: @Composable (collapseOffsetPx: () -> Float, collapseDistancePx: () -> Float) -> Unit,
    modifier: Modifier = Modifier,
    state: HomeScreenState = rememberHomeScreenState(),
    slotContent: (@Composable () -> Unit)? = {},
    backgroundColor: Color = appColors.pageBackground,
    contentOverlap: Dp = HomeScreenDefaults.ContentOverlap,
    collapsedBandHeight: Dp = DailyHeaderDefaults.CollapsedBandHeight,
    contentColor: Color = LightColors.pureWhite,
) {
    // Lets the header read the collapse distance lazily from the current state.
    val collapseDistancePx: () -> Float = remember(state) { { state.collapseDistancePx } }
    // `HomeScreenData` receives its arguments by position. `isRefreshing` and
    // `pullToRefreshEnabled` are both `Boolean`, so if their order in that constructor ever
    // changes, the two flags would swap without any compile error.
    SimpleScreen(
        HomeScreenData(
            { collapseOffsetPx -> header(collapseOffsetPx, collapseDistancePx) },
            data.content,
            data.isRefreshing,
            data.onRefresh,
            data.lastUpdatedLabel,
            data.pullToRefreshEnabled,
        ),
        modifier,
        state,
        slotContent,
        contentOverlap = contentOverlap,
        collapsedBandHeight = collapsedBandHeight,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}

/**
 * Returns a header lambda rather than drawing anything itself, so each preview can pass it
 * straight into `DailyScreen`. When `strip` is null, it falls back to a `DailyForecastStrip` built
 * from `previewForecastDays`, with `selectedDayIndex` highlighted. All selection callbacks are
 * no-ops, so the chosen day and day part stay fixed for the preview.
 */
internal fun previewHeader(
    selectedDayIndex: Int = 0,
    selectedDayPartIndex: Int = 0,
    strip: (@Composable (collapseFraction: () -> Float) -> Unit)? = null,
): @Composable (collapseOffsetPx: () -> Float, collapseDistancePx: () -> Float) -> Unit = { collapseOffsetPx, collapseDistancePx ->
    val stripContent: @Composable (collapseFraction: () -> Float) -> Unit = strip ?: { collapseFraction ->
        DailyForecastStrip(
            days = previewForecastDays().toImmutableList(),
            selectedDayIndex = selectedDayIndex,
            onDaySelected = {},
            collapseFraction = collapseFraction,
        )
    }
    DailyHeader(
        data = DailyHeaderData(
            title = "Daily",
            strip = stripContent,
            dayParts = previewDayParts().toImmutableList(),
            selectedDayPartIndex = selectedDayPartIndex,
            onDayPartSelected = {},
        ),
        collapseOffsetPx = collapseOffsetPx,
        collapseDistancePx = collapseDistancePx,
    )
}

/**
 * Shows a refresh in progress while pull-to-refresh is disabled, together with a last-updated
 * label. An offset of 0 starts the header fully expanded.
 */
@ScreenClasses
@Composable
fun DailyScreenRefreshingPreview() {
    StatelessPreviewScaffold {
        DailyScreen(
            slotContent = null,
            header = previewHeader(),
            state = rememberHomeScreenState(collapseOffsetPx = 0f),
            data = DailyScreenData(
                isRefreshing = true,
                pullToRefreshEnabled = false,
                onRefresh = {},
                lastUpdatedLabel = "Last updated 3m ago",
                content = {
                    Text(
                        text = "Extended forecast — overview or vertical day list",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            ),
        )
    }
}

/**
 * Starts the header expanded, with the third day (index 2) selected in the strip. Pull-to-refresh
 * is enabled and nothing is refreshing.
 */
@ScreenClasses
@Composable
fun DailyScreenExpandedPreview() {
    StatelessPreviewScaffold {
        DailyScreen(
            slotContent = null,
            header = previewHeader(selectedDayIndex = 2),
            state = rememberHomeScreenState(collapseOffsetPx = 0f),
            data = DailyScreenData(
                isRefreshing = false,
                pullToRefreshEnabled = true,
                onRefresh = {},
                content = {
                    Text(
                        text = "Extended forecast — overview or vertical day list",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            ),
        )
    }
}

@ScreenClasses
@Composable
fun DailyScreenMidCollapsePreview() {
    StatelessPreviewScaffold {
        // The starting offset is a fraction of this threshold. For example, a 200px threshold
        // gives 0.55 × 200 = 110px, which leaves the header partway through its collapse.
        val threshold = previewHeaderCollapseThresholdPx()
        DailyScreen(
            slotContent = null,
            header = previewHeader(selectedDayIndex = 2),
            state = rememberHomeScreenState(collapseOffsetPx = threshold * 0.55f),
            data = DailyScreenData(
                isRefreshing = false,
                pullToRefreshEnabled = false,
                onRefresh = {},
                content = {
                    Text(
                        text = "Extended forecast — overview or vertical day list",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            ),
        )
    }
}

@ScreenClasses
@Composable
fun DailyScreenCollapsedPreview() {
    StatelessPreviewScaffold {
        // Multiplying the threshold by 2 puts the offset well past it. For example, a 200px
        // threshold gives 400px, which shows the collapsed layout.
        val threshold = previewHeaderCollapseThresholdPx()
        DailyScreen(
            slotContent = null,
            header = previewHeader(selectedDayIndex = 2),
            state = rememberHomeScreenState(collapseOffsetPx = threshold * 2f),
            data = DailyScreenData(
                isRefreshing = false,
                pullToRefreshEnabled = true,
                onRefresh = {},
                content = {
                    Text(
                        text = "Extended forecast — overview or vertical day list",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            ),
        )
    }
}

/**
 * Passes the same flags as the expanded preview but keeps the default header, so the first day is
 * selected and the header starts expanded.
 */
@ScreenClasses
@Composable
fun DailyScreenLoadingPreview() {
    StatelessPreviewScaffold {
        DailyScreen(
            state = rememberHomeScreenState(collapseOffsetPx = 0f),
            slotContent = null,
            header = previewHeader(),
            data = DailyScreenData(
                isRefreshing = false,
                pullToRefreshEnabled = true,
                onRefresh = {},
                content = {
                    Text(
                        text = "Extended forecast — overview or vertical day list",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            ),
        )
    }
}

/**
 * The failure appears only in the content text. The refresh flags match the loading preview, so
 * pull-to-refresh is still available for retrying.
 */
@ScreenClasses
@Composable
fun DailyScreenForecastFailedPreview() {
    StatelessPreviewScaffold {
        DailyScreen(
            slotContent = null,
            header = previewHeader(),
            state = rememberHomeScreenState(collapseOffsetPx = 0f),
            data = DailyScreenData(
                isRefreshing = false,
                pullToRefreshEnabled = true,
                onRefresh = {},
                content = {
                    Text(
                        text = "Forecast failed to load. Pull to refresh.",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                },
            ),
        )
    }
}
