/*
 * Supplies the current analytics page id by reading it from a Koin-scoped repository on each call.
 */
package com.weather.corgikit.di

import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.helios.core.AnalyticsPageIdProvider

import org.koin.core.scope.Scope

/** [AnalyticsPageIdProvider] that reads the page id from the [AnalyticsContextRepository] in the Koin [scope]. */
public class ScopedAnalyticsPageIdProvider(
  private val scope: Scope,
) : AnalyticsPageIdProvider {
  /**
   * The repository is looked up per call; a missing pageId attribute yields null, otherwise its
   * toString form.
   */
  override suspend fun currentPageId(): String? =
    scope.get<AnalyticsContextRepository>().getSerializedAttribute("pageId")?.toString()
}
