/*
 * Suspends while the given scroll state jumps, without animation, to offset zero.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.ScrollState

suspend fun scrollToTop(scrollState: ScrollState) = scrollState.scrollTo(0)
