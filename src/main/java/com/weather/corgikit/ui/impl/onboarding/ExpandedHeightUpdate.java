/*
 * Binds one String to a two-argument composable lambda. Invoke unboxes the Composer and the
 * changed value and passes the text to a content function in OnboardingKt or
 * PremiumOnboardingSignupFormKt.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Single-String composable lambda.
 */
public final class ExpandedHeightUpdate implements Function2 {
    public final String text;
    public final int kind;

    public ExpandedHeightUpdate(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Kind 0 renders advertisingDescriptionContent, and any other value renders navRowLabel.
        switch (kind) {
            case 0: return OnboardingKt.advertisingDescriptionContent(text, composer, changed);
            default: return PremiumOnboardingSignupFormKt.navRowLabel(text, composer, changed);
        }
    }
}
