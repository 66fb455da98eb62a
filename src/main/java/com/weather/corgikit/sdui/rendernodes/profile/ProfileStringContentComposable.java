/*
 * Captures a number, two int values and one object so that a text view or an alert-details view
 * can be rendered later from a Composer and an Integer. Variants 0 to 2 treat the object as a
 * String and send it to the sign-up, location-picker or form-field text renderer. Any other
 * variant treats it as AlertDetails. The four-argument constructor always sets variant 1.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetails;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.utils.LocationPickerKt;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function2;

public final class ProfileStringContentComposable implements Function2 {
    // Selects which composable is recomposed; also decides the type of value.
    public final int variant;
    /**
     * Typed as Object because its real type depends on variant, so the casts in invoke rely on the
     * constructor's caller pairing them correctly.
     */
    public final Object value;
    public final int number;
    public final int changed;
    public final int defaults;

    /**
     * The caller must pass a String for variants 0 to 2 and an AlertDetails otherwise. A mismatch
     * only shows up as a ClassCastException once invoke runs.
     */
    public ProfileStringContentComposable(int number, int changed, int defaults, int variant, Object value) {
        this.variant = variant;
        this.value = value;
        this.number = number;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    String text = (String) this.value;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return ProfileSignUpContentModuleKt.renderSignUpText(number, text, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    String text = (String) this.value;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return LocationPickerKt.renderPickerText(number, text, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    String text = (String) this.value;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return RegistrationFormFieldsKt.renderFormFieldText(number, text, changed, defaults, composer, intValue);
                }
            default:
                {
                    AlertDetails details = (AlertDetails) this.value;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The argument order differs here: details comes before number, unlike in the
                    // text renderers.
                    return AlertDetailsPageModuleKt.renderAlertDetails(details, number, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Always builds the location-picker case, and because value is typed String, the cast in case
     * 1 cannot fail.
     */
    public ProfileStringContentComposable(int number, String value, int changed, int defaults) {
        variant = 1;
        this.number = number;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
}
