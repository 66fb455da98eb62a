/*
 * Stateless four-argument wrapper that casts a ColumnScope, a ScrollState, a Composer and an
 * Integer, then forwards them in that order to the premium signup form's column content.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

public final class PremiumSignupFormColumnContent implements Function4 {
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        return ComposableSingletons$PremiumOnboardingSignupFormKt.columnContent((ColumnScope) o, (ScrollState) o1, (Composer) o2,
                (Integer) o3);
    }
}
