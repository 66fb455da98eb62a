/*
 * Wraps 30 parameterless accessors as no-argument callbacks, with the target picked by a selector
 * fixed at construction. Each invoke returns whatever the chosen target returns. The targets
 * include preview actions for the message, step, welcome, sign-in, account, upsell and value-prop
 * screens, as well as location card click handlers. No arguments are taken and no other state is
 * held, so calling one instance repeatedly always reaches the same target.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import com.weather.corgikit.ui.stateless.places.ComposableSingletons$CurrentLocationCardKt;

import kotlin.jvm.functions.Function0;

public final class SingletonValueGetter implements Function0 {
    /**
     * The selector is the sole state and is set once at construction.
     */
    public final int switching_field;

    public SingletonValueGetter(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unlike the content dispatchers, this invoke takes no arguments, so no cast can fail
        // before a target is reached.
        switch (this.switching_field) {
            case 0:
                // Cases 0 to 3 belong to message screen actions, and 4 to 9 to step screen
                // actions.
                return ComposableSingletons$OnboardingMessageScreenKt.onAdvertisingContinue();
            case 1:
                return ComposableSingletons$OnboardingMessageScreenKt.onAdvertisingPermissionsChange();
            case 2:
                return ComposableSingletons$OnboardingMessageScreenKt.onNoLocationContinue();
            case 3:
                return ComposableSingletons$OnboardingMessageScreenKt.onNoLocationSearchClick();
            case 4:
                return ComposableSingletons$OnboardingStepScreenKt.noOpNotificationPrimerAction();
            case 5:
                return ComposableSingletons$OnboardingStepScreenKt.noOpNotificationSettingsAllowAction();
            case 6:
                return ComposableSingletons$OnboardingStepScreenKt.noOpNotificationSettingsKeepOffAction();
            case 7:
                return ComposableSingletons$OnboardingStepScreenKt.noOpEnableLocationAction();
            case 8:
                return ComposableSingletons$OnboardingStepScreenKt.noOpLocationSettingsGoAction();
            case 9:
                return ComposableSingletons$OnboardingStepScreenKt.noOpLocationSettingsSkipAction();
            case 10:
                // Cases 10 to 14 belong to welcome and sign-in button actions, and 15 to 17 to
                // account actions.
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewEmptyAction();
            case 11:
                return ComposableSingletons$WelcomeSignInButtonKt.emptyEmailClick();
            case 12:
                return ComposableSingletons$WelcomeSignInButtonKt.emptyGoogleClick();
            case 13:
                return ComposableSingletons$WelcomeSignInButtonKt.emptyColumnGoogleClick();
            case 14:
                return ComposableSingletons$WelcomeSignInButtonKt.emptyColumnEmailClick();
            case 15:
                return OnboardingAccountScreenData.doNothing();
            case 16:
                return OnboardingAccountScreenKt.signUpNoOp();
            case 17:
                return OnboardingAccountScreenKt.noOpUnitAction();
            case 18:
                // Cases 18 to 26 belong to upsell, value-prop and welcome data accessors, and 27
                // onward to location card click handlers.
                return OnboardingPremiumUpsellScreenKt.invokeFakeUpsellNoop();
            case 19:
                return OnboardingPremiumUpsellScreenKt.invokeFakeUpsellNoopAlt();
            case 20:
                return OnboardingValuePropScreenData.noOp();
            case 21:
                return OnboardingValuePropScreenKt.fakeBackTapAction();
            case 22:
                return OnboardingValuePropScreenKt.fakeSecondaryTapAction();
            case 23:
                return OnboardingValuePropScreenKt.fakePrimaryTapAction();
            case 24:
                return OnboardingWelcomeScreenKt.invokeFakeWelcomeDataFirst();
            case 25:
                return OnboardingWelcomeScreenKt.invokeFakeWelcomeDataSecond();
            case 26:
                return OnboardingWelcomeScreenKt.invokeFakeGoogleSignInFirst();
            case 27:
                return ComposableSingletons$CurrentLocationCardKt.previewCurrentLocationClickNoop();
            case 28:
                return ComposableSingletons$CurrentLocationCardKt.previewAtlantaClickNoop();
            // Selector 29, and any value outside 0..28, returns this alerts-card click handler.
            default:
                return ComposableSingletons$CurrentLocationCardKt.previewAlertsClickNoop();
        }
    }
}
