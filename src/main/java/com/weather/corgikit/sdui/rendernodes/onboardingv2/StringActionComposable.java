/*
 * Adapts four composables into one two-argument lambda taking a Composer and changed flags; each
 * composable takes a string, a click callback and an int flag. invoke casts both arguments once
 * before branching, then forwards the captured values to the target that variant picks. A second
 * constructor, which takes onClick first, always sets variant to 3.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringActionComposable implements Function2 {
    // Selects which composable this instance recomposes; 3 and above go to LoginPromptModuleKt.
    public final int variant;
    public final String type;
    public final Function0 onClick;
    /**
     * modifierFlags is fixed at construction and forwarded before the per-call changed value.
     */
    public final int modifierFlags;

    public StringActionComposable(String type, Function0 onClick, int modifierFlags, int variant) {
        this.variant = variant;
        this.type = type;
        this.onClick = onClick;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        // Casting before the switch means a wrong argument type fails the same way for every
        // variant, before any target is reached.
        Composer composer = (Composer) composerValue;
        int changed = (Integer) changedValue;
        switch (variant) {
            case 0:
                return PremiumOnboardingSignupFormKt.invokeNavRowWrapper(type, onClick, modifierFlags, composer,
                        changed);
            case 1:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.showNavRow(type, onClick,
                        modifierFlags, composer, changed);
            case 2:
                return NotificationToggleCardKt.updateSummaryRow(type, onClick, modifierFlags, composer, changed);
            // Negative variants also take this branch.
            default:
                return LoginPromptModuleKt.updateLoginModal(type, onClick, modifierFlags, composer, changed);
        }
    }

    /**
     * The two constructors differ in parameter count and order, with onClick before type here, so
     * Java chooses between them by the argument list.
     */
    public StringActionComposable(Function0 onClick, String type, int modifierFlags) {
        variant = 3;
        this.onClick = onClick;
        this.type = type;
        this.modifierFlags = modifierFlags;
    }
}
