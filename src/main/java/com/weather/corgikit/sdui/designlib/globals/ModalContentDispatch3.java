/*
 * Captures a ModalViewModel, a List and a Function1 and forwards all three, in that order, ahead
 * of each call's Modal, Composer and Integer. The target is one of six ModalKt content bodies:
 * full screen, full stack, full no-stack, medium, wrap content or swap content. The captured
 * values stay the same for every call on one instance, so only the Modal and the Compose arguments
 * vary between invocations.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ModalContentDispatch3 implements Function3 {
    public final int dispatchIndex;
    public final ModalViewModel viewModel;
    /**
     * Raw List and Function1: no element or parameter type is checked here, so the target's own
     * expectations apply unchanged.
     */
    public final List list;
    public final Function1 function;

    /**
     * Nothing is validated or copied, so the list reference stays shared with the caller and later
     * changes to it are seen by the target.
     */
    public ModalContentDispatch3(ModalViewModel viewModel, List list, Function1 function, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.viewModel = viewModel;
        this.list = list;
        this.function = function;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        // Index 5 and any out-of-range value run swapContentModalContent.
        switch (dispatchIndex) {
            case 0:
                return ModalKt.fullScreenModalContent(viewModel, list, function, (Modal) a, (Composer) b, (Integer) c);
            case 1:
                return ModalKt.fullStackModalContent(viewModel, list, function, (Modal) a, (Composer) b, (Integer) c);
            case 2:
                return ModalKt.fullNoStackModalContent(viewModel, list, function, (Modal) a, (Composer) b, (Integer) c);
            case 3:
                return ModalKt.mediumModalContent(viewModel, list, function, (Modal) a, (Composer) b, (Integer) c);
            case 4:
                return ModalKt.wrapContentModalContent(viewModel, list, function, (Modal) a, (Composer) b, (Integer) c);
            default:
                return ModalKt.swapContentModalContent(viewModel, list, function, (Modal) a, (Composer) b, (Integer) c);
        }
    }
}
