/*
 * Sends a Map argument to one of two handlers by opcode: 0 goes to addTimeoutMessage, and every
 * other value, not only 1, goes to applyConfigMap. The argument is cast to Map first, so a non-Map
 * input throws before either handler runs.
 */
package com.weather.corgikit.helios;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HeliosMapListener implements Function1 {
    public final int $opcode;

    public HeliosMapListener(int opcode) {
        this.$opcode = opcode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.$opcode) {
            case 0:
                return HeliosConfigUpdaterProvider$initListeners$2$2.addTimeoutMessage((Map) value);
            default:
                return HeliosConfigUpdaterProvider$initListeners$2$3.applyConfigMap((Map) value);
        }
    }
}
