/*
 * Routes one Function2 object to one of many preview composables, chosen by the stored variant
 * number. invoke takes the Composer from the first argument and unboxes the Integer in the second.
 * It then calls the chosen preview function with three arguments: the stored changed value, that
 * Composer, and the unboxed Integer. Both fields are final and set once, so an instance always
 * renders the same preview every time it is invoked.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.TwcLicensesModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleKt;
import com.weather.corgikit.sdui.rendernodes.routines.BestWindowBannerKt;
import com.weather.corgikit.sdui.rendernodes.routines.BestWindowCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.CurrentWeatherCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.LongRangePrecipChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.NextRoutineInstanceCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.OutlookCardKt;
import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardKt;

import kotlin.jvm.functions.Function2;

public final class SduiComposableSwitch implements Function2 {
    // Selects which composable this lambda invokes
    public final int variant;
    // Compose changed flags forwarded to the composable
    public final int changed;

    /**
     * The first parameter is changed and the second is variant; callers that swap them get no
     * error, only a different preview and wrong flags.
     */
    public SduiComposableSwitch(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The second argument must be a non-null Integer, otherwise the cast or the unboxing
        // throws before any preview runs.
        int intValue = ((Integer) p2).intValue();
        // The first argument must be the Composer that is currently composing; any other object
        // makes this cast throw.
        Composer composer = (Composer) p1;
        int variant = this.variant;
        // Every branch passes the arguments in the same order: the stored changed value, then the
        // composer, then the Integer received by this call.
        int changed = this.changed;
        // Cases 0 through 28 are each bound to one preview, so renumbering or inserting a case
        // shifts every caller that relies on the old numbers. Any other value reaches the default
        // branch, so 29, 100 or -1 all render the dark-mode precipitation preview.
        switch (variant) {
            case 0:
                return AboutThisAppModuleKt.updateAboutThisAppModulePreview(changed, composer, intValue);
            case 1:
                return TwcLicensesModuleKt.recomposeTwcLicensesModulePreview(changed, composer, intValue);
            case 2:
                // Cases 2 to 4 call the same module and differ only in which preview state is
                // shown, so each number must stay tied to its state.
                return SpotifyPromotionModuleKt.invokePreviewLongCopy(changed, composer, intValue);
            case 3:
                return SpotifyPromotionModuleKt.invokePreviewUnregistered(changed, composer, intValue);
            case 4:
                return SpotifyPromotionModuleKt.invokePreviewRegistered(changed, composer, intValue);
            case 5:
                return SubscriptionPlanCardModuleKt.previewSingleTier(changed, composer, intValue);
            case 6:
                return SubscriptionPlanCardModuleKt.previewMultiTier(changed, composer, intValue);
            case 7:
                return SubscriptionPlanCardModuleKt.previewLongDescription(changed, composer, intValue);
            case 8:
                return ActivityNotificationToggleKt.loadingPreviewContent(changed, composer, intValue);
            case 9:
                return ActivityNotificationToggleKt.offPreviewContent(changed, composer, intValue);
            case 10:
                return ActivityNotificationToggleKt.onPreviewContent(changed, composer, intValue);
            case 11:
                return ActivityNotificationToggleKt.offDarkModePreviewContent(changed, composer, intValue);
            case 12:
                return ActivityNotificationToggleKt.onDarkModePreviewContent(changed, composer, intValue);
            case 13:
                return BestWindowBannerKt.recomposeBestWindowBannerPreview(changed, composer, intValue);
            case 14:
                return BestWindowBannerKt.recomposeBestWindowBannerLongTextPreview(changed, composer, intValue);
            case 15:
                return BestWindowCardKt.recomposeBestWindowCardPreview(changed, composer, intValue);
            case 16:
                return BestWindowCardKt.recomposeBestWindowCardLongTextPreview(changed, composer, intValue);
            case 17:
                return CurrentWeatherCardKt.recomposeCurrentWeatherCardPreview(changed, composer, intValue);
            case 18:
                return CurrentWeatherCardKt.recomposeCurrentWeatherCardLongTextPreview(changed, composer, intValue);
            case 19:
                return LongRangePrecipChartKt.recomposeLongRangePrecipChartPreview(changed, composer, intValue);
            case 20:
                return LongRangePrecipChartKt.recomposeLongRangePrecipChartDarkModePreview(changed, composer, intValue);
            case 21:
                return NextRoutineInstanceCardKt.invokePreview(changed, composer, intValue);
            case 22:
                return NextRoutineInstanceCardKt.invokeLongTextPreview(changed, composer, intValue);
            case 23:
                return NextRoutineInstanceCardKt.invokeHighRiskPreview(changed, composer, intValue);
            case 24:
                return OutlookCardKt.longTextPreviewUpdate(changed, composer, intValue);
            case 25:
                return OutlookCardKt.previewUpdate(changed, composer, intValue);
            case 26:
                return OutlookCardKt.darkModePreviewUpdate(changed, composer, intValue);
            case 27:
                return PrecipitationCardKt.recomposePrecipitationCardPreview(changed, composer, intValue);
            case 28:
                return PrecipitationCardKt.recomposePrecipitationCardLongTextPreview(changed, composer, intValue);
            // The default branch doubles as the slot for the last preview, which means an
            // out-of-range variant fails silently instead of throwing.
            default:
                return PrecipitationCardKt.recomposePrecipitationCardDarkModePreview(changed, composer, intValue);
        }
    }
}
