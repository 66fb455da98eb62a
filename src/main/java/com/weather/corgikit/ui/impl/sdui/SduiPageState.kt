/*
 * Sealed states for a page: loading, a loaded definition with optional drawn content, or a failure
 * carrying a message and retry label.
 */
package com.weather.corgikit.ui.impl.sdui

import com.weather.corgikit.sdui.composer.sdui.PageDefinition

/**
 * Internal sealed interface for page state management.
 */
internal sealed interface SduiPageState {
    data object Loading : SduiPageState
    
    data class Page(
        val pageDefinition: PageDefinition,
        val drawnContent: String? = null
    ) : SduiPageState
    
    data class Failed(
        val message: String,
        val retryLabel: String
    ) : SduiPageState
}
