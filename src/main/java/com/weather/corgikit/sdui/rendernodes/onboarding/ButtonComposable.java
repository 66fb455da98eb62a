/*
 * Function2 that renders either the registration form (index 0) or an icon button (index 1) when
 * invoked with a Composer and an Integer. Each constructor fixes index and stores its arguments in
 * shared fields, some typed Object, which invoke casts back according to index. The two trailing
 * ints go into repository and manager and are passed in that order, so each renderer receives them
 * as given.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final int index;
    public final boolean bundleService;
    /**
     * Holds the ScrollState for the form or the Function2 content for the icon button. firstArg,
     * secondArg, thirdArg and weight are shared between the two constructors in the same way.
     */
    public final Object lastArg;
    public final int manager;
    public final int repository;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object weight;

    /**
     * Registration-form constructor. The boolean z goes into bundleService, which
     * renderRegistrationForm receives right after ErrorMessagesSignUp.
     */
    public ButtonComposable(String str, RegistrationViewModel registrationViewModel, RegistrationUiState registrationUiState, ErrorMessagesSignUp errorMessagesSignUp, boolean z, ScrollState scrollState, int i, int i2) {
        this.index = 0;
        this.firstArg = str;
        this.secondArg = registrationViewModel;
        this.thirdArg = registrationUiState;
        this.weight = errorMessagesSignUp;
        this.bundleService = z;
        this.lastArg = scrollState;
        this.repository = i;
        this.manager = i2;
    }

    public ButtonComposable(Function0 function0, Modifier modifier, boolean z, IconButtonColors iconButtonColors, MutableInteractionSource mutableInteractionSource, Function2 function2, int i, int i2) {
        this.index = 1;
        this.firstArg = function0;
        this.secondArg = modifier;
        this.bundleService = z;
        this.thirdArg = iconButtonColors;
        this.weight = mutableInteractionSource;
        this.lastArg = function2;
        this.repository = i;
        this.manager = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return RegisterCommonKt.renderRegistrationForm((String) this.firstArg, (RegistrationViewModel) this.secondArg, (RegistrationUiState) this.thirdArg, (ErrorMessagesSignUp) this.weight, this.bundleService, (ScrollState) this.lastArg, this.repository, this.manager, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // IconButtonKt.a receives the captured fields in the second constructor's
                // parameter order, followed by the Composer and the unboxed Integer.
                return IconButtonKt.a((Function0) this.firstArg, (Modifier) this.secondArg, this.bundleService, (IconButtonColors) this.thirdArg, (MutableInteractionSource) this.weight, (Function2) this.lastArg, this.repository, this.manager, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
