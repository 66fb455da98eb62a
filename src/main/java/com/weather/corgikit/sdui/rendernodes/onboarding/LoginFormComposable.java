/*
 * Packages the arguments for a login form call so it can be invoked later with only a Composer and
 * a changed-flags Integer, the two-argument shape Compose uses for composable lambdas. Kind 0
 * routes to LoginCommonKt.k and any other kind to LoginFormFieldsKt.h, with the same eight stored
 * values in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.ui.impl.onboarding.LoginFormFieldsKt;

import kotlin.jvm.functions.Function2;

public final class LoginFormComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String label;
    public final LoginViewModel loginViewModel;
    /**
     * Typed Object because kind 0 needs the rendernodes.profile ErrorMessages and other kinds need
     * the ui.impl.onboarding one. invoke casts to the right type for each branch.
     */
    public final Object errorMessages;
    public final float horizontalPadding;
    public final float verticalPadding;
    /**
     * Two ints captured at construction and passed unchanged after the paddings, separate from the
     * Integer that invoke receives on each call.
     */
    public final int changedBits1;
    public final int changedBits2;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return LoginCommonKt.k(this.modifier, this.label, this.loginViewModel, (ErrorMessages) this.errorMessages, this.horizontalPadding, this.verticalPadding, this.changedBits1, this.changedBits2, (Composer) composer, (Integer) changed);
            default:
                return LoginFormFieldsKt.h(this.modifier, this.label, this.loginViewModel, (com.weather.corgikit.ui.impl.onboarding.ErrorMessages) this.errorMessages, this.horizontalPadding, this.verticalPadding, this.changedBits1, this.changedBits2, (Composer) composer, (Integer) changed);
        }
    }

    /**
     * Stores everything once, so repeated invoke calls reuse the same modifier, label, view model
     * and paddings. Only the Composer and changed value differ from call to call.
     */
    public LoginFormComposable(Modifier modifier, String label, LoginViewModel loginViewModel, Object errorMessages, float horizontalPadding, float verticalPadding, int changedBits1, int changedBits2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.loginViewModel = loginViewModel;
        this.errorMessages = errorMessages;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.changedBits1 = changedBits1;
        this.changedBits2 = changedBits2;
    }
}
