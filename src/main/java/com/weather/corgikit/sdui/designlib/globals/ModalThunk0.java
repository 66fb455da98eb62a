/*
 * Turns a stored target into a no-argument Function0 that reads from it again on each call. Cases
 * 0 and 1 read from an AnchoredDraggableState, and the fallback hands a Function0 to
 * readDeferredValue.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import kotlin.jvm.functions.Function0;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ModalThunk0 implements Function0 {
    public final int dispatchIndex;
    /**
     * Its required type depends on the index: an AnchoredDraggableState for 0 and 1, and a
     * Function0 otherwise. A mismatch throws ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object target;

    public ModalThunk0(Object target, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (dispatchIndex) {
            case 0:
                return ModalKt$Sheet$7$1$2$1$1.targetAnchorOf((AnchoredDraggableState) target);
            case 1:
                return ModalKt.sheetStateCurrentValue((AnchoredDraggableState) target);
            default:
                return ModalKt.readDeferredValue((Function0) target);
        }
    }
}
