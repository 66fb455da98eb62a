package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders [TwcAppLicensesModule] for previews.
 */
object `ComposableSingletons$TwcLicensesModuleKt` {
  /**
   * Renders the module with null as its only argument.
   */
  internal val `lambda$-1770401570`: @Composable () -> Unit = {
    TwcAppLicensesModule(null)
  }
}
