/*
 * Reports a native page as shown from Compose, re-running when the page or its visibility changes
 * and skipping hidden states.
 */
@file:JvmName("NativePageAdEventsKt")

package com.weather.corgikit.ui.impl.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.koin.compose.koinInject

@Composable
fun NativeAdPageEffect(
    page: NativeAdPage,
    isVisible: Boolean = true,
    events: NativePageAdEvents = koinInject(),
) {
    LaunchedEffect(page, isVisible) {
        if (isVisible) events.onPageShown(page)
    }
}
