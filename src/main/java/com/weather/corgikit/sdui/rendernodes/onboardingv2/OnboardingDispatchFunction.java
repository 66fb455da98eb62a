/*
 * Packs thirty unrelated single-argument functions into one Function1 class. The variant given at
 * construction fixes which static function every invoke call reaches. The argument is cast to that
 * function's parameter type and forwarded, and the target's result is returned unchanged. Variants
 * 0 to 28 each map to their own case, and all other values go to the routine-key clearing call. An
 * instance holds no state but the variant.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.b2c.mobile.flagshipdata.WeatherDataModel;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.maps.RadarAnimationSpeed;
import com.weather.corgikit.maps.RadarSettingsViewModel;
import com.weather.corgikit.sdui.rendernodes.premiumperks.ComposableSingletons$PremiumPerksParentPageKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerkModel;
import com.weather.corgikit.sdui.rendernodes.privacy.ConsentConflictModalViewModel;
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacyCardViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.dataprivacy.DataPrivacyModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$LayerChickletRowKt;
import com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$RadarAddOnToggleColumnKt;
import com.weather.corgikit.sdui.rendernodes.radar.ComposableSingletons$RadarTimelineSpeedControlKt;
import com.weather.corgikit.sdui.rendernodes.radar.LayerChickletData;
import com.weather.corgikit.sdui.rendernodes.radar.RadarAccumulationKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarDailyForecastKt;
import com.weather.corgikit.sdui.rendernodes.radar.RadarTimelineModuleKt;
import com.weather.corgikit.sdui.rendernodes.radar.tooltip.RadarMapMenuTooltipKt;
import com.weather.corgikit.sdui.rendernodes.routines.data.MainRoutineSummaryRepository;
import com.weather.corgikit.sdui.rendernodes.routines.data.MainRoutinesRepository;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

public final class OnboardingDispatchFunction implements Function1 {
    // Selects which of the single-argument functions below this instance forwards to.
    public final int variant;

    public OnboardingDispatchFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // Variants 0 and 1 both expect a Boolean and send it to two separate handlers in
                // this package's signup form.
                return PremiumOnboardingSignupFormKt.onSwitchToggled((Boolean) value);
            case 1:
                return PremiumOnboardingSignupFormKt.onCheckedChange((Boolean) value);
            case 2:
                // Variants 2 and 12 to 21 call preview helpers kept in ComposableSingletons
                // classes. They are grouped by the value they take: a perk model, layer chicklet
                // data, an add-on selection or an animation speed.
                return ComposableSingletons$PremiumPerksParentPageKt.onPerkClickPreview((PremiumPerkModel) value);
            case 3:
                // Variants 3 to 6, 9 to 11 and 22 to 24 each take the whole AppState and return
                // whatever their selector derives from it.
                return ConsentConflictModalViewModel.selectConsentConflictState((AppState) value);
            case 4:
                return PrivacyCardViewModel.selectPrivacyCardState((AppState) value);
            case 5:
                return AboutThisAppModuleKt.selectAboutThisAppState((AppState) value);
            case 6:
                return AboutThisAppModuleKt.selectAboutThisAppProviders((AppState) value);
            case 7:
                // Variant 7 is the only case that takes a FeatureFlagsConfig.
                return AboutThisAppModuleKt.onFeatureFlagsConfig((FeatureFlagsConfig) value);
            case 8:
                // Variant 8 needs a boxed Integer; passing a Long or a String throws
                // ClassCastException.
                return TwcLicensesModuleKt.onLicenseIndex((Integer) value);
            case 9:
                return DataPrivacyModuleKt.selectDataPrivacyState((AppState) value);
            case 10:
                return DataPrivacyModuleKt.selectDataPrivacyProviders((AppState) value);
            case 11:
                return SubscriptionPlanCardModuleKt.selectSubscriptionState((AppState) value);
            case 12:
                return ComposableSingletons$LayerChickletRowKt.onChickletClickPreview((LayerChickletData) value);
            case 13:
                return ComposableSingletons$LayerChickletRowKt.onChickletSelectPreview((LayerChickletData) value);
            case 14:
                return ComposableSingletons$LayerChickletRowKt.onChickletTogglePreview((LayerChickletData) value);
            case 15:
                return ComposableSingletons$RadarAddOnToggleColumnKt
                        .onAddOnTogglePreview((RadarSettingsViewModel.AddOnSelection) value);
            case 16:
                return ComposableSingletons$RadarAddOnToggleColumnKt
                        .onAddOnSelectPreview((RadarSettingsViewModel.AddOnSelection) value);
            case 17:
                return ComposableSingletons$RadarAddOnToggleColumnKt
                        .onAddOnChangePreview((RadarSettingsViewModel.AddOnSelection) value);
            case 18:
                return ComposableSingletons$RadarAddOnToggleColumnKt
                        .onAddOnClickPreview((RadarSettingsViewModel.AddOnSelection) value);
            case 19:
                return ComposableSingletons$RadarTimelineSpeedControlKt.onSpeedSelectPreview((RadarAnimationSpeed) value);
            case 20:
                return ComposableSingletons$RadarTimelineSpeedControlKt.onSpeedChangePreview((RadarAnimationSpeed) value);
            case 21:
                return ComposableSingletons$RadarTimelineSpeedControlKt.onSpeedClickPreview((RadarAnimationSpeed) value);
            case 22:
                return RadarAccumulationKt.selectAccumulationState((AppState) value);
            case 23:
                return RadarDailyForecastKt.selectDailyForecastState((AppState) value);
            case 24:
                return RadarTimelineModuleKt.selectTimelineState((AppState) value);
            case 25:
                // Variant 25 takes the transition scope of an animated-content block, unlike the
                // AppState selectors around it.
                return RadarTimelineModuleKt.timelineContentTransform((AnimatedContentTransitionScope) value);
            case 26:
                // Variant 26 takes the SemanticsPropertyReceiver of a semantics block, not an
                // event value.
                return RadarMapMenuTooltipKt.applyPoliteLiveRegion((SemanticsPropertyReceiver) value);
            case 27:
                // Variants 27 and 28 read the same WeatherDataModel type through two different
                // functions of MainRoutineSummaryRepository.
                return MainRoutineSummaryRepository.hourlyPollenForecastOf((WeatherDataModel) value);
            case 28:
                return MainRoutineSummaryRepository.pollenForecastOf((WeatherDataModel) value);
            // Every value outside 0 to 28 arrives here, and the argument must then be a
            // Prefs.Editor.
            default:
                return MainRoutinesRepository.clearRoutineKeys((Prefs.Editor) value);
        }
    }
}
