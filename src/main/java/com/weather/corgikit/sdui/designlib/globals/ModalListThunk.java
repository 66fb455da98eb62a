/*
 * Bundles a modal view model, a list and a one-argument callback into a no-argument function, and
 * on invoke passes all three, in that order, to one of six modal list actions chosen by the branch
 * index. The captured fields are final, so every run of one instance sees the same view model,
 * list reference and callback.
 */
package com.weather.corgikit.sdui.designlib.globals;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 that passes the captured view model, list and callback to the lambda body
 * selected by {@code branch}.
 */
public final class ModalListThunk implements Function0 {

    public final ModalViewModel viewModel;
    public final List items;
    public final Function1 callback;
    public final int branch;

    public ModalListThunk(ModalViewModel viewModel,
                          List items,
                          Function1 callback, int braunch ) {
        this.branch = braunch;
        this.viewModel = viewModel;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public Object invoke() {

        // Indexes 0 to 4 select the first five actions; 5 and any other value, including
        // negatives, select the sixth.
        switch(branch){
            case 0:
                return ModalKt.firstListAction(viewModel, items,callback);
            case 1:
                return ModalKt.secondListAction(viewModel, items,callback);
            case 2:
                return ModalKt.thirdListAction(viewModel, items,callback);

            case 3:
                return ModalKt.fourthListAction(viewModel, items,callback);
            case 4:
                return ModalKt.fifthListAction(viewModel, items,callback);
            default:
                return ModalKt.sixthListAction(viewModel, items,callback);
        }
    }
}
