package com.weather.corgikit.sdui.codegen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.util.logging.Logger

private const val TAG = "SduiNodeDefinition"

// Logs page visibility changes reported while a node is rendered.
private fun logPageVisibility(page: PageDefinition, isVisible: Boolean) {
    Logger.logcat.d(TAG, LoggingMetaTags.module) {
        "Page visibility: pageKey='${page.pageKey}', isVisible=$isVisible"
    }
}

@Suppress("LongMethod")
@Composable
fun RenderRoot(module: SduiNodeDefinition, modifier: Modifier = Modifier, page: PageDefinition? = null) {
    // Each hook is told about the new root before Render runs, so this happens ahead of any of the
    // tree's content.
    sduiHooks.forEach {
        it.onNewRoot()
    }
    // Page defaults to null and reaches Render unchanged.
    Render(module, modifier, page)
}
