/*
 * Composable lambda with no branch. Invoke always calls RegisterCommonKt.renderRegistrationContent
 * with the captured flag, RegistrationUiState, view model and four MutableState values, followed
 * by the Composer and Integer it receives.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import kotlin.jvm.functions.Function2;

public final class RegistrationComposable implements Function2 {
    public final RegistrationViewModel bundleService;
    public final boolean itemsRelation;
    public final MutableState yOffset;
    public final RegistrationUiState zOffset;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * Fields reach renderRegistrationContent in exactly this constructor's parameter order, even
     * though the field declarations list them differently. That order is z, the ui state, the
     * first MutableState, the view model, then the remaining three.
     */
    public RegistrationComposable(boolean z, RegistrationUiState registrationUiState, MutableState mutableState, RegistrationViewModel registrationViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.itemsRelation = z;
        this.zOffset = registrationUiState;
        this.yOffset = mutableState;
        this.bundleService = registrationViewModel;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed here, so a null second argument throws NullPointerException.
        return RegisterCommonKt.renderRegistrationContent(this.itemsRelation, this.zOffset, this.yOffset, this.bundleService, this.firstState, this.secondState, this.thirdState, (Composer) obj, ((Integer) obj2).intValue());
    }
}
