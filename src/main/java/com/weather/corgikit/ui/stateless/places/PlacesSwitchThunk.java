/*
 * Runs one of thirty no-argument bodies from the places and settings screens, chosen by the
 * selector given at construction, and returns that body's result. Selectors 0 through 17 reach
 * places-package code and 18 onward reach settings types. There is no argument or captured value
 * to cast, so the selector alone decides the outcome.
 */
package com.weather.corgikit.ui.stateless.places;

import com.weather.corgikit.ui.stateless.settings.AboutThisAppFooterData;
import com.weather.corgikit.ui.stateless.settings.AboutThisAppLinkData;
import com.weather.corgikit.ui.stateless.settings.AccountFieldData;
import com.weather.corgikit.ui.stateless.settings.AccountSwitchPromptData;
import com.weather.corgikit.ui.stateless.settings.AppExperienceRowData;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$SettingsAccountCardKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$SettingsPromoCardsKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$SettingsRowsKt;
import com.weather.corgikit.ui.stateless.settings.LicenseRowData;

import kotlin.jvm.functions.Function0;

/**
 * Capture-free no-argument lambdas of the places and settings screens;
 * the selector picks which body is run.
 */
public final class PlacesSwitchThunk implements Function0<Object> {

    /**
     * Values 0 to 28 each have their own body; any other value, negatives included, runs the last
     * one.
     */
    public final int selector;

    public PlacesSwitchThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            // Selectors 0 to 3 belong to search results previews, 4 to 6 to search field previews,
            // 7 to the search screen preview, and 8 to 10 to the empty saved-places card previews.
            case 0:
                return ComposableSingletons$PlaceSearchResultsKt.previewUseLocationClickNoop();
            case 1:
                return ComposableSingletons$PlaceSearchResultsKt.previewRowsClickNoop();
            case 2:
                return ComposableSingletons$PlaceSearchResultsKt.previewResultsRowClickNoop();
            case 3:
                return ComposableSingletons$PlaceSearchResultsKt.previewResultsRowAirportClickNoop();
            case 4:
                return ComposableSingletons$PlacesSearchFieldKt.onPrefilledBackClick();
            case 5:
                return ComposableSingletons$PlacesSearchFieldKt.onSpanishBackClick();
            case 6:
                return ComposableSingletons$PlacesSearchFieldKt.onBackClick();
            case 7:
                return ComposableSingletons$PlacesSearchScreenKt.previewWithCardClickNoop();
            case 8:
                return ComposableSingletons$SavedPlacesEmptyCardKt.previewSpanishAddClickNoop();
            case 9:
                return ComposableSingletons$SavedPlacesEmptyCardKt.previewNoPlacesClickNoop();
            case 10:
                return ComposableSingletons$SavedPlacesEmptyCardKt.previewAddPlaceClickNoop();
            case 11:
                // Selectors 11 to 17 call places data types and screen files directly instead of
                // preview singleton objects.
                return CurrentLocationCardData.noOp();
            case 12:
                return MyPlacesHeaderKt.emptyLambda();
            case 13:
                return PlacesSearchScreenData.noOpAction();
            case 14:
                return PlacesSearchScreenData.noOpCallback();
            case 15:
                return PlacesSearchScreenKt.fakeDataNoOpAlt();
            case 16:
                // Each invoke with selector 16 calls createSearchState again, so each call
                // produces its own result.
                return PlacesSearchScreenKt.createSearchState();
            case 17:
                return PlacesSearchScreenKt.fakeDataNoOp();
            case 18:
                // Selectors 18 to 22 call settings data types, and 23 to 28 call settings preview
                // singletons.
                return AboutThisAppFooterData.noOp();
            case 19:
                return AboutThisAppLinkData.noOp();
            case 20:
                return AccountFieldData.noOp();
            case 21:
                return AccountSwitchPromptData.emptyAction();
            case 22:
                return AppExperienceRowData.Push.emptyOnTap();
            case 23:
                return ComposableSingletons$SettingsAccountCardKt.emptyAction();
            case 24:
                return ComposableSingletons$SettingsPromoCardsKt.promoPreviewAction();
            case 25:
                return ComposableSingletons$SettingsPromoCardsKt.promoPreviewSecondaryAction();
            case 26:
                return ComposableSingletons$SettingsPromoCardsKt.promoPreviewTertiaryAction();
            case 27:
                return ComposableSingletons$SettingsRowsKt.ignoreSwitchAccountsClick();
            case 28:
                return ComposableSingletons$SettingsRowsKt.ignoreAccountFieldsClick();
            // Selector 29 and every value outside 0 to 28 end here.
            default:
                return LicenseRowData.emptyUnitAction();
        }
    }
}
