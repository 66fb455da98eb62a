/*
 * Runs one of thirty preview bodies of the places and settings screens, chosen by a selector. Each
 * body is called with the int captured at construction, followed by the Composer and changed flags
 * that invoke receives. Selectors 0 through 16 reach places-package bodies and 17 onward reach
 * settings bodies.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenKt;
import com.weather.corgikit.ui.stateless.settings.DataPrivacyScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * {@code (Composer, Int)} composable lambdas of the places and settings screens
 * that capture one int, which is passed on as the first argument; the selector
 * picks which body is run.
 */
public final class PlacesComposableSwitchComposer implements Function2<Object, Object, Object> {

    public final int selector;
    /**
     * Forwarded unchanged as the first argument of every body. What it means is decided by the
     * target method, not here.
     */
    public final int captured;

    /**
     * Takes the captured int first and the selector second, the reverse of the field order.
     * Swapping the two arguments still compiles but runs the wrong body with the wrong value.
     */
    public PlacesComposableSwitchComposer(int captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        // Unboxing throws NullPointerException on a null changed argument and ClassCastException
        // on a non-Integer, before the switch is reached.
        int changedFlags = (Integer) changed;
        // Cases are grouped by target file: current-location card 0 to 1, header 2 to 4, search
        // results 5 to 7, search field 8 to 10, search screen 11 to 13, empty saved-places card 14
        // to 16, about-this-app 17 to 19, account details 20 to 23, additional resources 24 to 26,
        // and data privacy 27 onward.
        switch (selector) {
            case 0:
                return CurrentLocationCardKt.renderResolvedPreview(captured, composerValue, changedFlags);
            case 1:
                return CurrentLocationCardKt.renderNoAccessPreview(captured, composerValue, changedFlags);
            case 2:
                return MyPlacesHeaderKt.withEditPreview(captured, composerValue, changedFlags);
            case 3:
                return MyPlacesHeaderKt.withoutEditPreview(captured, composerValue, changedFlags);
            case 4:
                return MyPlacesHeaderKt.longTitlePreview(captured, composerValue, changedFlags);
            case 5:
                return PlaceSearchResultsKt.invokeNoPlaceSearchResultsPreview(captured, composerValue, changedFlags);
            case 6:
                return PlaceSearchResultsKt.invokePlaceSearchResultsPreview(captured, composerValue, changedFlags);
            case 7:
                return PlaceSearchResultsKt.invokeUseCurrentLocationCalloutPreview(captured, composerValue, changedFlags);
            case 8:
                return PlacesSearchFieldKt.previewEmpty(captured, composerValue, changedFlags);
            case 9:
                return PlacesSearchFieldKt.previewFocused(captured, composerValue, changedFlags);
            case 10:
                return PlacesSearchFieldKt.previewLongPlaceholder(captured, composerValue, changedFlags);
            case 11:
                return PlacesSearchScreenKt.updateResolvedLocationPreview(captured, composerValue, changedFlags);
            case 12:
                return PlacesSearchScreenKt.updateOnboardingPreview(captured, composerValue, changedFlags);
            case 13:
                return PlacesSearchScreenKt.updateEditAndNotificationsPreview(captured, composerValue, changedFlags);
            case 14:
                return SavedPlacesEmptyCardKt.invokePreview(captured, composerValue, changedFlags);
            case 15:
                return SavedPlacesEmptyCardKt.invokeShortCopyPreview(captured, composerValue, changedFlags);
            case 16:
                return SavedPlacesEmptyCardKt.invokeLongCopyPreview(captured, composerValue, changedFlags);
            case 17:
                return AboutThisAppScreenKt.recomposeAboutThisAppScreenLongVersionPreview(captured, composerValue, changedFlags);
            case 18:
                return AboutThisAppScreenKt.recomposeAboutThisAppScreenLongResourcePreview(captured, composerValue, changedFlags);
            case 19:
                return AboutThisAppScreenKt.recomposeAboutThisAppScreenPreview(captured, composerValue, changedFlags);
            case 20:
                return AccountDetailsScreenKt.noSwitchAccountPreviewContent(captured, composerValue, changedFlags);
            case 21:
                return AccountDetailsScreenKt.previewContent(captured, composerValue, changedFlags);
            case 22:
                return AccountDetailsScreenKt.genderUnsetPreviewContent(captured, composerValue, changedFlags);
            case 23:
                return AccountDetailsScreenKt.longEmailPreviewContent(captured, composerValue, changedFlags);
            case 24:
                return AdditionalResourcesScreenKt.previewRestart(captured, composerValue, changedFlags);
            case 25:
                return AdditionalResourcesScreenKt.longTitlePreviewRestart(captured, composerValue, changedFlags);
            case 26:
                return AdditionalResourcesScreenKt.withoutAdChoicesPreviewRestart(captured, composerValue, changedFlags);
            case 27:
                return DataPrivacyScreenKt.unrestrictedPreviewContent(captured, composerValue, changedFlags);
            case 28:
                return DataPrivacyScreenKt.adChoicesOnlyPreviewContent(captured, composerValue, changedFlags);
            // Any selector other than 0 to 28, negatives included, ends here, so selector 29 and a
            // mistyped selector both run this data privacy body.
            default:
                return DataPrivacyScreenKt.previewContent(captured, composerValue, changedFlags);
        }
    }
}
