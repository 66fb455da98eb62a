/*
 * Captures the full set of text-field container settings so a composable call can be deferred and
 * replayed as a Function2 taking a Composer and an Integer. The same fields feed either the
 * outlined or the filled defaults implementation, chosen by kind. The defaults object is cast to
 * the matching receiver type only at call time. All values are fixed at construction, so every
 * replay draws with identical settings.
 */
package app.ui;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class TextFieldDefaultsContentFunction implements Function2 {
    public final int kind;
    /**
     * Typed as Object because it holds an OutlinedTextFieldDefaults when kind is 0 and a
     * TextFieldDefaults otherwise. A mismatched pairing fails with ClassCastException in invoke().
     */
    public final Object defaults;
    public final boolean enabled;
    public final boolean readOnly;
    public final InteractionSource interactionSource;
    public final Modifier modifier;
    public final TextFieldColors colors;
    public final Shape shape;
    public final float minWidth;
    public final float minHeight;
    public final int minLines;
    public final int maxLines;

    public TextFieldDefaultsContentFunction(Object defaults, boolean enabled, boolean readOnly,
            InteractionSource interactionSource, Modifier modifier, TextFieldColors colors,
            Shape shape, float minWidth, float minHeight, int minLines, int maxLines, int kind) {
        this.kind = kind;
        this.defaults = defaults;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0:
            {
                OutlinedTextFieldDefaults defaults = (OutlinedTextFieldDefaults) this.defaults;
                Composer composer = (Composer) composerValue;
                // The second argument must be a boxed Integer. Unboxing a null here throws
                // NullPointerException before the composable runs.
                int changedBits = (Integer) changedValue;
                return OutlinedTextFieldDefaults.b(defaults, enabled, readOnly, interactionSource, modifier, colors, shape, minWidth, minHeight, minLines, maxLines, composer, changedBits);
            }
            // Any kind other than 0 treats defaults as TextFieldDefaults and calls its a method
            // with the same arguments in the same order.
            default:
            {
                TextFieldDefaults defaults = (TextFieldDefaults) this.defaults;
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return TextFieldDefaults.a(defaults, enabled, readOnly, interactionSource, modifier, colors, shape, minWidth, minHeight, minLines, maxLines, composer, changedBits);
            }
        }
    }
}
