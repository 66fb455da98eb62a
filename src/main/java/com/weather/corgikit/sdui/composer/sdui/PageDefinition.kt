/*
 * Bundles a page's UI node definition, key, context parameters and view data.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

data class PageDefinition(
    val ui: SduiNodeDefinition,
    val pageContextParams: PageContextParams = PageContextParams(),
    val pageKey: String,
    val data: PageViewData = PageViewData(),
) {
    /**
     * Because it is declared in the body, it is excluded from equals, hashCode and copy, and it
     * starts as DISK.
     */
    var source: PageDefinitionSourceType = PageDefinitionSourceType.DISK
}
