/*
 * Lists the two paging directions a carousel can take: LEFT or RIGHT.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

enum class PaginationDirectionType {
    LEFT,
    RIGHT
}
