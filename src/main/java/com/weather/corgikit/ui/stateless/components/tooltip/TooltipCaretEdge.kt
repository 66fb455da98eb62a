/*
 * The two card edges a caret can sit on: top or bottom.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

enum class TooltipCaretEdge { Top, Bottom }
