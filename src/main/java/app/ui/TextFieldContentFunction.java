/*
 * Holds every argument of a text-field composable, including four captured int masks, so the call
 * can be replayed as a Function2 of Composer and Integer. kind picks between the outlined and
 * filled implementations, which receive the same arguments in the same order. The Composer is cast
 * once before the switch, and only the Integer is unboxed inside each branch. Nothing is
 * recomputed between replays, because every field is final.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentFunction implements Function2 {
    public final int kind;
    /**
     * The text as it stood at construction. Edits leave through onValueChange rather than changing
     * this field, so a new instance is needed to show new text.
     */
    public final String value;
    /**
     * Receives edited text; held here only to be forwarded unchanged.
     */
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    /**
     * singleLine, minLines and maxLines are passed through without any checks here, so any range
     * rule between them is left to the called method.
     */
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * changed, changed1, changed2 and defaultFlags are ints captured at construction and forwarded
     * unchanged. They are followed by the Composer and the fresh int taken from invoke's second
     * argument.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaultFlags;

    public TextFieldContentFunction(String value, Function1 onValueChange, Modifier modifier, boolean enabled,
            boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon,
            Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int minLines, int maxLines,
            MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changed,
            int changed1, int changed2, int defaultFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Kind is copied into a local and the Composer is cast before the switch, so a wrong first
        // argument fails with ClassCastException whichever branch is taken.
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        switch (kind) {
            case 0: {
                // The Integer unbox stays inside each branch, where a null second argument throws
                // NullPointerException.
                int changedBits = (Integer) changedValue;
                return OutlinedTextFieldKt.d(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, minLines, maxLines, interactionSource, shape,
                        colors, changed, changed1, changed2, defaultFlags, composer, changedBits);
            }
            // Every kind other than 0, for example 1 or -1, uses TextFieldKt.c.
            default: {
                int changedBits = (Integer) changedValue;
                return TextFieldKt.c(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, minLines, maxLines, interactionSource, shape, colors, changed, changed1,
                        changed2, defaultFlags, composer, changedBits);
            }
        }
    }
}
