/*
 * Captures a modal view model and, when invoked with no arguments, passes it to one of four modal
 * actions chosen by an index stored at construction; the action's result is returned unchanged.
 */
package com.weather.corgikit.sdui.designlib.globals;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes the captured {@link ModalViewModel} to the lambda body selected by {@code branch}.
 */
public final class ModalViewModelThunk implements Function0 {

    public final ModalViewModel viewModel;
    public final int branch;

    public ModalViewModelThunk(ModalViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Values 0 to 2 pick the first three actions; anything else, including 3 or a negative,
        // picks the fourth.
        switch (branch) {
            case 0:
                return ModalKt.firstViewModelAction(viewModel);
            case 1:
                return ModalKt.secondViewModelAction(viewModel);
            case 2:
                return ModalKt.thirdViewModelAction(viewModel);
            default:
                return ModalKt.fourthViewModelAction(viewModel);

        }
    }
}
