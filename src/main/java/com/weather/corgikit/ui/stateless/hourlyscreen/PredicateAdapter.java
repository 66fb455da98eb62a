/*
 * Re-runs one of many Compose UI functions from a single callback object that holds that
 * function's arguments. A caller builds a PredicateAdapter with a variant number and the
 * arguments. Compose later calls invoke with a Composer and an int. invoke then picks the target
 * function by variant and passes it the stored object pair, both stored ints, and the Composer and
 * int it was given. Nothing is shared between instances, and every field is final, so one instance
 * always re-invokes the same target with the same captured values.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.FormFactor;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.notifications.DeliveryTimeSheetData;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.LatestNotificationsState;
import com.weather.corgikit.ui.stateless.notifications.LocationPermissionCardData;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsData;
import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationAlertItem;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardData;
import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationCardData;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationKt;
import com.weather.corgikit.ui.stateless.notifications.OngoingNotificationLocationsData;
import com.weather.corgikit.ui.stateless.notifications.RoutinesSummaryCardData;
import com.weather.corgikit.ui.stateless.notifications.SignificantWeatherSheetData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPremiumUpsellScreenKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPreviewScaffoldKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropScreenKt;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardData;
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardKt;
import com.weather.corgikit.ui.stateless.places.PlaceSearchResult;
import com.weather.corgikit.ui.stateless.places.PlaceSearchResultsKt;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData;
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;
import com.weather.corgikit.ui.stateless.radar.RadarLegendPart;
import com.weather.corgikit.ui.stateless.radar.RadarLegendSection;
import com.weather.corgikit.ui.stateless.radar.RadarOverallThreatData;
import com.weather.corgikit.ui.stateless.radar.RadarPopupSevereKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupStormCellKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupThreatAnalysisKt;
import com.weather.corgikit.ui.stateless.radar.RadarSevereRingData;
import com.weather.corgikit.ui.stateless.radar.RadarStormCellSummaryData;
import com.weather.corgikit.ui.stateless.radar.RadarStormCellThreatAnalysisData;
import com.weather.corgikit.ui.stateless.settings.AppExperienceSectionData;
import com.weather.corgikit.ui.stateless.settings.LookAndFeelScreenKt;
import com.weather.corgikit.ui.stateless.settings.SettingsAccountCardKt;
import com.weather.corgikit.ui.stateless.settings.SettingsAccountState;
import com.weather.corgikit.ui.stateless.settings.SettingsChoiceSectionData;

import kotlin.jvm.functions.Function2;

/* Shared recompose callback; variant selects which composable is re-invoked with the captured arguments. */
public final class PredicateAdapter implements Function2 {
    /**
     * Selects the switch branch in invoke. 0 to 28 each map to one function, and every other value
     * falls through to the settings account card branch.
     */
    public final int variant;
    /**
     * First argument of the target function. Its runtime type must match the cast that variant
     * applies, such as LandingPageData for 2, or invoke throws ClassCastException.
     */
    public final Object primary;
    /**
     * Second object argument. It is cast to Modifier in most branches, to Function2 for variant 16
     * and to String for variant 5, so its expected type depends on the variant.
     */
    public final Object secondary;
    /**
     * Passed through unchanged as the first int argument in every branch. For variant 5 it sits
     * between the item and the String rather than after both objects.
     */
    public final int firstFlags;
    public final int secondFlags;

    /**
     * The parameters are in a different order from the fields: two ints wrap the two objects, and
     * variant comes last. For example, new PredicateAdapter(3, data, modifier, 0, 2) stores
     * firstFlags 3 and secondFlags 0 and later calls landingPageRecompose(data, modifier, 3, 0,
     * composer, n).
     */
    public PredicateAdapter(int firstFlags, Object primary, Object secondary, int secondFlags, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    /**
     * Shortcut for the notification alert item target: it fixes variant at 5. Its parameter order
     * item, int, String, int matches the argument order of notificationAlertItemRecompose, so the
     * values pass through in the order given.
     */
    public PredicateAdapter(NotificationAlertItem notificationAlertItem, int i, String str, int i2) {
        this.variant = 5;
        this.primary = notificationAlertItem;
        this.firstFlags = i;
        this.secondary = str;
        this.secondFlags = i2;
    }

    /**
     * Matches the Function2 shape Compose uses for a recompose callback: the first argument is the
     * Composer and the second a boxed Integer. The result is whatever the chosen function returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o1) {
        // The cast fails with ClassCastException if the caller passes anything other than a
        // Composer as the first argument.
        Composer composer2 = (Composer) o;
        // Unboxing means a null second argument throws NullPointerException here, before any
        // branch runs. The value is then passed unchanged as the last argument of every target.
        int intValue = (Integer) o1;
        // Each branch casts primary and secondary to that target's types, then appends firstFlags,
        // secondFlags, the Composer and the int in that order. Branch 5 is the one exception to
        // this order.
        switch (this.variant) {
            case 0:
                return HourlyUpsellsKt.hourlyUpsellCardRecompose((HourlyUpsellCardData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 1:
                return HourlyUpsellsKt.hourlyUpsellBannerRecompose((HourlyUpsellBannerData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 2:
                return LandingPageKt.landingPageRecompose((LandingPageData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 3:
                return LandingPageKt.tabletContent((LandingPageData.TabletLayout) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 4:
                return LandingPageKt.phoneRecompose((LandingPageData.PhoneLayout) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            // The only branch whose stored int comes between the objects: the call order is item,
            // firstFlags, String, secondFlags, mirroring the second constructor.
            case 5:
                return LatestNotificationsKt.notificationAlertItemRecompose((NotificationAlertItem) this.primary, this.firstFlags, (String) this.secondary, this.secondFlags, composer2, intValue);
            case 6:
                return LatestNotificationsKt.latestNotificationsRecompose((LatestNotificationsState) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 7:
                return ManageNotificationsKt.manageNotificationsRecompose((ManageNotificationsData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 8:
                return ManageNotificationsKt.locationPermissionCardRecompose((LocationPermissionCardData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 9:
                return NotificationSheetsKt.significantWeatherSheetRecompose((SignificantWeatherSheetData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 10:
                return NotificationSheetsKt.deliveryTimeSheetRecompose((DeliveryTimeSheetData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 11:
                return NotificationToggleCardKt.routinesSummaryCardRecompose((RoutinesSummaryCardData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 12:
                return NotificationToggleCardKt.notificationToggleCardRecompose((NotificationToggleCardData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 13:
                return OngoingNotificationKt.ongoingNotificationLocationsRecompose((OngoingNotificationLocationsData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 14:
                return OngoingNotificationKt.ongoingNotificationCardRecompose((OngoingNotificationCardData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 15:
                return OnboardingPremiumUpsellScreenKt.premiumUpsellScreenRecompose((OnboardingPremiumUpsellScreenData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            // Here secondary is treated as a Function2 rather than a Modifier. A builder for this
            // variant must store a Function2 there, or the cast fails.
            case 16:
                return OnboardingPreviewScaffoldKt.previewScaffoldRecompose((FormFactor) this.primary, (Function2) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 17:
                return OnboardingValuePropScreenKt.valuePropScreenRecompose((OnboardingValuePropScreenData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 18:
                return CurrentLocationCardKt.currentLocationCardRecompose((CurrentLocationCardData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 19:
                return PlaceSearchResultsKt.placeSearchResultRecompose((PlaceSearchResult) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 20:
                return PlacesSearchScreenKt.placesSearchScreenRecompose((PlacesSearchScreenData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            // Variants 21 and 22 both go to the collapsible radar legend. 21 takes a whole
            // RadarLegendSection, while 22 needs the narrower RadarLegendPart.Icon subtype, so a
            // different part type stored with 22 fails the cast.
            case 21:
                return RadarCollapsibleLegendKt.invokeIconGridPanel((RadarLegendSection) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 22:
                return RadarCollapsibleLegendKt.invokeIconPart((RadarLegendPart.Icon) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 23:
                return RadarPopupSevereKt.severeRingUpdate((RadarSevereRingData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 24:
                return RadarPopupStormCellKt.recomposeStormCellTimeMovementRow((RadarStormCellSummaryData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 25:
                return RadarPopupThreatAnalysisKt.overallThreatSummaryContent((RadarOverallThreatData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 26:
                return RadarPopupThreatAnalysisKt.threatAnalysisCardContent((RadarStormCellThreatAnalysisData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 27:
                return LookAndFeelScreenKt.settingsChoiceSectionRecompose((SettingsChoiceSectionData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            case 28:
                return LookAndFeelScreenKt.appExperienceSectionRecompose((AppExperienceSectionData) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
            // Catches variant 29 and every unlisted value, including negatives. A variant of 42,
            // for example, also lands here and casts primary to SettingsAccountState, so any new
            // target needs its own case above this line.
            default:
                return SettingsAccountCardKt.settingsAccountCardRecompose((SettingsAccountState) this.primary, (Modifier) this.secondary, this.firstFlags, this.secondFlags, composer2, intValue);
        }
    }
}
