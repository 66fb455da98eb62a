/*
 * Wraps two strings, a flag and an int as a composable Function2 for two targets, choosing between
 * them by constructor overload rather than an explicit branch argument.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a composable invocation with two captured strings and a flag; the constructor
 * overload used decides which function is called.
 */
public final class TextContentDispatcher implements Function2 {
    public final String text1;
    public final String text2;
    public final boolean flag;
    public final int intE;
    public final int branch;

    public TextContentDispatcher(String text1, String text2, boolean flag, int intE) {
        this.branch = 0;
        this.text1 = text1;
        this.text2 = text2;
        this.flag = flag;
        this.intE = intE;
    }

    /**
     * Placing the boolean second selects this overload and branch 1. The fields are still
     * forwarded in text1, text2, flag order.
     */
    public TextContentDispatcher(String text1, boolean flag, String text2, int intE) {
        this.branch = 1;
        this.text1 = text1;
        this.flag = flag;
        this.text2 = text2;
        this.intE = intE;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // branch is only ever 0 or 1, so the default case is exactly the second constructor's
        // target.
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt.textContent(text1, text2, flag, intE, (Composer) p0, (Integer) p1);
            default: return OnboardingPremiumUpsellScreenKt.invokeColumnHeader(text1, text2, flag, intE, (Composer) p0, (Integer) p1);
        }
    }
}
