/*
 * Captures a modifier, a TimePickerState, colors and one int mask, so one of two TimePickerKt
 * composables can be deferred as a Function2 of Composer and Integer. Kind 0 calls TimePickerKt.d
 * and any other value calls TimePickerKt.E. Each receives the same four captured values, followed
 * by the Composer and the unboxed Integer.
 */
package app.ui;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerContentFunction implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final TimePickerState state;
    public final TimePickerColors colors;
    public final int changed;

    public TimePickerContentFunction(Modifier modifier, TimePickerState state, TimePickerColors colors, int changed,
            int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                // A null or non-Integer second argument fails here, before any composable runs.
                int changedBits = (Integer) changedValue;
                return TimePickerKt.d(modifier, state, colors, changed, composer, changedBits);
            }
            default: {
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return TimePickerKt.E(modifier, state, colors, changed, composer, changedBits);
            }
        }
    }
}
