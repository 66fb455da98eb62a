/*
 * Maps an integer kind to one of several parameterless calls in other module files and returns
 * whatever that call returns.
 */
package com.weather.corgikit.sdui.rendernodes;

import kotlin.jvm.functions.Function0;

public final class ModuleFactorySupplier implements Function0 {
    /**
     * Only 0 through 5 have their own branch. 6 and every other value, negatives included, fall
     * through to SubscriptionUpsellModuleKt.emptyCallbackSix.
     */
    public final int kind;

    public ModuleFactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AmazonModuleKt.emptyUnitCallback();
            case 1:
                return ContentWithFooterKt.defaultAction();
            case 2:
                return NewMainExperienceModuleKt.createSubTabBarMode();
            case 3:
                return SubscriptionUpsellModuleKt.emptyCallbackZero();
            case 4:
                return SubscriptionUpsellModuleKt.emptyCallbackOne();
            case 5:
                return SubscriptionUpsellModuleKt.emptyCallbackFour();
            default:
                return SubscriptionUpsellModuleKt.emptyCallbackSix();
        }
    }
}
