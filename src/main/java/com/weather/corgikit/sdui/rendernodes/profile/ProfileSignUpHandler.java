/*
 * Routes sign-up screen events to functions that act on one captured RegistrationViewModel, with
 * variant choosing the kind of event. Variant 0 handles a SocialLoginError, and variants 1 to 4
 * each take a Boolean for a separate toggle function. Every other value treats the argument as a
 * DisposableEffectScope. The argument type must match the variant, or the cast fails with
 * ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.sdui.views.SocialLoginError;

import kotlin.jvm.functions.Function1;

public final class ProfileSignUpHandler implements Function1 {
    // Selects which handler is invoked.
    public final int variant;
    public final RegistrationViewModel viewModel;

    public ProfileSignUpHandler(RegistrationViewModel registrationViewModel, int variant) {
        this.variant = variant;
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return ProfileSignUpContentModuleKt.onSocialLoginError(viewModel, (SocialLoginError) obj);
            case 1:
                {
                    // A null Boolean throws NullPointerException when unboxed, before the toggle
                    // function runs. The same holds in cases 2 to 4.
                    boolean booleanValue = (Boolean) obj;
                    return ProfileSignUpContentModuleKt.onFirstToggleChange(viewModel, booleanValue);
                }
            case 2:
                {
                    boolean booleanValue = (Boolean) obj;
                    return ProfileSignUpContentModuleKt.onSecondToggleChange(viewModel, booleanValue);
                }
            case 3:
                {
                    boolean booleanValue = (Boolean) obj;
                    return ProfileSignUpContentModuleKt.onThirdToggleChange(viewModel, booleanValue);
                }
            case 4:
                {
                    boolean booleanValue = (Boolean) obj;
                    return ProfileSignUpContentModuleKt.onFourthToggleChange(viewModel, booleanValue);
                }
            default:
                return ProfileSignUpContentModuleKt.registrationDisposableEffect(viewModel, (DisposableEffectScope) obj);
        }
    }
}
