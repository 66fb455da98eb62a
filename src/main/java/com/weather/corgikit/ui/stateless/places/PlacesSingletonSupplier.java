/*
 * Acts as a single Function0 that calls one of thirty no-argument callbacks from places and
 * settings data classes and preview helpers, chosen by a fixed selector. Each invoke forwards
 * straight to the chosen static method and returns its result, so the object can be passed
 * wherever a parameterless callback is expected. The selector is the only state; it is set once
 * and never changes.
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
import com.weather.corgikit.ui.stateless.settings.SettingsAccountState;
import com.weather.corgikit.ui.stateless.settings.SettingsActionData;
import com.weather.corgikit.ui.stateless.settings.SettingsChoiceTileData;
import com.weather.corgikit.ui.stateless.settings.SettingsDetailRowData;
import com.weather.corgikit.ui.stateless.settings.SettingsNavBarData;
import com.weather.corgikit.ui.stateless.settings.SettingsPreviewFakesKt;

// Shared no-argument lambda; the selector picks which default callback to run.
public final class PlacesSingletonSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Cases 0 through 28 are explicit. Any other value, negative or large, runs the final default
     * callback.
     */
    public final int selector;

    /**
     * There is no validation, so a wrong index is not caught; it just runs a different callback.
     */
    public PlacesSingletonSupplier(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        // For example, selector 3 runs the CurrentLocationCardData callback, and selector 14 runs
        // the one on the nested AppExperienceRowData.Push type. Nested types are reached through
        // their outer class names.
        switch (this.selector) {
            // Cases 0 to 2 all come from the SavedPlacesEmptyCard singleton holder. Cases 3 to 9
            // cover the other places types, and 10 onward the settings types.
            case 0:
                return ComposableSingletons$SavedPlacesEmptyCardKt.emptySpanishAddPlaceCallback();
            case 1:
                return ComposableSingletons$SavedPlacesEmptyCardKt.emptyNoPlacesCallback();
            case 2:
                return ComposableSingletons$SavedPlacesEmptyCardKt.emptyAddPlaceCallback();
            case 3:
                return CurrentLocationCardData.noOpOnClick();
            case 4:
                return MyPlacesHeaderKt.noOpHeaderAction();
            case 5:
                return PlacesSearchScreenData.noOpPrimaryAction();
            case 6:
                return PlacesSearchScreenData.noOpSecondaryAction();
            case 7:
                return PlacesSearchScreenKt.previewNoOpCallback();
            case 8:
                return PlacesSearchScreenKt.previewNoOpSelectCallback();
            case 9:
                return PlacesSearchScreenKt.previewNoOpDismissCallback();
            case 10:
                return AboutThisAppFooterData.noOpOnClick();
            case 11:
                return AboutThisAppLinkData.noOpOnClick();
            case 12:
                return AccountFieldData.noOpOnClick();
            case 13:
                return AccountSwitchPromptData.noOpOnClick();
            case 14:
                return AppExperienceRowData.Push.noOpOnClick();
            case 15:
                return ComposableSingletons$SettingsAccountCardKt.noOpAccountCardCallback();
            case 16:
                return ComposableSingletons$SettingsPromoCardsKt.noOpPromoCardPrimaryCallback();
            case 17:
                return ComposableSingletons$SettingsPromoCardsKt.noOpPromoCardSecondaryCallback();
            case 18:
                return ComposableSingletons$SettingsPromoCardsKt.noOpPromoCardDismissCallback();
            case 19:
                return ComposableSingletons$SettingsRowsKt.noOpRowClickCallback();
            case 20:
                return ComposableSingletons$SettingsRowsKt.noOpRowToggleCallback();
            case 21:
                return LicenseRowData.noOpOnClick();
            case 22:
                // Registered and SignedOut are nested in SettingsAccountState. SignedOut supplies
                // two distinct callbacks at 23 and 24, so swapping those cases would change what
                // callers holding either index get.
                return SettingsAccountState.Registered.noOpOnClick();
            case 23:
                return SettingsAccountState.SignedOut.noOpPrimaryAction();
            case 24:
                return SettingsAccountState.SignedOut.noOpSecondaryAction();
            case 25:
                return SettingsActionData.noOpOnClick();
            case 26:
                return SettingsChoiceTileData.noOpOnClick();
            case 27:
                return SettingsDetailRowData.noOpOnClick();
            case 28:
                return SettingsNavBarData.noOpOnClick();
            // Because this is the default, a new callback needs an explicit case inserted above.
            // Otherwise its index would reach this call.
            default:
                return SettingsPreviewFakesKt.invokeAccountFieldsFourthAction();
        }
    }
}
