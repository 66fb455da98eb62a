/*
 * Wraps the no-match message in a full-width diagnostics card so it can stand as a lazy list item.
 */
package com.weather.corgikit.diagnostics.ui.setupscreens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.diagnostics.ui.DiagnosticsCard

/**
 * Being an extension on LazyItemScope, it can only be called from inside a lazy list's item
 * content.
 */
@Composable
internal fun LazyItemScope.SetupScreensNoMatchItem() {
    DiagnosticsCard(modifier = Modifier.fillMaxWidth()) {
        NoMatchingPageKeysText()
    }
}
