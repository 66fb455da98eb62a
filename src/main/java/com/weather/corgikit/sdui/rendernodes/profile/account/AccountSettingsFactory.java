/*
 * Produces one value on demand, with no captured state beyond variant, by calling one of seven
 * no-argument functions. Variants 0 to 5 each map to a fixed function, and every other value,
 * including 6 or a negative, returns genderEditInitialValue. Note the ordering: 1 and 2 call
 * secondInitialValue then firstInitialValue, and 3 and 4 call fourthInitialValue then
 * thirdInitialValue.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import kotlin.jvm.functions.Function0;

public final class AccountSettingsFactory implements Function0 {
    // Selects which value is produced.
    public final int variant;

    public AccountSettingsFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return AccountDetailsModuleKt.accountDetailsInitialValue();
            case 1:
                return ComposableSingletons$AccountDetailsModuleKt.secondInitialValue();
            case 2:
                return ComposableSingletons$AccountDetailsModuleKt.firstInitialValue();
            case 3:
                return ComposableSingletons$AccountDetailsModuleKt.fourthInitialValue();
            case 4:
                return ComposableSingletons$AccountDetailsModuleKt.thirdInitialValue();
            case 5:
                return EmailCommunicationsToggleModuleKt.emailToggleInitialValue();
            default:
                return GenderEditModuleKt.genderEditInitialValue();
        }
    }
}
