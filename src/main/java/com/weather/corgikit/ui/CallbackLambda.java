/*
 * Returns whatever createSduiInitialState produces on each call, taking no arguments.
 */
package com.weather.corgikit.ui;

import kotlin.jvm.functions.Function0;

public final class CallbackLambda implements Function0 {
    @Override
    public final Object invoke() {
        return SduiRootPageKt.createSduiInitialState();
    }
}
