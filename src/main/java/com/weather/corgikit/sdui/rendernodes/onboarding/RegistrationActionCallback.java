/*
 * Zero-argument callback that submits a registration using a RegistrationViewModel and five
 * MutableState holders captured at construction. Index 0 sends them to
 * RegisterCommonKt.onRegisterAction and any other value to
 * RegistrationFormFieldsKt.onRegistrationAction. Both callees receive the same arguments in the
 * same order.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function0;

public final class RegistrationActionCallback implements Function0 {
    public final int index;
    public final RegistrationViewModel bundleService;
    public final MutableState repository;
    public final MutableState dataManager;
    public final MutableState itemsRelation;
    public final MutableState preferencesManager;
    public final MutableState uiState;

    public RegistrationActionCallback(RegistrationViewModel registrationViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.index = i;
        this.bundleService = registrationViewModel;
        // The five MutableState fields keep constructor order, mutableState through mutableState5,
        // and are forwarded in that order. Swapping two constructor arguments therefore swaps them
        // for the callee too.
        this.repository = mutableState;
        this.dataManager = mutableState2;
        this.itemsRelation = mutableState3;
        this.preferencesManager = mutableState4;
        this.uiState = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return RegisterCommonKt.onRegisterAction(this.bundleService, this.repository, this.dataManager, this.itemsRelation, this.preferencesManager, this.uiState);
            default:
                return RegistrationFormFieldsKt.onRegistrationAction(this.bundleService, this.repository, this.dataManager, this.itemsRelation, this.preferencesManager, this.uiState);
        }
    }
}
