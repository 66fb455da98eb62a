/*
 * Builds the button and dismiss callbacks of a modal. Each instance carries the view model, an
 * entry list and a result callback, and invoke passes all three unchanged to the ModalKt handler
 * selected by $classId. The list is held by reference and is not copied here, so the handler sees
 * its contents as they are at click time.
 */
package com.weather.corgikit.sdui.designlib.globals;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModalViewModelListAction implements Function0 {
    public final Function1 $callback;
    public final List $entries;
    // Selects which lambda body this instance runs.
    public final int $classId;
    public final ModalViewModel $viewModel;

    public ModalViewModelListAction(ModalViewModel modalViewModel, List list, Function1 function1, int i) {
        this.$classId = i;
        this.$viewModel = modalViewModel;
        this.$entries = list;
        this.$callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                return ModalKt.onPrimaryButtonClick(this.$viewModel, this.$entries, this.$callback);
            case 1:
                return ModalKt.onSecondaryButtonClick(this.$viewModel, this.$entries, this.$callback);
            case 2:
                return ModalKt.onTertiaryButtonClick(this.$viewModel, this.$entries, this.$callback);
            case 3:
                return ModalKt.onCloseButtonClick(this.$viewModel, this.$entries, this.$callback);
            case 4:
                return ModalKt.onBackButtonClick(this.$viewModel, this.$entries, this.$callback);
            // Ids outside 0 to 4, negative ones included, all fall through to the dismiss-request
            // handler.
            default:
                return ModalKt.onDismissRequest(this.$viewModel, this.$entries, this.$callback);
        }
    }
}
