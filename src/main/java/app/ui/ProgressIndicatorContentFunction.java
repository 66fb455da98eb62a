/*
 * Stores the stroke width, colors, modifier and three int masks of a progress indicator, and
 * replays a single ProgressIndicatorKt.b call as a Function2 of Composer and Integer. There is no
 * selector, so every instance calls the same method. Arguments are reordered from the
 * constructor's order into that method's order, and colors are passed as raw long values.
 */
package app.ui;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContentFunction implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float strokeWidth;
    public final long trackColor;
    public final int changed;
    public final int changed1;
    public final int changed2;

    public ProgressIndicatorContentFunction(float strokeWidth, int changed, int changed1, int changed2, long color,
            long trackColor, Modifier modifier) {
        this.modifier = modifier;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A non-Composer first argument or a null or non-Integer second argument fails here,
        // before the indicator is drawn.
        Composer composer = (Composer) composerValue;
        int changedBits = (Integer) changedValue;
        return ProgressIndicatorKt.b(strokeWidth, modifier, color, trackColor, changed, changed1, changed2, composer, changedBits);
    }
}
