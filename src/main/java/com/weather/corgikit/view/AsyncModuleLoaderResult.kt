package com.weather.corgikit.view

import com.weather.corgikit.sdui.composer.sdui.PageDefinition

/**
 * Visible only within this file; only Success carries data, the page id and its definition.
 */
private sealed interface AsyncModuleLoaderResult {
    data object Loading : AsyncModuleLoaderResult
    data object Failed : AsyncModuleLoaderResult
    data class Success(val id: String, val pageDefinition: PageDefinition) :
        AsyncModuleLoaderResult
}
