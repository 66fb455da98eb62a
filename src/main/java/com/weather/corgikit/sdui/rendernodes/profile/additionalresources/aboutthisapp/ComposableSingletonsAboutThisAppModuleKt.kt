/*
 * Keeps one composable lambda that renders AboutThisAppModule with fixed text and key arguments,
 * two numbers, a PreviewResourceProvider and PreviewDiagnosticsRepository, so the module can be
 * drawn in previews without live data.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.di.PreviewDiagnosticsRepository
import com.weather.corgikit.previewutils.PreviewResourceProvider

/**
 * Holds the composable lambda that renders [AboutThisAppModule] with preview data.
 */
object `ComposableSingletons$AboutThisAppModuleKt` {
  /**
   * Built once when the object is initialised, so every caller that invokes it reuses the same
   * lambda instance instead of allocating a new one.
   */
  internal val `lambda$-1735324919`: @Composable () -> Unit = {
    AboutThisAppModule(
        Modifier,
        "twc-solid 2",
        "String",
        "Common:version",
        "Legal:copyRight",
        "Common:aboutThisAppResourcesHeader",
        "",
        "chevron--right",
        "Weather:bureauOfMeteorology",
        "explore-georgia-georgia-tourism-and-travel-logo-vector 1",
        "https://www.partner.example",
        "partner.example",
        10,
        2000,
        PreviewResourceProvider(),
        PreviewDiagnosticsRepository,
    )
  }
}
