/*
 * A one-argument function holding a Triple that, on invoke(), passes it with the argument cast to
 * UserPreferences to a display-preferences helper. Selector 0 uses the UpdateUPSxLibInitJob
 * helper, and every other value uses the UpsxMigrationV2InitJob one.
 */
package com.weather.Weather.startup;

import com.weather.upsx.model.UserPreferences;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class StartupTripleUpdateCall implements Function1 {
    public final int variant;
    public final Triple triple;

    public StartupTripleUpdateCall(Triple triple, int i) {
        this.variant = i;
        this.triple = triple;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return UpdateUPSxLibInitJob$updateDisplayPreferences$1$2.invokeSuspend$lambda$4$lambda$3(this.triple, (UserPreferences) obj);
            default:
                return UpsxMigrationV2InitJob$updateDisplayPreferences$1$2.invokeSuspend$lambda$4$lambda$3(this.triple, (UserPreferences) obj);
        }
    }
}
