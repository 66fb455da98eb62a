/*
 * Lists the three size variants a toggle list item can take.
 */
package com.weather.corgikit.sdui.designlib.lists.elements

enum class ToggleListItemSize { LARGE, MEDIUM, PRECIP_CHART_MEDIUM }
