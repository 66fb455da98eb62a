/*
 * Stateless Function1 that maps its selector to one of thirty single-argument static calls. Most
 * take Compose geometry, unit or animation-vector values, and the rest go to one AnnotatedString
 * helper and a group of SaversKt functions. No target is captured, so an instance holds only its
 * selector and gives the same mapping every time it is invoked. The selector must match the
 * argument type the caller supplies, because each case casts to its own type.
 */
package app.ui2;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

import unnamed.StringHelpers;

public final class VectorConverterSelector implements Function1 {
    public final int selector;

    public VectorConverterSelector(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Case 0 passes the argument to StringHelpers.failIfNotNull and then returns
                // TransitionKt.b(), which takes no input.
                StringHelpers.failIfNotNull(obj);
                return TransitionKt.b();
            case 1:
                // Cases 1 to 18 each take either a plain value (Float, Integer, Dp, DpOffset,
                // Size, Offset, IntOffset, IntSize, Rect) or an AnimationVector1D, 2D or 4D.
                // Passing an argument of another type throws ClassCastException at the cast.
                return VectorConvertersKt.e((Float) obj);
            case 2:
                return VectorConvertersKt.l((Integer) obj);
            case 3:
                return VectorConvertersKt.f((AnimationVector1D) obj);
            case 4:
                return VectorConvertersKt.b((Dp) obj);
            case 5:
                return VectorConvertersKt.d((AnimationVector1D) obj);
            case 6:
                return VectorConvertersKt.g((DpOffset) obj);
            case 7:
                return VectorConvertersKt.i((AnimationVector2D) obj);
            case 8:
                return VectorConvertersKt.c((Size) obj);
            case 9:
                return VectorConvertersKt.o((AnimationVector2D) obj);
            case 10:
                return VectorConvertersKt.p((Offset) obj);
            case 11:
                return VectorConvertersKt.n((AnimationVector2D) obj);
            case 12:
                return VectorConvertersKt.k((IntOffset) obj);
            case 13:
                return VectorConvertersKt.m((AnimationVector2D) obj);
            case 14:
                return VectorConvertersKt.a((IntSize) obj);
            case 15:
                return VectorConvertersKt.h((AnimationVector2D) obj);
            case 16:
                return VectorConvertersKt.r((Rect) obj);
            case 17:
                return VectorConvertersKt.q((AnimationVector4D) obj);
            case 18:
                return VectorConvertersKt.j((AnimationVector1D) obj);
            case 19:
                // Case 19 requires an AnnotatedString.Annotation.
                return AnnotatedStringKt.a((AnnotatedString.Annotation) obj);
            case 20:
                // Cases 20 to 28 and the default pass obj on uncast, so no type check happens in
                // this class for them.
                return SaversKt.x(obj);
            case 21:
                return SaversKt.k(obj);
            case 22:
                return SaversKt.G(obj);
            case 23:
                return SaversKt.j0(obj);
            case 24:
                return SaversKt.D(obj);
            case 25:
                return SaversKt.B(obj);
            case 26:
                return SaversKt.c0(obj);
            case 27:
                return SaversKt.w(obj);
            case 28:
                return SaversKt.L(obj);
            default:
                // Every selector above 28, and any negative one, ends up calling SaversKt.h.
                return SaversKt.h(obj);
        }
    }
}
