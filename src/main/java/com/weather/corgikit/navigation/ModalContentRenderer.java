/*
 * Adapts a three-argument function to the modal diagnostics renderer, casting its arguments to
 * Modal, Composer and Integer in that order; a wrong type throws ClassCastException.
 */
package com.weather.corgikit.navigation;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class ModalContentRenderer implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ComposableSingletons$DeepLinkConverterKt.renderModalDiagnostics((Modal) obj, (Composer) obj2, (Integer) obj3);
    }
}
