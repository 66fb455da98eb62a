package com.weather.corgikit.ui;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument supplier with no state of its own; each call returns what defaultPageContext
 * yields.
 */
public final class SduiRootPageFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SduiRootPageKt.defaultPageContext();
    }
}
