/*
 * Defines a closed set of four singleton outcomes, so a `when` over them can be exhaustive without
 * an else branch.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

sealed interface PillClickOutcome {
    data object Ignore : PillClickOutcome

    data object Select : PillClickOutcome

    data object Deselect : PillClickOutcome

    data object NoToggleFireClick : PillClickOutcome
}
