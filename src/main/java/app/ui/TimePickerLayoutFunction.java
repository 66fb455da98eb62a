/*
 * Captures a time picker's state, modifier, colors and three int masks, so one of two TimePickerKt
 * composables can be replayed as a Function2 of Composer and Integer. kind is never passed in. The
 * constructor whose parameters start with state sets 0, and the one starting with modifier sets 1.
 * Both branches forward the same fields in the same order, so the constructors differ only in
 * which method runs.
 */
package app.ui;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TimePickerLayoutFunction implements Function2 {
    public final int kind;
    public final TimePickerState state;
    public final Modifier modifier;
    public final TimePickerColors colors;
    public final int changed;
    public final int changed1;
    public final int changed2;

    public TimePickerLayoutFunction(TimePickerState state, Modifier modifier, TimePickerColors colors, int changed,
            int changed1, int changed2) {
        // Choosing kind 0 here routes invoke() to TimePickerKt.l.
        this.kind = 0;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    public TimePickerLayoutFunction(Modifier modifier, int changed, TimePickerState state, int changed1,
            TimePickerColors colors, int changed2) {
        // This reordered parameter list is how a caller selects kind 1 and TimePickerKt.q. The
        // stored values end up in the same fields either way.
        this.kind = 1;
        this.modifier = modifier;
        this.changed = changed;
        this.state = state;
        this.changed1 = changed1;
        this.colors = colors;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return TimePickerKt.l(state, modifier, colors, changed, changed1, changed2, composer, changedBits);
            }
            default: {
                Composer composer = (Composer) composerValue;
                int changedBits = (Integer) changedValue;
                return TimePickerKt.q(state, modifier, colors, changed, changed1, changed2, composer, changedBits);
            }
        }
    }
}
