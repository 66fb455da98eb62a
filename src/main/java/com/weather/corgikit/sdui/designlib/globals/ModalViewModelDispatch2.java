/*
 * Binds a ModalViewModel to one of three composable bodies that take a Composer and an Integer:
 * two preview option bodies and the modal host content.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ModalViewModelDispatch2 implements Function2 {
    public final int dispatchIndex;
    /**
     * Passed first on every call, so one instance always uses the same view model.
     */
    public final ModalViewModel viewModel;

    public ModalViewModelDispatch2(ModalViewModel viewModel, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Index 2 and any value outside 0 to 1 run modalHostContent, so a wrong index lands in the
        // host instead of a preview.
        switch (dispatchIndex) {
            case 0:
                return ComposableSingletons$ModalKt.modalApiPreviewOptions(viewModel, (Composer) a, (Integer) b);
            case 1:
                return ComposableSingletons$ModalKt.modalPreviewOptions(viewModel, (Composer) a, (Integer) b);
            default:
                return ModalKt.modalHostContent(viewModel, (Composer) a, (Integer) b);
        }
    }
}
