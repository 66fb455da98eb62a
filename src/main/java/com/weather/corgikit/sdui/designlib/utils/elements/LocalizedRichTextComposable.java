/*
 * Packages one call to LocalizedRichTextKt.invokeLocalizedRichTextViewLambda as a two-argument
 * function that takes a Composer and an int flag value. Every other argument is captured at
 * construction and passed through unchanged.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;

public final class LocalizedRichTextComposable implements Function2 {
    public final String text;
    public final int maxLines;
    public final Modifier modifier;
    public final ImmutableMap spanStyles;
    public final TextStyle textStyle;
    public final ImmutableList underlines;
    public final Function0 onClick;
    /**
     * changed, changed1 and defaults are integer flags forwarded verbatim as the seventh to ninth
     * arguments, ahead of the composer and the invoke-time int.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public LocalizedRichTextComposable(String text, int maxLines, Modifier modifier, ImmutableMap spanStyles, TextStyle textStyle, ImmutableList underlines, Function0 onClick, int changed, int changed1, int defaults) {
        this.text = text;
        this.maxLines = maxLines;
        this.modifier = modifier;
        this.spanStyles = spanStyles;
        this.textStyle = textStyle;
        this.underlines = underlines;
        // Stored without being called here; only the target function decides when or whether it
        // runs.
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null and
        // ClassCastException if it is not an Integer.
        int intValue = (Integer) obj2;
        return LocalizedRichTextKt.invokeLocalizedRichTextViewLambda(text, maxLines, modifier, spanStyles, textStyle, underlines, onClick, changed, changed1, defaults, composer, intValue);
    }
}
