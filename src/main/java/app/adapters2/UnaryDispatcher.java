/*
 * Packs thirty unrelated one-argument callbacks into one Function1 class. A caller builds an
 * instance with a fixed kind and later passes a single value through invoke. Because kind never
 * changes, each instance always forwards to the same static method and returns its result
 * unchanged. No state is kept beyond kind.
 */
package app.adapters2;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ProgressSemanticsKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElementSerializer;

// Single-argument function whose body is selected by kind.
public final class UnaryDispatcher implements Function1 {
    /**
     * Fixed at construction; values 0 to 28 pick their own case, and anything else, including
     * negatives, falls to the default branch.
     */
    public final int kind;

    public UnaryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 20 hand the value to SaversKt untyped and leave any type check to the callee.
        // From 21 on, the value is cast first, so a mismatched argument throws ClassCastException
        // here, while null passes the cast.
        switch (kind) {
            case 0:
                return SaversKt.J(value);
            case 1:
                return SaversKt.b0(value);
            case 2:
                return SaversKt.I(value);
            case 3:
                return SaversKt.f0(value);
            case 4:
                return SaversKt.b(value);
            case 5:
                return SaversKt.d(value);
            case 6:
                return SaversKt.S(value);
            case 7:
                return SaversKt.T(value);
            case 8:
                return SaversKt.q(value);
            case 9:
                return SaversKt.o(value);
            case 10:
                return SaversKt.f(value);
            case 11:
                return SaversKt.i0(value);
            case 12:
                return SaversKt.z(value);
            case 13:
                return SaversKt.F(value);
            case 14:
                return SaversKt.P(value);
            case 15:
                return SaversKt.A(value);
            case 16:
                return SaversKt.E(value);
            case 17:
                return SaversKt.a(value);
            case 18:
                return SaversKt.y(value);
            case 19:
                return SaversKt.d0(value);
            case 20:
                return SaversKt.U(value);
            case 21:
                return BorderKt.b((ContentDrawScope) value);
            case 22:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) value);
            case 23:
                return ScrollState.d((Integer) value);
            case 24:
                return JsonElementSerializer.a((ClassSerialDescriptorBuilder) value);
            case 25:
                return AnchoredDraggableKt.b((PointerType) value);
            case 26:
                return AnchoredDraggableKt.a((Integer) value);
            case 27:
                return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope) value);
            case 28:
                // Kind 28 and the default take the same Offset argument but call different
                // methods, so the two must not be swapped.
                return DragGestureDetectorKt.e((Offset) value);
            // Kind 29 and every out-of-range kind land here; for example, kind 40 also calls
            // DragGestureDetectorKt.g and requires an Offset.
            default:
                return DragGestureDetectorKt.g((Offset) value);
        }
    }
}
