/*
 * Binds a logger and an item list to one of four RedCrossModuleKt icon and fallback handlers
 * chosen by kind. The handler is called each time invoke runs.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.util.logging.Logger;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class RedCrossActionSupplier implements Function0 {
    /**
     * Kinds 0, 1 and 2 each have their own branch. 3 and any other value go to
     * redCrossFallbackClicked.
     */
    public final int kind;
    public final Logger logger;
    public final ArrayList items;

    public RedCrossActionSupplier(Logger logger, ArrayList items, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RedCrossModuleKt.externalUrlIconClicked(this.logger, this.items);
            case 1:
                return RedCrossModuleKt.redCrossIconTapped(this.logger, this.items);
            case 2:
                return RedCrossModuleKt.redCrossIconClicked(this.logger, this.items);
            default:
                return RedCrossModuleKt.redCrossFallbackClicked(this.logger, this.items);
        }
    }
}
