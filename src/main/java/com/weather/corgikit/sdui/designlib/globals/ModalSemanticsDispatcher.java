/*
 * Routes a single argument to one of five helpers selected by kind. Each helper expects a
 * different type: a boxed Long, a SemanticsPropertyReceiver, an AppState or a boxed Float.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class ModalSemanticsDispatcher implements Function1 {
    public final int kind;

    public ModalSemanticsDispatcher(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Object result;
        switch (this.kind) {
            case 0:
                // Kind 0 needs a Long. Passing a boxed Integer here throws ClassCastException,
                // because Java does not widen boxed types.
                result = ModalAccessibilityKt$ModalFocusEffect$1$1.ignoreFrame(((Long) p1).longValue());
                return result;
            case 1:
                result = ModalAccessibilityKt.clearCoveredSemantics((SemanticsPropertyReceiver) p1);
                return result;
            case 2:
                result = ModalAccessibilityKt.clearModalLevelSemantics((SemanticsPropertyReceiver) p1);
                return result;
            case 3:
                result = ModalKt.isLandingPageResetEnabled((AppState) p1);
                return result;
            // Kind 4 and any unmatched kind unbox a Float, so callers of the default must pass a
            // Float and not a Double.
            default:
                result = ModalKt.quarterScale(((Float) p1).floatValue());
                return result;
        }
    }
}
