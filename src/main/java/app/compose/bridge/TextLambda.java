/*
 * Freezes all arguments of a plain-String text composable, from styling values to the changed and
 * defaults ints, so the call can be repeated when Compose invokes the lambda with a Composer and
 * an int. switching_field 0 forwards to TextKt.a in androidx.compose.material, and any other value
 * forwards to TextKt.h in material3. Both receive the twenty stored values in constructor order,
 * followed by the two call-time arguments.
 */
package app.compose.bridge;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int switching_field;
    public final String text;
    public final Modifier modifier;
    public final long color;
    /**
     * fontSize, letterSpacing and lineHeight, like color, are stored as packed long values and
     * forwarded without unpacking.
     */
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * overflow, maxLines and minLines are forwarded exactly as given. No range check happens in
     * this class.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    /**
     * changed, changed1 and defaults are fixed when the lambda is built, while the int handed to
     * invoke is new on each call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public TextLambda(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults, int switchingField) {
        this.switching_field = switchingField;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer. Anything else fails here in either branch, before the
        // text call is made.
        int intValue = ((Integer) p2).intValue();
        if (i == 0) {
            return TextKt.a(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, this.changed, this.changed1, this.defaults, composer, intValue);
        }
        // Reached for every switching_field other than 0, including negative numbers.
        return androidx.compose.material3.TextKt.h(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.onTextLayout, this.style, this.changed, this.changed1, this.defaults, composer, intValue);
    }
}
