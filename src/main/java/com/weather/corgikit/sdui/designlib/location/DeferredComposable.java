/*
 * Holds a deferred call to one of 23 text helpers that share one shape: a Modifier, a String, two
 * ints, a Composer and an int. A constructor stores the modifier, text, two ints and a selector.
 * Later, invoke receives the Composer and an Integer and forwards all six values to the helper the
 * selector names. Every branch passes the arguments in the same order, so the cases differ only in
 * their target. One constructor fixes the selector to 8; the other takes it as its last argument.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyPollenRiskExplainModuleKt;
import com.weather.corgikit.sdui.rendernodes.contentbanner.ContentBannerModuleKt;
import com.weather.corgikit.sdui.rendernodes.premiumperks.PremiumPerksCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.aboutthisapp.AboutThisAppModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightConfirmKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditorKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.ModuleActivitiesFlightModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelTripCardKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingLegalDisclaimerKt;
import com.weather.corgikit.ui.stateless.components.InlineErrorKt;
import com.weather.corgikit.ui.stateless.components.OrDividerKt;
import com.weather.corgikit.ui.stateless.header.HeaderPreviewFakesKt;
import com.weather.corgikit.ui.stateless.places.PlaceSearchResultsKt;

import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so callers see only Object parameters and an Object result, which
 * is whatever the chosen helper returns.
 */
public final class DeferredComposable implements Function2 {
    /**
     * Chooses the helper in invoke: values 0 to 21 each match one case, and any other value,
     * negative or above 21, reaches the place-search default.
     */
    public final int selector;
    /**
     * Always forwarded as the first argument, ahead of the text, even though both constructors
     * take the text first.
     */
    public final Modifier modifier;
    public final String text;
    /**
     * arg1 and arg2 are read only to be forwarded as the third and fourth arguments of the chosen
     * helper.
     */
    public final int arg1;
    public final int arg2;

    /**
     * Hard-codes selector 8, so every instance built through this overload invokes the calendar
     * value-prop text helper. The text comes before the modifier here, as in the five-argument
     * overload.
     */
    public DeferredComposable(String str, Modifier modifier, int i, int i11) {
        this.selector = 8;
        this.modifier = modifier;
        this.text = str;
        this.arg1 = i;
        this.arg2 = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Text and modifier are read into locals once and shared by every branch.
        String str = this.text;
        Modifier modifier = this.modifier;
        switch (this.selector) {
            // Cases 0 to 2 all go to LocationSelectionModalKt and differ only in which of its
            // three helpers runs.
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return LocationSelectionModalKt.recomposeSectionTitle(modifier, str, this.arg1, this.arg2, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LocationSelectionModalKt.recomposeSectionHeader(modifier, str, this.arg1, this.arg2, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return LocationSelectionModalKt.recomposeHeaderText(modifier, str, this.arg1, this.arg2, composer3, intValue3);
            // Cases 3 to 7 each reach a helper in a different module, with the same six arguments.
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return HealthAllergyPollenRiskExplainModuleKt.recomposeExplainText(modifier, str, this.arg1, this.arg2, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return ContentBannerModuleKt.recomposeBannerText(modifier, str, this.arg1, this.arg2, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return PremiumPerksCardModuleKt.recomposePerkText(modifier, str, this.arg1, this.arg2, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return AboutThisAppModuleKt.recomposeAboutText(modifier, str, this.arg1, this.arg2, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return RoutinesDriverListModuleKt.recomposeDriverText(modifier, str, this.arg1, this.arg2, composer8, intValue8);
            // This is the only case the four-argument constructor can reach.
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return CalendarValuePropSheetKt.recomposeValuePropText(modifier, str, this.arg1, this.arg2, composer9, intValue9);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return TravelFlightConfirmKt.recomposeConfirmText(modifier, str, this.arg1, this.arg2, composer10, intValue10);
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return TravelFlightEntryFormKt.recomposeEntryFormText(modifier, str, this.arg1, this.arg2, composer11, intValue11);
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return TravelTripNameEditorKt.recomposeTripNameText(modifier, str, this.arg1, this.arg2, composer12, intValue12);
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                return ModuleActivitiesFlightModuleKt.recomposeFlightText(modifier, str, this.arg1, this.arg2, composer13, intValue13);
            // Cases 13 to 16 share TravelTripCardKt, so a wrong selector among them still runs but
            // calls a different helper of that class.
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                return TravelTripCardKt.recomposeTripTitle(modifier, str, this.arg1, this.arg2, composer14, intValue14);
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                return TravelTripCardKt.recomposeTripSubtitle(modifier, str, this.arg1, this.arg2, composer15, intValue15);
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                return TravelTripCardKt.recomposeTripLabel(modifier, str, this.arg1, this.arg2, composer16, intValue16);
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                return TravelTripCardKt.recomposeTripDetail(modifier, str, this.arg1, this.arg2, composer17, intValue17);
            // Cases 17 and 18 both target OnboardingLegalDisclaimerKt.
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                return OnboardingLegalDisclaimerKt.recomposeDisclaimerText(modifier, str, this.arg1, this.arg2, composer18, intValue18);
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                return OnboardingLegalDisclaimerKt.recomposeDisclaimerLink(modifier, str, this.arg1, this.arg2, composer19, intValue19);
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                return InlineErrorKt.recomposeInlineError(modifier, str, this.arg1, this.arg2, composer20, intValue20);
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                return OrDividerKt.recomposeOrDivider(modifier, str, this.arg1, this.arg2, composer21, intValue21);
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                return HeaderPreviewFakesKt.recomposeHeaderPreview(modifier, str, this.arg1, this.arg2, composer22, intValue22);
            // Reached by any selector outside 0 to 21, so an out-of-range value calls the
            // place-search helper instead of failing.
            default:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                return PlaceSearchResultsKt.recomposeSearchResultText(modifier, str, this.arg1, this.arg2, composer23, intValue23);
        }
    }

    /**
     * Takes the selector last. For example, new DeferredComposable(s, m, 3, 4, 19) makes
     * invoke(composer, 0) call InlineErrorKt.recomposeInlineError(m, s, 3, 4, composer, 0).
     */
    public DeferredComposable(String str, Modifier modifier, int i, int i11, int i12) {
        this.selector = i12;
        this.text = str;
        this.modifier = modifier;
        this.arg1 = i;
        this.arg2 = i11;
    }
}
