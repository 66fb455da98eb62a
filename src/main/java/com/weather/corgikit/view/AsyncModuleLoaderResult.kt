package com.weather.corgikit.view

import com.weather.corgikit.sdui.composer.sdui.PageDefinition

/**
 * Visible within the module (AsyncModuleLoader reads it); only Success carries data, the page id and its definition.
 */
internal sealed interface AsyncModuleLoaderResult {
    data object Loading : AsyncModuleLoaderResult
    data object Failed : AsyncModuleLoaderResult
    data class Success(val id: String, val pageDefinition: PageDefinition) :
        AsyncModuleLoaderResult
}
