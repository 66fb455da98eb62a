/*
 * Binds one ModalViewModel to one of three two-argument composable calls, picked by kind. Each
 * call gets the stored view model first, then the Composer and the unboxed Integer from invoke.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ModalComposableDelegate implements Function2 {
    public final int kind;
    public final ModalViewModel viewModel;

    public ModalComposableDelegate(ModalViewModel modalViewModel, int i) {
        this.kind = i;
        this.viewModel = modalViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The Integer is unboxed once before the switch, so a null or non-Integer second argument
        // fails before any branch runs. Kind 2 and all unmatched kinds reach collectModalState.
        int intValue = ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ModalKt.modalHostPreview(this.viewModel, (Composer) p1, intValue);
            case 1:
                return ComposableSingletons$ModalKt.modalStackPreview(this.viewModel, (Composer) p1, intValue);
            default:
                return ModalKt.collectModalState(this.viewModel, (Composer) p1, intValue);
        }
    }
}
