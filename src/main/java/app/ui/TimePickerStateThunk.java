/*
 * Defers a call on a captured TimePickerState as a Function0. Kind 0 returns TimePickerKt.b(state)
 * and any other kind returns TimePickerKt.z(state), so the result is computed afresh on each
 * invoke().
 */
package app.ui;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;

import kotlin.jvm.functions.Function0;

public final class TimePickerStateThunk implements Function0 {
    public final int kind;
    public final TimePickerState state;

    public TimePickerStateThunk(int kind, TimePickerState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TimePickerKt.b(state);
            default:
                return TimePickerKt.z(state);
        }
    }
}
