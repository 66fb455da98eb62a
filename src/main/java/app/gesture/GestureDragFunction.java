/*
 * Puts two unrelated three-argument callbacks behind one Function3 class: the id given at
 * construction decides whether invoke() forwards to a coroutine continuation helper or to a
 * drag-gesture helper, and both get the stored Function1 first.
 */
package app.gesture;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class GestureDragFunction implements Function3 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final Function1 function;

    public GestureDragFunction(Function1 function1, int i) {
        this.classId = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                // The arguments are cast, so with id 0 the first must be a Throwable and the third
                // a CoroutineContext, or a ClassCastException follows.
                return CancellableContinuationImpl.a(this.function, (Throwable) obj, obj2, (CoroutineContext) obj3);
            default:
                // Any id other than 0 lands here, and the arguments must then be two
                // PointerInputChange values and an Offset.
                return DragGestureDetectorKt.i(this.function, (PointerInputChange) obj, (PointerInputChange) obj2, (Offset) obj3);
        }
    }
}
