/*
 * Freezes the arguments of an AnnotatedString text composable, including a Map of inline content,
 * so Compose can run the call again by invoking the lambda with a Composer and an int.
 * switching_field 0 forwards to TextKt.c in androidx.compose.material, and every other value
 * forwards to TextKt.b in material3. Each receives the twenty-one stored values in constructor
 * order, then the two call-time arguments.
 */
package app.compose.bridge;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextLambda implements Function2 {
    public final int switching_field;
    public final AnnotatedString text;
    public final Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are packed long values, forwarded as they are.
     */
    public final long color;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    /**
     * A raw Map with no type parameters, passed on as the same reference. Its entries are never
     * read here.
     */
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final int changed;
    public final int changed1;
    /**
     * Like changed and changed1, defaults is captured once. Only the Composer and int from invoke
     * vary between calls.
     */
    public final int defaults;

    public AnnotatedTextLambda(AnnotatedString text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, TextStyle style, int changed, int changed1, int defaults, int switchingField) {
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
        this.inlineContent = inlineContent;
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
        // Unboxing p2 throws NullPointerException if it is null, and the cast throws
        // ClassCastException for a non-Integer. Either failure happens before any text work
        // starts.
        int intValue = ((Integer) p2).intValue();
        if (i == 0) {
            return TextKt.c(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, this.style, this.changed, this.changed1, this.defaults, composer, intValue);
        }
        // Reached for every selector value except 0.
        return androidx.compose.material3.TextKt.b(this.text, this.modifier, this.color, this.fontSize, this.fontStyle, this.fontWeight, this.fontFamily, this.letterSpacing, this.textDecoration, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, this.style, this.changed, this.changed1, this.defaults, composer, intValue);
    }
}
