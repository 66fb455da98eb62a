/*
 * A one-argument function that binds a string and, when invoked, passes it with the cast argument
 * to one of five helpers. Selector 0 treats the argument as an AppState for the services startup
 * job. Selectors 1 and 2 go to UpdateUPSxLibInitJob, and 3 and any other value go to
 * UpsxMigrationV2InitJob, all with a Diagnostics argument.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;

public final class StartupStateCallback implements Function1 {
    public final int variant;
    public final String value;

    public StartupStateCallback(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast happens before the call, so a non-null argument of the wrong type throws
        // ClassCastException here rather than inside the helper.
        switch (this.variant) {
            case 0:
                return ServicesStartupJob$onStart$1.startupJob$lambda$1(this.value, (AppState) obj);
            case 1:
                return UpdateUPSxLibInitJob.updateCurrentLocationPreferences$lambda$8$lambda$3$lambda$0(this.value, (Diagnostics) obj);
            case 2:
                return UpdateUPSxLibInitJob.updateDisplayPreferences$lambda$8$lambda$3$lambda$7(this.value, (Diagnostics) obj);
            case 3:
                return UpsxMigrationV2InitJob.updateDisplayPreferences$lambda$8$lambda$3$lambda$7(this.value, (Diagnostics) obj);
            default:
                return UpsxMigrationV2InitJob.updateCurrentLocationPreferences$lambda$8$lambda$3$lambda$0(this.value, (Diagnostics) obj);
        }
    }
}
