/*
 * Lists the formatter kinds, each tied to a string key through EnumConverter, with unknown
 * declared as the default.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

import com.weather.util.enums.EnumConverter

enum class FormatterType(override val key: String) : EnumConverter<FormatterType> {
    link("link"),
    /**
     * The key here is styleId, not the constant's own name.
     */
    style("styleId"),
    underline("underline"),
    unknown(""),

    ;
    override val default: FormatterType
        get() = unknown
}
