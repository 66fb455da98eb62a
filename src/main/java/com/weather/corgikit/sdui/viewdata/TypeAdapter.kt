package com.weather.corgikit.sdui.viewdata

import androidx.compose.runtime.Composable
import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.designlib.utils.elements.FormatterType
import com.weather.corgikit.sdui.designlib.utils.elements.Type
import com.weather.util.enums.enumOf

/**
 * One formatter entry of a server rich text (RichTextDataJsonAdapter.formatters): type is a
 * FormatterType key ("link", "styleId", "underline") and value its text, e.g. a URL or "true".
 * An unknown type key gives FormatterType.unknown, which RichText ignores.
 */
@JsonClass(generateAdapter = true)
data class TypeAdapter(
    val type: String,
    val value: String,
) {

    /**
     * A style entry's value is a style id, turned into the TextStyle that RichText expects by the
     * same table as RichTextDataJsonAdapter's own styleId; link and underline keep their text.
     */
    @Composable
    fun convert(): Type {
        val formatterType = type.enumOf<FormatterType>()
        return if (formatterType == FormatterType.style) {
            Type(formatterType, RichTextDataJsonAdapter(styleId = value).convert().style!!)
        } else {
            Type(formatterType, value)
        }
    }
}
