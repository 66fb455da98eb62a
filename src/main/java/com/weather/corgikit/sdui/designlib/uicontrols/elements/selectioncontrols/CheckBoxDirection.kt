/*
 * Names the side of the label on which the checkbox is drawn.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols

public enum class CheckBoxDirection {
    Start,
    End,
}
