/*
 * Maps one input to a result through one of fourteen static functions chosen by the fixed variant.
 * Variants 0 to 8 take an AppState, 9 an Integer, 10 and the default CreationExtras, 11 a
 * FeatureFlagsConfig and 12 a Boolean. The caller must match the input type to the variant, or the
 * cast throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class ProfileStateMapper implements Function1 {
    /**
     * Values 0 to 12 have their own cases. Value 13 and every other value reach
     * ProfileDisplaySettingsViewModel.create through the default.
     */
    public final int variant;

    public ProfileStateMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return LoginViewModel$disableLandingPageReset$1.withLandingPageResetDisabled((AppState) value);
            case 1:
                return LoginViewModel$enableLandingPageReset$1.withLandingPageResetEnabled((AppState) value);
            case 2:
                return ProfileDisplaySettingsViewModel$1.displaySettingsFromState((AppState) value);
            case 3:
                return ProfileDisplaySettingsViewModel$setUnits$1.withSelectedUnits((AppState) value);
            case 4:
                return RegistrationViewModel$disableLandingPageReset$1.withLandingPageResetDisabled((AppState) value);
            case 5:
                return RegistrationViewModel$enableLandingPageReset$1.withLandingPageResetEnabled((AppState) value);
            case 6:
                return SaveMarketingPreferenceModuleKt$SaveMarketingPreferenceContent$1$1.marketingPreferenceFromState((AppState) value);
            case 7:
                return SaveMarketingPreferenceModuleKt$SaveMarketingPreferenceContent$2$1$1.accountFromState((AppState) value);
            case 8:
                return SaveMarketingPreferenceViewModel$savePreferences$1.withSavedPreferences((AppState) value);
            case 9:
                return CarouselModuleKt.onPageChanged((Integer) value);
            // Variant 10 and the default both take CreationExtras, the bag that Android ViewModel
            // factories receive, so either kind of instance can serve as a factory's create step.
            case 10:
                return ForgotPasswordViewModel.create((CreationExtras) value);
            case 11:
                return ProfileDisplaySettingsKt.isRetroModeSupported((FeatureFlagsConfig) value);
            case 12:
                return ProfileDisplaySettingsKt.ignoreToggleChange((Boolean) value);
            default:
                return ProfileDisplaySettingsViewModel.create((CreationExtras) value);
        }
    }
}
