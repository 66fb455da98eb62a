/*
 * Stores the text, action and dismiss slots, text style, colors and duration of a snackbar, so its
 * composable body can be invoked later as a Function2 of Composer and Integer. kind picks between
 * two SnackbarKt methods that receive identical arguments. Colors are kept as raw long values and
 * passed through unchanged.
 */
package app.ui;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class SnackbarContentFunction implements Function2 {
    public final int kind;
    public final Function2 text;
    public final Function2 action;
    public final Function2 dismissAction;
    public final TextStyle style;
    public final long contentColor;
    public final long actionColor;
    public final int duration;

    public SnackbarContentFunction(Function2 text, Function2 action, Function2 dismissAction, TextStyle style,
            long contentColor, long actionColor, int duration, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.dismissAction = dismissAction;
        this.style = style;
        this.contentColor = contentColor;
        this.actionColor = actionColor;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                // Casting changedValue to Integer and unboxing it fails if the caller passes
                // anything else or null.
                int changedBits = (Integer) changedValue;
                return SnackbarKt.c(text, action, dismissAction, style, contentColor, actionColor, duration, composer, changedBits);
            }
            // Any kind other than 0 lands here and calls SnackbarKt.b instead of c.
            default: {
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return SnackbarKt.b(text, action, dismissAction, style, contentColor, actionColor, duration, composer, changedBits);
            }
        }
    }
}
