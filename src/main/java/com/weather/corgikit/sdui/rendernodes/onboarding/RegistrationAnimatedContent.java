/*
 * Animated-content lambda for the registration form that renders the animated fields. It takes an
 * AnimatedVisibilityScope, a Composer and an Integer, and adds a captured RegistrationViewModel
 * and five MutableState values. Index 0 draws through RegisterCommonKt and any other value through
 * RegistrationFormFieldsKt, both with identical arguments.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function3;

public final class RegistrationAnimatedContent implements Function3 {
    public final int index;
    public final RegistrationViewModel repository;
    public final MutableState weight;
    public final MutableState yOffset;
    public final MutableState zOffset;
    public final MutableState nodes;
    public final MutableState itemsRelation;

    public RegistrationAnimatedContent(RegistrationViewModel registrationViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.index = i;
        this.repository = registrationViewModel;
        // The five MutableState fields are stored and forwarded in constructor order, weight first
        // and itemsRelation last, so renderAnimatedFields sees them in the order the caller passed
        // them.
        this.weight = mutableState;
        this.yOffset = mutableState2;
        this.zOffset = mutableState3;
        this.nodes = mutableState4;
        this.itemsRelation = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // All three arguments are cast before the call, and a null Integer in the third position
        // throws NullPointerException on unboxing.
        switch (this.index) {
            case 0:
                return RegisterCommonKt.renderAnimatedFields(this.repository, this.weight, this.yOffset, this.zOffset, this.nodes, this.itemsRelation, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return RegistrationFormFieldsKt.renderAnimatedFields(this.repository, this.weight, this.yOffset, this.zOffset, this.nodes, this.itemsRelation, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
