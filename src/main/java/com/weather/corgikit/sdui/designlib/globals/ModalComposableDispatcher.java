/*
 * Binds a ModalViewModel to one of four Modal-scoped content functions in ModalKt, selected by
 * kind. Each function also gets the Modal, the Composer and the unboxed Integer received by
 * invoke.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ModalComposableDispatcher implements Function3 {
    public final int kind;
    public final ModalViewModel viewModel;

    public ModalComposableDispatcher(ModalViewModel modalViewModel, int i) {
        this.kind = i;
        this.viewModel = modalViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object result;
        // All three arguments are cast and unboxed before the switch. A wrong type therefore
        // throws ClassCastException, or a null Integer throws NullPointerException, before any
        // branch is reached.
        int i = this.kind;
        Modal modal = (Modal) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        switch (i) {
            case 0:
                result = ModalKt.fullStackModalContent(this.viewModel, modal, composer, intValue);
                return result;
            case 1:
                result = ModalKt.wrapPreviewModalContent(this.viewModel, modal, composer, intValue);
                return result;
            case 2:
                result = ModalKt.fullStackModalPreviewContent(this.viewModel, modal, composer, intValue);
                return result;
            // Kind 3 and every unmatched value render the non-stack preview content.
            default:
                result = ModalKt.fullNonStackPreviewModalContent(this.viewModel, modal, composer, intValue);
                return result;
        }
    }
}
