/*
 * Binds one MutableState into a two-argument callable that dispatches on kind to
 * RegisterCommonKt.q, AndroidMenu_androidKt.c or NavButtonComboKt.p, each receiving the state
 * first.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntRect;

import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;

import kotlin.jvm.functions.Function2;

public final class RegistrationMenuComposable implements Function2 {
    public final int kind;
    public final MutableState state;

    // Arguments are (Composer, changed flags) for kinds 0 and 2, and two IntRects for kind 1.
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // The changed value is unboxed with intValue, so a null second argument throws
                // NullPointerException here.
                return RegisterCommonKt.q(this.state, (Composer) first, ((Integer) second).intValue());
            case 1:
                // Both arguments go through as IntRect objects without unboxing, so nulls are not
                // rejected at this point.
                return AndroidMenu_androidKt.c(this.state, (IntRect) first, (IntRect) second);
            default:
                // Any kind other than 0 or 1 lands here, with the same unboxing as kind 0.
                return NavButtonComboKt.p(this.state, (Composer) first, ((Integer) second).intValue());
        }
    }

    public RegistrationMenuComposable(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }
}
