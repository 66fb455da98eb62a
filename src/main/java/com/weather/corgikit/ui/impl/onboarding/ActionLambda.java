/*
 * Wraps a loader and a zero-argument function as one Function0 whose invoke forwards both to one
 * of two static helpers in OnboardingOverlayHostKt; the constructor that built the instance
 * decides which helper.
 */
package com.weather.corgikit.ui.impl.onboarding;

import kotlin.jvm.functions.Function0;

/**
 * Anonymous Function0 with captured loader.
 */
public final class ActionLambda implements Function0 {
    public final SocialLoginLoader loader;
    public final Function0 function;
    public final int kind;

    /**
     * Passing the function first sets kind 0, so invoke calls showLoaderAndRun.
     */
    public ActionLambda(Function0 function, SocialLoginLoader loader) {
        this.function = function;
        this.loader = loader;
        this.kind = 0;
    }
    /**
     * Passing the loader first sets kind 1, so invoke calls hideLoaderAndRun. The two constructors
     * differ only in parameter order, so swapping the arguments at a call site switches the
     * behaviour.
     */
    public ActionLambda(SocialLoginLoader loader, Function0 function) {
        this.loader = loader;
        this.function = function;
        this.kind = 1;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                SocialLoginLoader loader = this.loader;
                Function0 function = this.function;
                return OnboardingOverlayHostKt.showLoaderAndRun(loader, function);
            }
            default: {
                SocialLoginLoader loader = this.loader;
                Function0 function = this.function;
                return OnboardingOverlayHostKt.hideLoaderAndRun(loader, function);
            }
        }
    }
}
