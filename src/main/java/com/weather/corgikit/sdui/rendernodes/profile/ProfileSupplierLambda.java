/*
 * Runs a no-argument action built from one captured object, whose expected type depends on
 * variant. Variant 0 expects an ImmutableList, 1 a Function0, 2 an AppExperienceRow, and any other
 * value a RegistrationViewModel.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class ProfileSupplierLambda implements Function0 {
    public final int variant;

    /**
     * Typed as Object so one class serves all four variants. The cast in invoke throws
     * ClassCastException if the type does not match the variant.
     */
    public final Object captured;

    public ProfileSupplierLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        int selected = this.variant;
        Object captured = this.captured;
        switch (selected) {
            case 0:
                return CarouselModuleKt.pageCount((ImmutableList) captured);
            case 1:
                return ProfileDisplaySettingsKt.invokeSelectionAction((Function0) captured);
            case 2:
                return ProfileDisplaySettingsKt.onAppExperienceTap((AppExperienceRow) captured);
            default:
                return ProfileSignUpContentModuleKt.onRegisterClick((RegistrationViewModel) captured);
        }
    }
}
