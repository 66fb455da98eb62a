/*
 * Casts each Long argument and passes it to the pane modal host's frame-time callback, returning
 * that result.
 */
package com.weather.corgikit.ui.impl;

import kotlin.jvm.functions.Function1;

public final class PaneModalLongMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return PaneModalHostKt$PaneModalHost$3$1.frameTimeCallback$lambda$1((Long) obj);
    }
}
