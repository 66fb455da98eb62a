/*
 * Builds style properties for the call-to-action button, carrying only its visibility.
 */
package com.taboola.android.utils.style_properties

class TBLCallToActionButtonStylePropertiesBuilder {

    /**
     * Defaults to true, so build() without setVisibility yields a visible button.
     */
    private var isVisible: Boolean = true

    fun setVisibility(isVisible: Boolean): TBLCallToActionButtonStylePropertiesBuilder {
        this.isVisible = isVisible
        return this
    }

    fun build() = TBLButtonUiStyleProperties(TBLUiElementName.CALL_TO_ACTION_BUTTON, isVisible)
}
