/*
 * Adapts a captured Function1 to the three-argument Function3 shape, using the constructor's
 * selector to choose between two unrelated static helpers. Arguments are cast on entry, so a
 * caller must pass the types the chosen branch expects or get a ClassCastException.
 */
package app.gesture;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class DragGestureInvoker implements Function3 {
    public final int selector;
    public final Function1 target;

    public DragGestureInvoker(Function1 function1, int selector) {
        this.selector = selector;
        this.target = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        int selector = this.selector;
        Function1 function1 = this.target;
        switch (selector) {
            case 0:
                // For selector 0, first must be a Throwable and third a CoroutineContext, while
                // second is passed on uncast.
                return CancellableContinuationImpl.a(function1, (Throwable) first, second, (CoroutineContext) third);
            default:
                // Any other selector expects two PointerInputChange values followed by an Offset.
                return DragGestureDetectorKt.i(function1, (PointerInputChange) first, (PointerInputChange) second, (Offset) third);
        }
    }
}
