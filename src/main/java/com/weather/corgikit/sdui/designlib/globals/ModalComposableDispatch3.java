/*
 * Binds a ModalViewModel to one of four Modal content bodies (sheet, header, body and footer) so
 * each can run as a Function3 over a Modal, a Composer and an Integer. The index picks the body,
 * and the view model is the only captured value.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ModalComposableDispatch3 implements Function3 {
    public final int dispatchIndex;
    /**
     * Passed first on every call, so one instance always works with the same view model whichever
     * branch runs.
     */
    public final ModalViewModel viewModel;

    public ModalComposableDispatch3(ModalViewModel viewModel, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Index 3 and anything outside 0 to 2 reach modalFooterContent. Every branch casts a to
        // Modal, so a non-Modal first argument throws ClassCastException in any branch.
        switch (dispatchIndex) {
            case 0:
                return ModalKt.modalSheetContent(viewModel, (Modal) a, (Composer) b, (Integer) c);
            case 1:
                return ModalKt.modalHeaderContent(viewModel, (Modal) a, (Composer) b, (Integer) c);
            case 2:
                return ModalKt.modalBodyContent(viewModel, (Modal) a, (Composer) b, (Integer) c);
            default:
                return ModalKt.modalFooterContent(viewModel, (Modal) a, (Composer) b, (Integer) c);
        }
    }
}
