/*
 * Base type for UI style settings, each keyed by a mutable element name.
 */
package com.taboola.android.utils.style_properties

abstract class TBLUiStyleProperties {
    abstract var name: TBLUiElementName
}
