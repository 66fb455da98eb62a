package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.weather.corgikit.R

/**  This represents the action that will be taken for the specified icon for sub tab shelf
 * */
sealed interface ShelfAction {
    /**
     * A tint left as Color.Unspecified makes the renderer fall back to mainTextColor. Tapping
     * first dismisses the current modal, then calls onClick.
     */
    class CloseShelfAction(
        @DrawableRes val closeIcon: Int = R.drawable.ic_close,
        val tint: Color = Color.Unspecified,
        val onClick: () -> Unit = { },
    ) : ShelfAction

    class ContentAction(
        val content: @Composable (BoxScope.(Modifier) -> Unit) = {},
    ) : ShelfAction

    class ImageAction(
        @DrawableRes val resourceId: Int,
        val onClick: () -> Unit,
    ) : ShelfAction

    data class TextAction(
        val text: TextTemplate = TextTemplate(""),
        val textStyle: TextStyle? = null,
        val tag: String? = null,
        val onClick: () -> Unit,
    ) : ShelfAction {
        /**
         * Convenience form that wraps a plain string and its template values into a TextTemplate.
         */
        constructor(
            text: String,
            templateValues: Map<String, String> = emptyMap(),
            textStyle: TextStyle? = null,
            tag: String? = null,
            onClick: () -> Unit = {},
        ) : this(TextTemplate(text, templateValues = templateValues), textStyle, tag, onClick)
    }
}
