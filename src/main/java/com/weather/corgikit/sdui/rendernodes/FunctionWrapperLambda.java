/*
 * Zero-argument function that passes one captured callback to one of three helpers, chosen by the
 * case number fixed at construction, and returns the helper's result.
 */
package com.weather.corgikit.sdui.rendernodes;

import kotlin.jvm.functions.Function0;

/** Merged lambdas wrapping a callback; {@code $caseIndex} selects the body. */
public final class FunctionWrapperLambda implements Function0 {
    /**
     * 0 and 1 select the two helpers of a single module; every other value falls to the default
     * helper.
     */
    public final int $caseIndex;
    public final Function0 $callback;

    public FunctionWrapperLambda(Function0 callback, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.$caseIndex) {
            case 0:
                return AmazonModuleKt.firstCallbackLambda(this.$callback);
            case 1:
                return AmazonModuleKt.secondCallbackLambda(this.$callback);
            default:
                return SubscriptionUpsellModuleKt.callbackLambda(this.$callback);
        }
    }
}
