/*
 * Provides four Compose content callbacks for modal presentation. Each one forwards the captured
 * ModalViewModel, CorgiActivity and SnackbarHostState, plus the Composer and Integer passed to
 * invoke, into a static CorgiActivity function. The variant fixed at construction selects
 * modalHostContent (0), modalSheetContent (1), modalDialogContent (2) or, for any other value,
 * modalOverlayContent.
 */
package com.weather.corgikit.view;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;

import kotlin.jvm.functions.Function2;

public final class CorgiActivityModalLambda implements Function2 {
    public final int variant;
    public final ModalViewModel viewModel;
    public final CorgiActivity activity;
    public final SnackbarHostState snackbarHostState;

    public CorgiActivityModalLambda(ModalViewModel modalViewModel, CorgiActivity corgiActivity, SnackbarHostState snackbarHostState, int i) {
        this.variant = i;
        this.viewModel = modalViewModel;
        this.activity = corgiActivity;
        this.snackbarHostState = snackbarHostState;
    }

    /**
     * Takes the same three values in a different parameter order but stores them in the same
     * fields, so both constructors give identical behaviour for a given variant.
     */
    public CorgiActivityModalLambda(CorgiActivity corgiActivity, ModalViewModel modalViewModel, SnackbarHostState snackbarHostState, int i) {
        this.variant = i;
        this.activity = corgiActivity;
        this.viewModel = modalViewModel;
        this.snackbarHostState = snackbarHostState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj2 is unboxed with intValue, so a null second argument throws
                // NullPointerException.
                return CorgiActivity.modalHostContent(this.viewModel, this.activity, this.snackbarHostState, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CorgiActivity.modalSheetContent(this.viewModel, this.activity, this.snackbarHostState, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CorgiActivity.modalDialogContent(this.viewModel, this.activity, this.snackbarHostState, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CorgiActivity.modalOverlayContent(this.viewModel, this.activity, this.snackbarHostState, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
