/*
 * Wraps a Compose State in a Function0. Its invoke() hands the state to TextFieldImplKt when the
 * selector is 0, and to LazyLayoutKt for any other selector, returning that call's result.
 */
package app.compose2;

import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class TextFieldStateFunction
implements Function0 {
    // Selects which function invoke() forwards to.
    public final int kind;

    public final State state;

    public TextFieldStateFunction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public final Object invoke() {
        // Selector 0 reaches the final return through its empty case.
        switch (this.kind) {
            default: {
                return LazyLayoutKt.b(this.state);
            }
            case 0: 
        }
        return TextFieldImplKt.f(this.state);
    }
}
