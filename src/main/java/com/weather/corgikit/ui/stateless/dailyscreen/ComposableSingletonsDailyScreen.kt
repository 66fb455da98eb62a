/*
 * Holds reusable composable lambdas that preview the daily screen in several states: default,
 * fully and half scrolled, loading skeleton, load failure, and showing an update time. Each screen
 * lambda wraps a module feed lambda in DailyScreenData and passes it to DailyScreen with a
 * previewHeader. The previews differ by the scroll fraction given to rememberHomeScreenState or by
 * the lambda put in the header's forecast strip slot.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.header.FakePageNavBar
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.hourlyscreen.ForecastHeaderBackground
import com.weather.corgikit.ui.stateless.hourlyscreen.ForecastLoadFailure

/**
 * Composable lambdas shared by the daily screen previews.
 */
public object ComposableSingletonsDailyScreen {
  internal val headerBackground: @Composable () -> Unit = {
    ForecastHeaderBackground()
  }

  internal val pageNavBar: @Composable () -> Unit = {
    FakePageNavBar()
  }

  internal val moduleFeed: @Composable () -> Unit = {
    PreviewDailyModuleFeed()
  }

  internal val dailyScreen: @Composable () -> Unit = {
    DailyScreen(DailyScreenData(moduleFeed), previewHeader())
  }

  internal val scrolledModuleFeed: @Composable () -> Unit = {
    PreviewDailyModuleFeed()
  }

  // Fully scrolled header with page bar tabs.
  internal val scrolledDailyScreen: @Composable () -> Unit = {
    DailyScreen(
        DailyScreenData(scrolledModuleFeed),
        previewHeader(2, 1),
        homeScreenState = rememberHomeScreenState(1.0f),
    )
  }

  internal val halfScrolledModuleFeed: @Composable () -> Unit = {
    PreviewDailyModuleFeed()
  }

  /**
   * A scroll fraction of 0.5 sits between the default preview, which passes no homeScreenState,
   * and the fully scrolled preview at 1.0.
   */
  internal val halfScrolledDailyScreen: @Composable () -> Unit = {
    DailyScreen(
        DailyScreenData(halfScrolledModuleFeed),
        previewHeader(),
        homeScreenState = rememberHomeScreenState(0.5f),
    )
  }

  /**
   * Draws nothing, so the skeleton preview shows no modules in its feed.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }

  /**
   * The strip slot hands in a () -> Float, which this lambda ignores.
   */
  internal val stripSkeleton: @Composable (() -> Float) -> Unit = {
    DailyForecastStripSkeleton()
  }

  // Header shows the skeleton strip while the feed is empty.
  internal val skeletonDailyScreen: @Composable () -> Unit = {
    DailyScreen(
        DailyScreenData(emptyContent, scrollEnabled = false),
        previewHeader(forecastStrip = stripSkeleton),
    )
  }

  internal val failureModuleFeed: @Composable () -> Unit = {
    PreviewDailyModuleFeed()
  }

  /**
   * Matches the strip slot signature and ignores its Float provider. The retry callback does
   * nothing, so the preview shows the message and button without reloading.
   */
  internal val loadFailure: @Composable (() -> Float) -> Unit = {
    ForecastLoadFailure(
        "We couldn't load the forecast.",
        "dailyForecastLoadFailure",
        "dailyForecastRetry",
        retryLabel = "Retry",
        onRetry = {},
    )
  }

  /**
   * The feed still renders; only the header strip is swapped for the failure view.
   */
  internal val failureDailyScreen: @Composable () -> Unit = {
    DailyScreen(
        DailyScreenData(failureModuleFeed),
        previewHeader(forecastStrip = loadFailure),
    )
  }

  internal val updatedModuleFeed: @Composable () -> Unit = {
    PreviewDailyModuleFeed()
  }

  /**
   * The update label is fixed text, not computed from a time.
   */
  internal val updatedDailyScreen: @Composable () -> Unit = {
    DailyScreen(
        DailyScreenData(updatedModuleFeed, true, updatedText = "Updated 3 minutes ago"),
        previewHeader(),
    )
  }
}
