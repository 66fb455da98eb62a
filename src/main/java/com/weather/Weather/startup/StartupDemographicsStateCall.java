/*
 * A one-argument function that binds a UserDemographics value and, when invoked, passes it with
 * the argument cast to AppState to a user-login helper. Selector 0 calls the UpdateUPSxLibInitJob
 * helper, and any other value the UpsxMigrationV2InitJob one, so both jobs share this one class.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.UserDemographics;

import kotlin.jvm.functions.Function1;

public final class StartupDemographicsStateCall implements Function1 {
    public final int variant;
    public final UserDemographics demographics;

    public StartupDemographicsStateCall(UserDemographics userDemographics, int i) {
        this.variant = i;
        this.demographics = userDemographics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return UpdateUPSxLibInitJob$updateUserLogin$2$1.invokeSuspend$lambda$5$lambda$4(this.demographics, (AppState) obj);
            default:
                return UpsxMigrationV2InitJob$updateUserLogin$2$1.invokeSuspend$lambda$5$lambda$4(this.demographics, (AppState) obj);
        }
    }
}
