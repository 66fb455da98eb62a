/*
 * Wraps 30 parameterless onboarding content entry points as two-argument functions of a Composer
 * and a boxed Integer. The target is picked by a selector fixed at construction. Each call unboxes
 * the Integer and casts the Composer once, then forwards both to the chosen target. No other state
 * is captured, so two instances with the same selector are interchangeable.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SingletonContentFactory implements Function2 {
    /**
     * The selector is the only field. Moving a case to a new number changes the content for every
     * caller that builds the factory with the old number.
     */
    public final int switching_field;

    public SingletonContentFactory(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike SingletonComposeRenderer, the casts here come before the switch. That is valid
        // only because every branch takes a Composer and an int.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Cases 0 to 2 cover premium upsell and preview-flow content. Cases 3 to 11 cover sheet
        // content, 12 the shell logo, 13 to 16 step screens, 17 to 19 value-prop previews, and 20
        // onward welcome screen previews.
        switch (this.switching_field) {
            case 0:
                return ComposableSingletons$OnboardingPremiumUpsellScreenKt.previewPremiumUpsellLongList(composer, intValue);
            case 1:
                return ComposableSingletons$OnboardingPreviewKt.previewOnboardingFlowA(composer, intValue);
            case 2:
                return ComposableSingletons$OnboardingPreviewKt.previewOnboardingFlowB(composer, intValue);
            case 3:
                return ComposableSingletons$OnboardingSheetKt.previewBackgroundAlt(composer, intValue);
            case 4:
                return ComposableSingletons$OnboardingSheetKt.previewSheetContent(composer, intValue);
            case 5:
                return ComposableSingletons$OnboardingSheetKt.onboardingSheetPreviewBackground(composer, intValue);
            case 6:
                return ComposableSingletons$OnboardingSheetKt.backgroundBox(composer, intValue);
            case 7:
                return ComposableSingletons$OnboardingSheetKt.previewSheetContentAlt(composer, intValue);
            case 8:
                return ComposableSingletons$OnboardingSheetKt.previewSheetWithBackdrop(composer, intValue);
            case 9:
                return ComposableSingletons$OnboardingSheetKt.previewBackground(composer, intValue);
            case 10:
                return ComposableSingletons$OnboardingSheetKt.previewLongTitle(composer, intValue);
            case 11:
                return ComposableSingletons$OnboardingSheetKt.onboardingSheetPreviewLong(composer, intValue);
            case 12:
                return ComposableSingletons$OnboardingShellKt.onboardingLogoPane(composer, intValue);
            case 13:
                return ComposableSingletons$OnboardingStepScreenKt.EnableLocationPreview(composer, intValue);
            case 14:
                return ComposableSingletons$OnboardingStepScreenKt.NotificationSettingsPreview(composer, intValue);
            case 15:
                return ComposableSingletons$OnboardingStepScreenKt.NotificationPrimerPreview(composer, intValue);
            case 16:
                return ComposableSingletons$OnboardingStepScreenKt.LocationSettingsPreview(composer, intValue);
            case 17:
                return ComposableSingletons$OnboardingValuePropScreenKt.DefaultValuePropPreview(composer, intValue);
            case 18:
                return ComposableSingletons$OnboardingValuePropScreenKt.SingleSlideValuePropPreview(composer, intValue);
            case 19:
                return ComposableSingletons$OnboardingValuePropScreenKt.CopiedValuePropPreview(composer, intValue);
            case 20:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewEmptyContent(composer, intValue);
            case 21:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewGoogleSignInButtonInScreen(composer, intValue);
            case 22:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewWelcomeScreen(composer, intValue);
            case 23:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewWelcomeScreenDefault(composer, intValue);
            case 24:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewGoogleSignInButton(composer, intValue);
            case 25:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewErrorWithSignInButton(composer, intValue);
            case 26:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewWelcomeScreenWithPrimaryButton(composer, intValue);
            case 27:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewErrorWithPrimaryButton(composer, intValue);
            case 28:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewWelcomeScreenGooglePrimary(composer, intValue);
            // Selector 29, and any value outside 0..28, such as -1, renders this
            // continue-with-Google preview.
            default:
                return ComposableSingletons$OnboardingWelcomeScreenKt.previewContinueWithGoogleButton(composer, intValue);
        }
    }
}
