/*
 * Packs the arguments of one of five recompose functions into a single two-argument callback that
 * receives a Composer and changed flags. Each constructor sets classId and puts its values into
 * the shared loosely typed fields in its own layout. invoke then casts those fields back and
 * passes them, with the caller's Composer and flags, to the matching target. Each constructor's
 * field layout must match the casts in its switch case. Moving a value to another field in only
 * one of the two places causes a ClassCastException, or passes the wrong argument, when
 * recomposition runs.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarImportReviewSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastHour;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyForecastListKt;
import com.weather.corgikit.ui.stateless.hourlyscreen.HourlyUpsellCardData;
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInButtonEmphasis;
import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInButtonKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class BreathingViewsComposable implements Function2 {
    // Selects which composable this shared lambda forwards to; the Object fields hold different types per case
    public final int classId;
    /**
     * Every constructor puts its one boolean argument here and its one int argument into
     * $selectedIndex, so the primitive slots keep the same types in all cases.
     */
    public final boolean $hasValue;
    public final Object $label;
    public final Object $mutableBreakdowns;
    public final Object $resources;
    public final int $selectedIndex;
    public final Object $selectedYear;
    public final Object $this_AirQualityTabView;
    public final Object $watermark;
    /**
     * $$changed and $$default are captured flag words that pass through unchanged as the two
     * integers just before the Composer. The runtime's own changed value comes in separately
     * through invoke.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Sets classId 0. Case 0 reads the fields back in the order they arrive here, so $selectedYear
     * must hold a Float, which may be null, and $resources must hold a ResourceProvider.
     */
    public BreathingViewsComposable(ImmutableList immutableList, String str, int $selectedIndex, Float $selectedYear2, BreakdownViewModel.UI $this_AirQualityTabView2, ResourceProvider $resources2, boolean $hasValue, String watermark, int $$changed, int $$default) {
        this.classId = 0;
        this.$mutableBreakdowns = immutableList;
        this.$label = str;
        this.$selectedIndex = $selectedIndex;
        this.$selectedYear = $selectedYear2;
        this.$this_AirQualityTabView = $this_AirQualityTabView2;
        this.$resources = $resources2;
        this.$hasValue = $hasValue;
        this.$watermark = watermark;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * Sets classId 1. Here the Object slots hold callbacks: $label has a Function1, and
     * $watermark, $selectedYear and $this_AirQualityTabView have Function0 values. The modifier
     * goes into $resources, and case 1 reverses exactly this layout.
     */
    public BreathingViewsComposable(ImmutableList immutableList, int $selectedIndex, boolean $hasValue, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int $$changed, int $$default) {
        this.classId = 1;
        this.$mutableBreakdowns = immutableList;
        this.$selectedIndex = $selectedIndex;
        this.$hasValue = $hasValue;
        this.$label = function1;
        this.$watermark = function0;
        this.$selectedYear = function02;
        this.$this_AirQualityTabView = function03;
        this.$resources = modifier;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * Sets classId 4, which invoke reaches through its default branch. The emphasis goes into
     * $mutableBreakdowns, the modifier into $this_AirQualityTabView, and the two trailing strings
     * into $watermark and $resources.
     */
    public BreathingViewsComposable(String str, int $selectedIndex, WelcomeSignInButtonEmphasis welcomeSignInButtonEmphasis, Function0 function0, Modifier modifier, boolean $hasValue, String str2, String str3, int $$changed, int $$default) {
        this.classId = 4;
        this.$label = str;
        this.$selectedIndex = $selectedIndex;
        this.$mutableBreakdowns = welcomeSignInButtonEmphasis;
        this.$selectedYear = function0;
        this.$this_AirQualityTabView = modifier;
        this.$hasValue = $hasValue;
        this.$watermark = str2;
        this.$resources = str3;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * Sets classId 3. The hourly item goes into $mutableBreakdowns and upsellCardData into
     * $resources. Case 3 passes $hasValue before the click callback and $selectedIndex after it,
     * which follows the target's parameter order, not the field order.
     */
    public BreathingViewsComposable(HourlyForecastHour item, boolean showTimeForecast, Function0 onClick, int index, String language, String unit, Modifier modifier, HourlyUpsellCardData upsellCardData, int $$changed, int $$default) {
        this.classId = 3;
        this.$mutableBreakdowns = item;
        this.$hasValue = showTimeForecast;
        this.$selectedYear = onClick;
        this.$selectedIndex = index;
        this.$label = language;
        this.$watermark = unit;
        this.$this_AirQualityTabView = modifier;
        this.$resources = upsellCardData;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * Sets classId 2. Four strings are spread over $label, $watermark, $mutableBreakdowns and
     * $this_AirQualityTabView. Case 2 passes $label, the index, $watermark and $mutableBreakdowns,
     * then the callback and then $this_AirQualityTabView, so str3 comes before the callback and
     * str4 after it.
     */
    public BreathingViewsComposable(String str, int $selectedIndex, String str2, String str3, Function0 function0, String str4, Modifier modifier, boolean $hasValue, int $$changed, int $$default) {
        this.classId = 2;
        this.$label = str;
        this.$selectedIndex = $selectedIndex;
        this.$watermark = str2;
        this.$mutableBreakdowns = str3;
        this.$selectedYear = function0;
        this.$this_AirQualityTabView = str4;
        this.$resources = modifier;
        this.$hasValue = $hasValue;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        // Both runtime arguments are unpacked before the switch because every case needs them. A
        // null or non-Integer obj therefore fails here in every case.
        Composer $composer = (Composer) value;
        int $changed = ((Integer) obj).intValue();
        switch (this.classId) {
            case 0:
                return AirQualityTabViewKt.recomposeAirQualityTabView((ImmutableList) this.$mutableBreakdowns, (String) this.$label, this.$selectedIndex, (Float) this.$selectedYear, (BreakdownViewModel.UI) this.$this_AirQualityTabView, (ResourceProvider) this.$resources, this.$hasValue, (String) this.$watermark, this.$$changed, this.$$default, $composer, $changed);
            case 1:
                return CalendarImportReviewSheetKt.reviewSheetRecompose((ImmutableList) this.$mutableBreakdowns, this.$selectedIndex, this.$hasValue, (Function1) this.$label, (Function0) this.$watermark, (Function0) this.$selectedYear, (Function0) this.$this_AirQualityTabView, (Modifier) this.$resources, this.$$changed, this.$$default, $composer, $changed);
            case 2:
                return TravelFlightEntryFormKt.recomposeFlightEntryForm((String) this.$label, this.$selectedIndex, (String) this.$watermark, (String) this.$mutableBreakdowns, (Function0) this.$selectedYear, (String) this.$this_AirQualityTabView, (Modifier) this.$resources, this.$hasValue, this.$$changed, this.$$default, $composer, $changed);
            case 3:
                return HourlyForecastListKt.recomposeHourlyForecastItem((HourlyForecastHour) this.$mutableBreakdowns, this.$hasValue, (Function0) this.$selectedYear, this.$selectedIndex, (String) this.$label, (String) this.$watermark, (Modifier) this.$this_AirQualityTabView, (HourlyUpsellCardData) this.$resources, this.$$changed, this.$$default, $composer, $changed);
            // Every classId outside 0 to 3 lands here. Among the constructors, only the welcome
            // sign-in one sets such a value (4), so its field layout is the one these casts must
            // match.
            default:
                return WelcomeSignInButtonKt.recomposeWelcomeSignInButton((String) this.$label, this.$selectedIndex, (WelcomeSignInButtonEmphasis) this.$mutableBreakdowns, (Function0) this.$selectedYear, (Modifier) this.$this_AirQualityTabView, this.$hasValue, (String) this.$watermark, (String) this.$resources, this.$$changed, this.$$default, $composer, $changed);
        }
    }
}
