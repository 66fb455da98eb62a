/*
 * Captures the inputs of a signup text field in a Function2 over a Composer and an Integer: label,
 * value, enabled flag, error text, two callbacks, a Modifier and two ints. invoke unboxes the
 * Integer and passes the stored values, then the Composer and that int, to signupTextFieldContent.
 * Variant 0 uses the onboardingv2 package's version and any other value uses the
 * ui.impl.onboarding one.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SignupTextFieldContent implements Function2 {
    public final int variant;
    public final String label;
    public final String value;
    public final boolean enabled;
    public final String errorText;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * Stored once at construction and passed unchanged on every invoke, separately from the int
     * that invoke receives. Swapping the two would change what the callee is given.
     */
    public final int changed;
    public final int defaults;

    public SignupTextFieldContent(String str, String str2, boolean z, String str3, Function0 function0, Function0 function02, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.label = str;
        this.value = str2;
        this.enabled = z;
        this.errorText = str3;
        this.onClick = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Called force here; it always goes last, after the Composer. A null or
                // non-Integer argument makes this line throw.
                int force = ((Integer) changedObject).intValue();
                return PremiumOnboardingSignupFormKt.signupTextFieldContent(this.label, this.value, this.enabled, this.errorText, this.onClick, this.onDismiss, this.modifier, this.changed, this.defaults, composer, force);
            default:
                Composer composer2 = (Composer) composerObject;
                int force2 = ((Integer) changedObject).intValue();
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupTextFieldContent(this.label, this.value, this.enabled, this.errorText, this.onClick, this.onDismiss, this.modifier, this.changed, this.defaults, composer2, force2);
        }
    }
}
