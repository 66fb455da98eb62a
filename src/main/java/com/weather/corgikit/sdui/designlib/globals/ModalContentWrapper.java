/*
 * Wraps a three-argument content function so that ModalViewModel.renderWrappedContent receives it
 * along with the Modal, the Composer and the unboxed Integer given to each invoke.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ModalContentWrapper implements Function3 {
    public final Function3 content;

    public ModalContentWrapper(Function3 function3) {
        this.content = function3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        return ModalViewModel.renderWrappedContent(this.content, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
    }
}
