/*
 * Suspends until enclosing scrollable parents bring the requester's content into view.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun requestBringIntoView(requester: BringIntoViewRequester) = requester.bringIntoView()
