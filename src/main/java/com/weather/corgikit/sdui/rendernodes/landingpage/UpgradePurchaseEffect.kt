/*
 * Suspending effect that tells the landing page view model an upgrade purchase has started.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

@Suppress("FunctionNaming", "MVI_LEAK_VM_FUNCTION_REF")
internal suspend fun upgradePurchaseEffect(
    viewModel: LandingPageViewModel
) = viewModel.onUpgradePurchaseStarted()
