/*
 * Lets each preview fake action be handed out as a no-argument Function0 that carries only a case
 * number. invoke looks up the number, calls the matching static action in SettingsPreviewFakesKt
 * and returns its result. The instance holds nothing but the index, so two instances built with
 * the same number behave identically.
 */
package com.weather.corgikit.ui.stateless.settings;

import kotlin.jvm.functions.Function0;

public final class SettingsPreviewFakeDispatcher implements Function0 {
    /**
     * Values 0 to 28 map to explicit actions. Any other value, negatives included, reaches
     * invokePrivacyRowsSecondAction.
     */
    public final int switchIndex;

    public SettingsPreviewFakeDispatcher(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices do not follow the order in the action names: 2 calls the third settings-screen
        // action and 3 calls the second. Check the exact case before reusing a number.
        switch (this.switchIndex) {
            case 0:
                return SettingsPreviewFakesKt.invokeSettingsNavBarAction();
            case 1:
                return SettingsPreviewFakesKt.invokeSettingsScreenFirstAction();
            case 2:
                return SettingsPreviewFakesKt.invokeSettingsScreenThirdAction();
            case 3:
                return SettingsPreviewFakesKt.invokeSettingsScreenSecondAction();
            case 4:
                return SettingsPreviewFakesKt.invokeResourceRowAction();
            case 5:
                return SettingsPreviewFakesKt.invokeSignedOutAccountFirstAction();
            case 6:
                return SettingsPreviewFakesKt.invokeSignedOutAccountSecondAction();
            case 7:
                return SettingsPreviewFakesKt.invokeLicenseRowAction();
            case 8:
                return SettingsPreviewFakesKt.invokeAutoplaySectionFirstAction();
            case 9:
                return SettingsPreviewFakesKt.invokeOffersAction();
            case 10:
                // Index 10 is the second autoplay action while 8 is the first, with 9, the offers
                // action, between them.
                return SettingsPreviewFakesKt.invokeAutoplaySectionSecondAction();
            case 11:
                return SettingsPreviewFakesKt.invokeAboutThisAppFirstAction();
            case 12:
                return SettingsPreviewFakesKt.invokeAboutThisAppSecondAction();
            case 13:
                return SettingsPreviewFakesKt.invokeSpotifyOfferAction();
            case 14:
                return SettingsPreviewFakesKt.invokeSettingsSectionsFirstAction();
            case 15:
                return SettingsPreviewFakesKt.invokeSettingsSectionsSecondAction();
            case 16:
                return SettingsPreviewFakesKt.invokeUnitsSectionFirstAction();
            case 17:
                return SettingsPreviewFakesKt.invokeUnitsSectionSecondAction();
            case 18:
                return SettingsPreviewFakesKt.invokeAccountDetailsAction();
            case 19:
                return SettingsPreviewFakesKt.invokeUnitsSectionThirdAction();
            case 20:
                return SettingsPreviewFakesKt.invokeDataPrivacySectionAction();
            case 21:
                return SettingsPreviewFakesKt.invokeRegisteredAccountAction();
            case 22:
                return SettingsPreviewFakesKt.invokeLookAndFeelSectionAction();
            case 23:
                return SettingsPreviewFakesKt.invokeAccountDetailsSecondAction();
            case 24:
                return SettingsPreviewFakesKt.invokeAccessibilityRowAction();
            case 25:
                return SettingsPreviewFakesKt.invokeSubscriptionPlanAction();
            case 26:
                return SettingsPreviewFakesKt.invokeRetroRowAction();
            case 27:
                return SettingsPreviewFakesKt.invokePrivacyPolicyRowAction();
            case 28:
                return SettingsPreviewFakesKt.invokePrivacyRowsFirstAction();
            default:
                // Default branch for 29 and every unlisted value. The privacy-row actions continue
                // in SettingsSingletonDispatcher, whose early cases call the third through seventh
                // of them.
                return SettingsPreviewFakesKt.invokePrivacyRowsSecondAction();
        }
    }
}
