/*
 * A one-argument function that binds a startup job and a loosely typed value, then casts all three
 * values when invoked. Selector 0 expects an UpdateUPSxLibInitJob, an AppState.Location and a
 * UserPreferences argument. Selector 1 expects an UpdateUPSxLibInitJob, a CurrentUserType and an
 * AppState. Any other value expects an UpsxMigrationV2InitJob with those same last two types.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.CurrentUserType;
import com.weather.upsx.model.UserPreferences;

import kotlin.jvm.functions.Function1;

public final class StartupJobStateCall implements Function1 {
    public final int variant;
    public final StartupJob job;
    /**
     * Typed as Object because its class depends on the selector. If the selector and the stored
     * types don't match, ClassCastException is thrown only when invoke() runs, not at
     * construction.
     */
    public final Object value;

    public StartupJobStateCall(StartupJob startupJob, Object obj, int i) {
        this.variant = i;
        this.job = startupJob;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return UpdateUPSxLibInitJob$updateCurrentLocationPreferences$2$2.invokeSuspend$lambda$8$lambda$5((UpdateUPSxLibInitJob) this.job, (AppState.Location) this.value, (UserPreferences) obj);
            case 1:
                return UpdateUPSxLibInitJob$updateUserLogin$1$1.invokeSuspend$lambda$4$lambda$3((UpdateUPSxLibInitJob) this.job, (CurrentUserType) this.value, (AppState) obj);
            default:
                return UpsxMigrationV2InitJob$updateUserLogin$1$1.invokeSuspend$lambda$4$lambda$3((UpsxMigrationV2InitJob) this.job, (CurrentUserType) this.value, (AppState) obj);
        }
    }
}
