/*
 * Supplies argument-free callbacks. Each instance is fixed to one of thirty static functions by
 * its classId and returns whatever that function returns. The targets are members of the settings
 * account-state, action, choice-tile, detail-row and nav-bar types, plus SettingsPreviewFakesKt.
 * Nothing is captured besides classId, so two instances with the same classId behave alike.
 */
package com.weather.corgikit.ui.stateless.settings;

import kotlin.jvm.functions.Function0;

public final class SettingsPreviewFakeSupplier implements Function0 {
    // Selects which no-op callback this instance runs.
    public final int classId;

    /**
     * Any int is accepted. No range check happens here; the choice is made only when invoke runs.
     */
    public SettingsPreviewFakeSupplier(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 6 call static members of SettingsAccountState.Registered,
        // SettingsAccountState.SignedOut, SettingsActionData, SettingsChoiceTileData,
        // SettingsDetailRowData and SettingsNavBarData. Cases 7 upward call
        // SettingsPreviewFakesKt.
        switch (this.classId) {
            case 0:
                return SettingsAccountState.Registered.emptyTap();
            case 1:
                return SettingsAccountState.SignedOut.emptySignUpTap();
            case 2:
                return SettingsAccountState.SignedOut.emptySignInTap();
            case 3:
                return SettingsActionData.emptyTap();
            case 4:
                return SettingsChoiceTileData.emptyTap();
            case 5:
                return SettingsDetailRowData.noOpTap();
            case 6:
                return SettingsNavBarData.ignoreBackTap();
            case 7:
                return SettingsPreviewFakesKt.noOpAccountFieldsFourth();
            case 8:
                return SettingsPreviewFakesKt.noOpSettingsNavBar();
            case 9:
                return SettingsPreviewFakesKt.noOpSettingsScreenFirst();
            case 10:
                return SettingsPreviewFakesKt.noOpSettingsScreenSecond();
            case 11:
                return SettingsPreviewFakesKt.noOpSettingsScreenThird();
            case 12:
                return SettingsPreviewFakesKt.noOpResourceRow();
            case 13:
                return SettingsPreviewFakesKt.noOpSignedOutAccountFirst();
            case 14:
                return SettingsPreviewFakesKt.noOpSignedOutAccountSecond();
            case 15:
                return SettingsPreviewFakesKt.noOpLicenseRow();
            case 16:
                return SettingsPreviewFakesKt.noOpAutoplaySectionFirst();
            case 17:
                return SettingsPreviewFakesKt.noOpOffers();
            case 18:
                return SettingsPreviewFakesKt.noOpAutoplaySectionSecond();
            case 19:
                return SettingsPreviewFakesKt.noOpAboutThisAppFirst();
            case 20:
                return SettingsPreviewFakesKt.noOpAboutThisAppSecond();
            case 21:
                return SettingsPreviewFakesKt.noOpPartnerOffer();
            case 22:
                return SettingsPreviewFakesKt.noOpSettingsSectionsFirst();
            case 23:
                return SettingsPreviewFakesKt.noOpSettingsSectionsSecond();
            case 24:
                return SettingsPreviewFakesKt.noOpDataPrivacySecond();
            case 25:
                return SettingsPreviewFakesKt.noOpUnitsSectionSecond();
            case 26:
                return SettingsPreviewFakesKt.noOpAccountDetailsFirst();
            case 27:
                return SettingsPreviewFakesKt.noOpUnitsSectionThird();
            case 28:
                return SettingsPreviewFakesKt.noOpDataPrivacySection();
            // Takes 29 and any classId outside 0 to 28, for example -1 or 100, so an out-of-range
            // id still returns a value instead of throwing.
            default:
                return SettingsPreviewFakesKt.noOpRegisteredAccount();
        }
    }
}
