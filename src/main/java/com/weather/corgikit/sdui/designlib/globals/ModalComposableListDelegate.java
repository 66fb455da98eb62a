/*
 * Carries a ModalViewModel, a List and a Function1 into one of six Modal-scoped preview content
 * functions in ModalKt, chosen by kind. At invoke time the caller adds the Modal, the Composer and
 * a boxed Integer. Every case passes the same six arguments in the same order, and only the target
 * function differs.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ModalComposableListDelegate implements Function3 {
    public final Function1 callback;
    public final int kind;
    /**
     * Passed through to every target. This class never reads or checks it, so an empty or null
     * list reaches the target as given.
     */
    public final List photos;
    public final ModalViewModel viewModel;

    /**
     * Parameters come in the order view model, list, callback, kind, and kind alone decides the
     * target.
     */
    public ModalComposableListDelegate(ModalViewModel modalViewModel, List list, Function1 function1, int i) {
        this.kind = i;
        this.viewModel = modalViewModel;
        this.photos = list;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object result;
        switch (this.kind) {
            case 0:
                result = ModalKt.fullStackPreviewContent(this.viewModel, this.photos, this.callback, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 1:
                result = ModalKt.wrapPreviewContent(this.viewModel, this.photos, this.callback, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 2:
                result = ModalKt.fullStackPreviewModalContent(this.viewModel, this.photos, this.callback, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 3:
                result = ModalKt.fullScreenPreviewContent(this.viewModel, this.photos, this.callback, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 4:
                result = ModalKt.fullScreenDismissablePreviewContent(this.viewModel, this.photos, this.callback, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            // Kind 5 and any unmatched kind go to swapModalPreviewContent.
            default:
                result = ModalKt.swapModalPreviewContent(this.viewModel, this.photos, this.callback, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
        }
    }
}
