/*
 * Supplies a no-argument callback that returns the result of one of seven default or no-op actions
 * from the account modules, with the target fixed by the variant at construction.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import kotlin.jvm.functions.Function0;

public final class AccountModuleSupplier implements Function0 {
    /**
     * 0 is the account details default action and 1 to 4 are the no-op actions out of name order
     * (1 second, 2 first, 3 third, 4 fourth). 5 is the email communications default action, and
     * any other value is the gender edit default action.
     */
    public final int variant;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AccountDetailsModuleKt.accountDetailsDefaultAction();
            case 1:
                return ComposableSingletons$AccountDetailsModuleKt.doNothingSecond();
            case 2:
                return ComposableSingletons$AccountDetailsModuleKt.doNothingFirst();
            case 3:
                return ComposableSingletons$AccountDetailsModuleKt.doNothingThird();
            case 4:
                return ComposableSingletons$AccountDetailsModuleKt.doNothingFourth();
            case 5:
                return EmailCommunicationsToggleModuleKt.emailCommunicationsDefaultAction();
            default:
                return GenderEditModuleKt.genderEditDefaultAction();
        }
    }

    public AccountModuleSupplier(int i) {
        this.variant = i;
    }
}
