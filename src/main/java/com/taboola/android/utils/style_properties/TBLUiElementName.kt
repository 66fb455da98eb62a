/*
 * The UI elements of a demand layout that style properties can be set for.
 */
package com.taboola.android.utils.style_properties

enum class TBLUiElementName {
    TITLE,
    BRANDING,
    CALL_TO_ACTION_BUTTON
}
