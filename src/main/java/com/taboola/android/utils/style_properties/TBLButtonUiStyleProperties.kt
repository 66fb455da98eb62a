/*
 * Style properties of a button element: whether it is shown.
 */
package com.taboola.android.utils.style_properties

data class TBLButtonUiStyleProperties(
    override var name: TBLUiElementName,
    var isVisible: Boolean = true
) : TBLUiStyleProperties()
