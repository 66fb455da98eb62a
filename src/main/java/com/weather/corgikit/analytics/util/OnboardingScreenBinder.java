/*
 * Binds one OnboardingScreen at construction. On each invoke it passes that screen, together with
 * the call's argument cast to OnboardingScreen, to
 * MainAnalyticsOnboardingLogger.mapOnboardingScreen and returns the result.
 */
package com.weather.corgikit.analytics.util;

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen;

import kotlin.jvm.functions.Function1;

public final class OnboardingScreenBinder implements Function1 {
    public final OnboardingScreen screen;

    public OnboardingScreenBinder(OnboardingScreen onboardingScreen) {
        this.screen = onboardingScreen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return MainAnalyticsOnboardingLogger.mapOnboardingScreen(this.screen, (OnboardingScreen) obj);
    }
}
