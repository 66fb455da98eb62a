/*
 * Binds a ModalViewModel to a no-argument callback that forwards one of four modal events to
 * ModalKt, chosen by $classId. No other state is held, so one view model can back several such
 * callbacks.
 */
package com.weather.corgikit.sdui.designlib.globals;

import kotlin.jvm.functions.Function0;

public final class ModalViewModelAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    public final ModalViewModel $viewModel;

    public ModalViewModelAction(ModalViewModel modalViewModel, int i) {
        this.$classId = i;
        this.$viewModel = modalViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                return ModalKt.onModalShown(this.$viewModel);
            case 1:
                return ModalKt.onModalHidden(this.$viewModel);
            case 2:
                return ModalKt.onModalConfirmed(this.$viewModel);
            // Ids 3 and above, and any negative id, all route to the dismissed handler.
            default:
                return ModalKt.onModalDismissed(this.$viewModel);
        }
    }
}
