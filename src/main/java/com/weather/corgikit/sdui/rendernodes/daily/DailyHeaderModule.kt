/*
 * Renders the Daily tab's collapsible header. DailyHeaderModule reads the selected day from the
 * route's navigation parameters, gets an HourlyDailyViewModel for it and keeps the sub tabs'
 * location key tied to the viewed location. It then hands a state lambda to DailyHeader.
 * DailyHeader writes state outward through composition locals: the selected week day and disabled
 * tabs go to the sub tabs, and the pixel heights go to the ExpandableHeaderViewModel. It logs a
 * tab-viewed event whenever its pager page becomes current. It draws a title that moves with the
 * header's collapse progress, followed by a shimmer, a retry card or the forecast table, depending
 * on the load state.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.DailyTabViewedEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumn
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyTableStyles
import com.weather.corgikit.sdui.designlib.dataviz.modules.HourlyDailyTable
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCard
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeader
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.DarkColors
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Log tag for the composition messages written by DailyHeaderModule.
 */
private const val TAG = "DailyHeaderModule"

/**
 * Daily tab header: a pull to refresh header holding the page title and the column style
 * daily forecasts.
 */
@Composable
public fun DailyHeaderModule(
  _id: String,
  modifier: Modifier,
  logger: Logger = get(),
  analyticsLogger: AnalyticsLogger = get(),
) {
  // The parameter arrives as a nullable String and is parsed with toInt; when it is absent, day
  // index 0 is used.
  val dayIndex = NavigationParameters.routeNavigationParam()
    .get(LocalNavigationParam.SelectedDayIndex) as String?
  val selectedIndexParam = dayIndex?.toInt() ?: 0

  // Runs on every composition of DailyHeaderModule, not only the first.
  logger.d(TAG, LoggingMetaTags.module) { "composition of DailyHeaderModule} with _id=${_id}" }

  val viewModelData = HourlyDailyViewModelData(_id, true, selectedIndexParam)
  val viewModel = sduiViewModel<HourlyDailyViewModel>(viewModelData)

  // Keyed on the parsed index, so updateInitialIndex runs on first composition and again whenever
  // navigation supplies a different day.
  LaunchedEffect(selectedIndexParam) {
    viewModel.updateInitialIndex(selectedIndexParam)
  }

  val subtabs = LocalSubTabs.current

  // Keep the sub tabs' location key in sync with the viewed location.
  val viewedPlaceId by rememberAppStateValue { viewedLocation?.placeId }
  // Keyed on the place id, so the key is written on first composition and after each location
  // change; it is null when there is no viewed location.
  LaunchedEffect(viewedPlaceId) {
    subtabs.locationKey.value = viewedPlaceId
  }

  DailyHeader(
    _id = _id,
    modifier = modifier,
    logger = logger,
    analyticsLogger = analyticsLogger,
    onRetry = viewModel::retry,
    stateProvider = { viewModel.uiState.collectAsState().value },
  )
}

@Composable
public fun DailyHeader(
  _id: String,
  modifier: Modifier,
  logger: Logger,
  analyticsLogger: AnalyticsLogger,
  onRetry: () -> Unit = {},
  stateProvider: @Composable () -> HourlyDailyViewModel.UI,
) {
  val density = LocalDensity.current
  val uiState = stateProvider()
  // Heights are kept in dp here and converted to pixels only when they are sent to the
  // ExpandableHeaderViewModel below.
  val expandedHeight = 301.dp
  val collapsedHeight = 115.dp
  // Pixel distance the title moves upward when the header is fully collapsed.
  val body1TopPadding = with(density) { 68.dp.toPx() }
  val body1BottomPadding = with(density) { 4.dp.toPx() }
  val expandableHeaderState = LocalExpandableHeader.current
  val headerProgress by remember { derivedStateOf { expandableHeaderState.progress } }
  val expandableHeaderViewModel = koinViewModel<ExpandableHeaderViewModel>()
  val subtabs: SubTabsState = LocalSubTabs.current
  // Sync the selected week day with the first selected index.
  LaunchedEffect(uiState.selectedIndexes) {
    // An empty selection falls back to week day 0.
    subtabs.weekDaySelectedIndex.value = uiState.selectedIndexes.firstOrNull() ?: 0
  }
  // Disable the first tab when the day is not enabled.
  LaunchedEffect(uiState.isDayEnabled) {
    // Clearing before addAll replaces the contents rather than appending; with isDayEnabled false
    // the list becomes exactly [0], and with true it becomes empty.
    subtabs.disabledTabIndexes.apply {
      clear()
      addAll(
        if (uiState.isDayEnabled) {
          persistentListOf()
        } else {
          persistentListOf(0)
        },
      )
    }
  }

  // Keyed on _id only, so the heights are sent once per module id, using the density at that
  // moment; at density 2.0, 301dp becomes 602px expanded and 115dp becomes 230px collapsed.
  LaunchedEffect(_id) {
    // Update the expanded and collapsed header heights.
    expandableHeaderViewModel.updateHeaderInfo {
      it.copy(
        expanded = with(density) { expandedHeight.toPx() },
        collapsed = with(density) { collapsedHeight.toPx() },
      )
    }
  }

  // The lambda reads headerProgress only when it is called inside graphicsLayer, so the title
  // moves during the layer update without recomposing the text. At progress 1 the shift is 0; at
  // progress 0 it is minus body1TopPadding, which is 68dp upward.
  val translationSource = remember(body1TopPadding) { { (headerProgress - 1) * body1TopPadding } }

  // When the experiment is on, both the background box and the title are left out, and only the
  // load-state content is drawn.
  val fontHeightMatchesSpec = LocalTopNavColumnExperiment.current.isWithinExperiment
  val pageHeaderEnabled by featureState { isHourlyDailyPageHeadersEnabled }
  val isCurrentPagerPage = LocalIsCurrentPagerPage.current

  // Logs each time this page becomes the current pager page, using the flag value at that moment;
  // a change to the flag alone does not log again.
  LaunchedEffect(isCurrentPagerPage) {
    if (isCurrentPagerPage) {
      analyticsLogger.logEvent(DailyTabViewedEvent(pageHeaderEnabled))
    }
  }

  PullToRefreshHeader(
    indicator = {
      if (!fontHeightMatchesSpec) {
        Box(
          modifier = Modifier
            .fillMaxSize()
            .background(appColors.whale4),
        )
      }
    },
  ) {
    Column(
      modifier = modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      if (!fontHeightMatchesSpec) {
        Box(
          modifier = Modifier.padding(horizontal = 16.dp),
        ) {
          LocalizedText(
            text = uiState.title,
            modifier = Modifier
              .padding(bottom = 16.dp)
              .testTagId("dailyTabHeaderTitle")
              .graphicsLayer {
                // The bottom padding shifts the title a further 4dp up at every progress. The
                // alpha is 1 at progress 1 and 0.4 at progress 0.9, and it reaches 0 at about
                // progress 0.83.
                translationY = translationSource() - body1BottomPadding
                // Fade the title out quickly as the header collapses.
                alpha = 1f - (1f - headerProgress) * 6
              },
            style = AppTheme.typography.headingH1,
            color = LightColors.pureWhite,
            overflow = TextOverflow.Ellipsis,
          )
        }
      }
      // The when covers every LoadState, so the title stays in place while the area below swaps
      // between the shimmer, the retry card and the table.
      when (uiState.loadState) {
        LoadState.Loading -> DailyHeaderShimmer()
        LoadState.Failed -> FailedToLoadCard(onRetry = onRetry)
        // The same stateProvider is passed on, so the table reads the same view model state as the
        // header.
        LoadState.Content -> HourlyDailyTable(
          _id,
          logger,
          analyticsLogger,
          HourlyDailyTableStyles.DailyHeader,
          stateProvider,
        )
      }
    }
  }
}

/**
 * Draws four columns side by side from the same sample data, varying only isSelected and
 * cutoffIndex (0 to 3), with no-op clicks.
 */
@Composable
public fun DailyHeaderForecastItemPreview() {
  Row(
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
  ) {
    HourlyDailyColumn(
      selected = false,
      data = DailyHeaderForecastItemData(),
      columnIndex = 0,
      logger = Logger.Companion.logcat,
      style = HourlyDailyTableStyles.DailyHeader,
      onClickForecastItem = {},
    )
    HourlyDailyColumn(
      selected = false,
      data = DailyHeaderForecastItemData(),
      columnIndex = 1,
      logger = Logger.Companion.logcat,
      style = HourlyDailyTableStyles.DailyHeader,
      onClickForecastItem = {},
    )
    HourlyDailyColumn(
      selected = true,
      data = DailyHeaderForecastItemData(),
      columnIndex = 2,
      logger = Logger.Companion.logcat,
      style = HourlyDailyTableStyles.DailyHeader,
      onClickForecastItem = {},
    )
    HourlyDailyColumn(
      selected = true,
      data = DailyHeaderForecastItemData(),
      columnIndex = 3,
      logger = Logger.Companion.logcat,
      style = HourlyDailyTableStyles.DailyHeader,
      onClickForecastItem = {},
    )
  }
}

@ScreenClasses
@Composable
public fun DailyHeaderModulePreview() {
  PreviewDependencyProvider {
    // Uses an empty id and a plain Modifier inside the preview dependency scope.
    DailyHeaderModule(_id = "", modifier = Modifier)
  }
}

@Composable
private fun DailyHeaderShimmer(modifier: Modifier = Modifier) {
  BoxWithConstraints(
    modifier = modifier
      .fillMaxWidth()
      .clipToBounds()
      .testTagId("dailyHeaderShimmer"),
  ) {
    // One brush is shared by every pill; with no offsets given, linearGradient spans each pill's
    // own drawing area.
    val shimmerBrush = Brush.linearGradient(dailyHeaderShimmerColors())
    // As many pills as fit into the available width; the rest is clipped.
    val pillCount = ((maxWidth - SHIMMER_ROW_START_INSET) / (SHIMMER_PILL_WIDTH + SHIMMER_PILL_SPACING)).toInt() + 1
    // With maxWidth 360dp, (360 − 16) / (62 + 5) = 5.13, which truncates to 5, plus 1 gives 6
    // pills. Those need 16 + 6×62 + 5×5 = 413dp, so clipToBounds cuts off the last one.
    Row(
      modifier = Modifier.padding(start = SHIMMER_ROW_START_INSET),
      horizontalArrangement = Arrangement.spacedBy(SHIMMER_PILL_SPACING),
    ) {
      repeat(pillCount) {
        Box(
          modifier = Modifier
            .size(width = SHIMMER_PILL_WIDTH, height = SHIMMER_PILL_HEIGHT)
            .clip(RoundedCornerShape(SHIMMER_PILL_CORNER))
            .background(shimmerBrush),
        )
      }
    }
  }
}

@ScreenClasses
@Composable
public fun DailyHeaderShimmerPreview() {
  PreviewDependencyProvider {
    DailyHeaderShimmer()
  }
}


//region Constants

private val SHIMMER_PILL_SPACING = 5.dp
/**
 * The inset, width and spacing set pillCount in DailyHeaderShimmer; the height and corner set each
 * pill's shape.
 */
private val SHIMMER_ROW_START_INSET = 16.dp
private val SHIMMER_PILL_WIDTH = 62.dp
private val SHIMMER_PILL_HEIGHT = 165.dp
private val SHIMMER_PILL_CORNER = 8.dp

//endregion

//region Theme Utils

@Composable
public fun dailyHeaderShimmerColors(): List<Color> {
  // Dark theme is detected by comparing the active palette's key with DarkColors.key.
  val isDarkTheme = appColors.key == DarkColors.key
  val (startGradient, endGradient) = if (isDarkTheme) {
    // In dark theme, the end color is taken from DarkColors directly rather than from appColors.
    appColors.koala70 to DarkColors.koala30
  } else {
    appColors.koala20 to appColors.koala10
  }
  // Repeating the start color makes the gradient run start, end, start, so both edges of each pill
  // share the same color.
  return listOf(startGradient, endGradient, startGradient)
}

//endregion
