/*
 * Lists the pagination display styles: BARS, COUNT or NONE.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

enum class PaginationType {
    BARS,
    COUNT,
    NONE
}
