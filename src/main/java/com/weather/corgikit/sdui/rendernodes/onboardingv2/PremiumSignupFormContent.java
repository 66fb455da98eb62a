/*
 * Bundles every input of the premium signup form's column content into one three-argument lambda:
 * the config, callbacks, flags, scroll state and error. Each invoke receives the ColumnScope, the
 * Composer and the changed flags. The stored config is cast to the registration config class of
 * the package that variant selects. All seventeen captured values and then the three call
 * arguments are forwarded in one fixed order. The two targets take an identical argument list, so
 * only the config type and the function called differ between branches.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PremiumSignupFormContent implements Function3 {
    // 0 renders through this package's signup form, any other value through ui.impl.onboarding.
    public final int variant;
    // Either package's PostPurchaseRegistrationConfig, depending on variant.
    public final Object config;
    public final Function0 onBack;
    public final ScrollState scrollState;
    /**
     * isLoading, isEnabled, showDivider, showSubmit and isChecked are all plain booleans told
     * apart only by position. Swapping two of them at construction still compiles, but the target
     * then receives them swapped.
     */
    public final boolean isLoading;
    public final Function0 onContinue;
    public final Function0 onSkip;
    /**
     * The error is stored and forwarded as it was given; this class never inspects it.
     */
    public final Throwable error;
    public final Function2 pushModal;
    public final Function4 consumePurchaseError;
    public final boolean isEnabled;
    public final boolean showDivider;
    public final boolean showSubmit;
    public final boolean isChecked;
    /**
     * onNameChange, onEmailChange, onPasswordChange and showErrorDialog share the raw Function1
     * type, so the constructor cannot catch them being passed in the wrong order.
     */
    public final Function1 onNameChange;
    public final Function1 onEmailChange;
    public final Function1 onPasswordChange;
    public final Function1 showErrorDialog;

    public PremiumSignupFormContent(Object config, Function0 onBack, ScrollState scrollState, boolean isLoading,
            Function0 onContinue, Function0 onSkip, Throwable error, Function2 pushModal,
            Function4 consumePurchaseError, boolean isEnabled, boolean showDivider, boolean showSubmit,
            boolean isChecked, Function1 onNameChange, Function1 onEmailChange, Function1 onPasswordChange,
            Function1 showErrorDialog, int variant) {
        this.variant = variant;
        this.config = config;
        this.onBack = onBack;
        this.scrollState = scrollState;
        this.isLoading = isLoading;
        this.onContinue = onContinue;
        this.onSkip = onSkip;
        this.error = error;
        this.pushModal = pushModal;
        this.consumePurchaseError = consumePurchaseError;
        this.isEnabled = isEnabled;
        this.showDivider = showDivider;
        this.showSubmit = showSubmit;
        this.isChecked = isChecked;
        this.onNameChange = onNameChange;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.showErrorDialog = showErrorDialog;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        switch (variant) {
            case 0:
                {
                    // The config's class must agree with variant. A ui.impl.onboarding config
                    // passed with variant 0 throws ClassCastException here, and the reverse
                    // mismatch fails in the default branch.
                    PostPurchaseRegistrationConfig registrationConfig = (PostPurchaseRegistrationConfig) config;
                    ColumnScope scope = (ColumnScope) scopeValue;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return PremiumOnboardingSignupFormKt.onboardingSignupFormContent(registrationConfig, onBack,
                            scrollState, isLoading, onContinue, onSkip, error, pushModal, consumePurchaseError,
                            isEnabled, showDivider, showSubmit, isChecked, onNameChange, onEmailChange,
                            onPasswordChange, showErrorDialog, scope, composer, changed);
                }
            // Every non-zero variant uses the ui.impl.onboarding renderer, which takes the same
            // argument list in the same order.
            default:
                {
                    com.weather.corgikit.ui.impl.onboarding.PostPurchaseRegistrationConfig registrationConfig = (com.weather.corgikit.ui.impl.onboarding.PostPurchaseRegistrationConfig) config;
                    ColumnScope scope = (ColumnScope) scopeValue;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.renderSignupFormContent(
                            registrationConfig, onBack, scrollState, isLoading, onContinue, onSkip, error, pushModal,
                            consumePurchaseError, isEnabled, showDivider, showSubmit, isChecked, onNameChange,
                            onEmailChange, onPasswordChange, showErrorDialog, scope, composer, changed);
                }
        }
    }
}
