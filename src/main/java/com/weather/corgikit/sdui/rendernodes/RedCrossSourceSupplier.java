/*
 * Packages a logger, an analytics logger, a location string and a warnings list as a no-argument
 * tap callback. On invoke, kind 0 goes to RedCrossModuleKt.ctaTapped and every other kind goes to
 * moduleTapped. Both receive the same four arguments in the same order.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.util.logging.Logger;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class RedCrossSourceSupplier implements Function0 {
    public final int kind;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final String location;
    /**
     * Only a reference to the list is stored, so any changes made to it after construction are
     * what the handler sees when invoked.
     */
    public final ArrayList warnings;

    public RedCrossSourceSupplier(Logger logger, AnalyticsLogger analyticsLogger, String location, ArrayList warnings, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.location = location;
        this.warnings = warnings;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String location = this.location;
        ArrayList warnings = this.warnings;
        Logger logger = this.logger;
        AnalyticsLogger analyticsLogger = this.analyticsLogger;
        // Only kind 0 is special-cased. Negative or larger values all take the moduleTapped
        // branch.
        switch (kind) {
            case 0:
                return RedCrossModuleKt.ctaTapped(logger, analyticsLogger, location, warnings);
            default:
                return RedCrossModuleKt.moduleTapped(logger, analyticsLogger, location, warnings);
        }
    }
}
