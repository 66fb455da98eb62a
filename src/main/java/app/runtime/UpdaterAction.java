/*
 * Function2 taking a node and a Unit value and forwarding them, with the captured Function1, to
 * one of two Updater helpers picked by the selector.
 */
package app.runtime;

import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdaterAction implements Function2 {
    public final int selector;
    public final Function1 target;

    public UpdaterAction(Function1 function1, int selector) {
        this.selector = selector;
        this.target = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object node, Object value) {
        int selector = this.selector;
        Function1 function1 = this.target;
        // The node is not cast, so any object reaches the helper.
        Object receiver = node;
        // The second argument is cast to Unit, so callers must pass Unit or null, and anything
        // else throws ClassCastException before either branch runs.
        Unit unit = (Unit) value;
        switch (selector) {
            case 0:
                return Updater.a(function1, receiver, unit);
            default:
                // Any selector other than 0 calls Updater.b.
                return Updater.b(function1, receiver, unit);
        }
    }
}
