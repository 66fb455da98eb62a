/*
 * Defers a call on a captured SduiConfigDb_Impl until invoked, choosing g for id 0, i for id 1,
 * and h for any other id.
 */
package com.weather.corgikit.sdui.database;

import kotlin.jvm.functions.Function0;

public final class SduiConfigDbInitializer implements Function0 {
    public final int lambdaId;
    public final SduiConfigDb_Impl database;

    public SduiConfigDbInitializer(SduiConfigDb_Impl database, int lambdaId) {
        this.lambdaId = lambdaId;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // The same database reference is passed on every call, so repeated invokes act on one
        // instance.
        switch (this.lambdaId) {
            case 0:
                return SduiConfigDb_Impl.g(this.database);
            case 1:
                return SduiConfigDb_Impl.i(this.database);
            default:
                return SduiConfigDb_Impl.h(this.database);
        }
    }
}
