/*
 * Holds one onboarding page's state, whose getters select the header, module id and footer at
 * currentIndex, or a default when that index is missing.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

data class UiState(
    val headers: List<Header> = emptyList(),
    val modules: List<SduiNodeDefinition> = emptyList(),
    val footers: List<Footer> = emptyList(),
    val pageCount: Int = 0,
    val currentIndex: Int = 0,
    val isSocialLoginEnabled: Boolean = false
) {
    /**
     * Returns a default Header when currentIndex is outside headers, e.g. index 2 with two
     * headers.
     */
    val header: Header
        get() = if (currentIndex in headers.indices) headers[currentIndex] else Header()
    /**
     * Empty when modules has no entry at currentIndex.
     */
    val moduleId: String
        get() = modules.getOrNull(currentIndex)?._id ?: ""
    val footer: Footer
        get() = if (currentIndex in footers.indices) footers[currentIndex] else Footer()
}
