/*
 * Maps a boxed Float to the result of a Compose gesture helper that also receives a State captured
 * at construction. Selector 0 uses DraggableKt.a and any other selector uses ScrollableStateKt.a.
 */
package functions;

import androidx.compose.foundation.gestures.DraggableKt;
import androidx.compose.foundation.gestures.ScrollableStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

public final class FloatStateMapper implements Function1 {
    public final int kind;
    public final State target;

    public FloatStateMapper(State state, int i) {
        this.kind = i;
        this.target = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Unboxing happens before the switch, so for both selectors a null argument throws
        // NullPointerException and a non-Float throws ClassCastException.
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                return DraggableKt.a(floatValue, this.target);
            default:
                return ScrollableStateKt.a(floatValue, this.target);
        }
    }
}
