/*
 * Returns the default retro typography each time it is invoked; it holds no state.
 */
package com.weather.corgikit.retromode;

import kotlin.jvm.functions.Function0;

public final class RetroTypographyProvider implements Function0 {
    @Override
    public final Object invoke() {
        return RetroTypographyKt.defaultRetroTypography();
    }
}
