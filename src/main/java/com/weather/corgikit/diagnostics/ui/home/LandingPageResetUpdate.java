/*
 * Lets one Function2 type stand for thirty composables that take only a single int besides the
 * Composer. They are spread across diagnostics pages, radar legends, TouUpdateNoticeToastKt toasts
 * and retro-mode settings. The variant fixed at construction selects the target, and every call
 * forwards the captured changed value, then the Composer and unboxed int supplied by the caller,
 * and returns the target's result. Apart from those two ints the class holds nothing, so instances
 * built with the same pair behave the same.
 */
package com.weather.corgikit.diagnostics.ui.home;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.diagnostics.ui.notifications.NotificationsKt;
import com.weather.corgikit.diagnostics.ui.overridecontext.OverrideContextKt;
import com.weather.corgikit.diagnostics.ui.privacy.PrivacyTestPageKt;
import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.corgikit.diagnostics.ui.testautomation.TestAutomationTestPageKt;
import com.weather.corgikit.diagnostics.ui.viewmodeloverrides.ViewModelOverridesScreenKt;
import com.weather.corgikit.maps.RadarLegendKt;
import com.weather.corgikit.privacy.ui.TouUpdateNoticeToastKt;
import com.weather.corgikit.retromode.RetroModeSettingsModuleKt;

import kotlin.jvm.functions.Function2;

// Shared lambda class; variant selects which composable is recomposed.
public final class LandingPageResetUpdate implements Function2 {
    public final int variant;
    /**
     * Passed as the first argument to whichever target runs and stays the same between calls,
     * whereas the int given to invoke can differ each time.
     */
    public final int changed;

    /**
     * The first int becomes changed and the second the variant, the reverse of the field order:
     * new LandingPageResetUpdate(5, 1) stores variant 1 and calls notificationsScreenRecompose(5,
     * composer, n). Both are plain ints, so a swapped call still compiles.
     */
    public LandingPageResetUpdate(int i, int i2) {
        this.variant = i2;
        this.changed = i;
    }

    /**
     * Casts the first argument to Composer and unboxes the second, so a wrong type or a null
     * Integer throws before the chosen target is entered.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // LiveStreamTestKt is used without an import, so it resolves to this same package.
            case 0:
                return LiveStreamTestKt.liveStreamTestContentRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return NotificationsKt.notificationsScreenRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return OverrideContextKt.overrideContextRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return PrivacyTestPageKt.recomposePrivacyTestPage(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ProfileDiagnosticsPageKt.profileDiagnosticsPageUpdate(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SduiNodeInspectorKt.renderPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return TestAutomationTestPageKt.testAutomationTestPageRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ViewModelOverridesScreenKt.viewModelOverridesScreenRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Variants 8 to 25 all route to RadarLegendKt, one legend function each, in the order
            // written here. For example, 13 reaches invokePastPrecipLegendPreview and 21 reaches
            // invokeBreathingLegend, the only one in the run without Preview in its name.
            case 8:
                return RadarLegendKt.invokeSevereLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return RadarLegendKt.invokeRadar72HoursLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return RadarLegendKt.invokeWindLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return RadarLegendKt.invokeImageLegendPartPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return RadarLegendKt.invokePastSnowfallLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return RadarLegendKt.invokePastPrecipLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return RadarLegendKt.invokeDewPointLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return RadarLegendKt.invokeDrivingConditionsLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return RadarLegendKt.invokePrecipLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return RadarLegendKt.invokeBarLegendPartPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return RadarLegendKt.invokeUvLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return RadarLegendKt.invokeCloudCoverLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return RadarLegendKt.invokePollenLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return RadarLegendKt.invokeBreathingLegend(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return RadarLegendKt.invokeTropicalLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return RadarLegendKt.invokeSolidColorsLegendPartPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return RadarLegendKt.invokeTemperatureLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return RadarLegendKt.invokeFeelsLikeLegendPreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Variants 26 to 28 reach three TouUpdateNoticeToastKt functions in first, second,
            // third order.
            case 26:
                return TouUpdateNoticeToastKt.firstTouToastRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return TouUpdateNoticeToastKt.secondTouToastRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return TouUpdateNoticeToastKt.thirdTouToastRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Variant 29 and any unmatched value, such as -3 or 31, reach
            // retroModeSettingsRecompose.
            default:
                return RetroModeSettingsModuleKt.retroModeSettingsRecompose(this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
