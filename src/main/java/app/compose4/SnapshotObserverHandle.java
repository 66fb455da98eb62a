/*
 * Holds a Kotlin Function that is handed to Snapshot.Companion when the handle is disposed. Kind
 * decides whether the function is treated as taking one argument or two.
 */
package app.compose4;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SnapshotObserverHandle implements ObserverHandle {

    public final Function function;

    public final int kind;

    public SnapshotObserverHandle(Function function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void dispose() {
        // Kind 0 casts to Function1 for b, and any other kind casts to Function2 for a, so a
        // function of the wrong arity throws ClassCastException.
        switch (kind) {
            case 0:
                ((Snapshot.Companion) null).b((Function1) function);
                return;
            default:
                ((Snapshot.Companion) null).a((Function2) function);
        }
    }
}
