/*
 * Pairs two Function1 values into one Function1. Its invoke passes both, plus its own argument, to
 * SnapshotKt.c when kind is 0 and to SnapshotKt.d otherwise.
 */
package app.compose4;

import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.jvm.functions.Function1;

public final class SnapshotFunction implements Function1 {

    public final Function1 function;
    public final Function1 secondFunction;

    public final int kind;

    /**
     * Order is kept through to the call: function is always passed first and secondFunction
     * second.
     */
    public SnapshotFunction(Function1 function, Function1 secondFunction, int kind) {
        this.kind = kind;
        this.function = function;
        this.secondFunction = secondFunction;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return SnapshotKt.c(function, secondFunction, p0);
            default:
                return SnapshotKt.d(function, secondFunction, p0);
        }
    }
}
