/*
 * Runs one of thirty composable functions held in the ComposableSingletons classes of the
 * look-and-feel, retro-mode, account-card, settings-controls, detail-screen, preview-fakes and
 * promo-card files. Each instance stores only classId. invoke passes the call's Composer and
 * number straight to the chosen function and returns its result. No changed value is captured, so
 * each target receives only what the caller supplies.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingsScreenSingletonLambda implements Function2 {
    // Selects which composable singleton this instance runs.
    public final int classId;

    /**
     * Any int is accepted. Values outside 0 to 28 are not rejected; they all run the last
     * function.
     */
    public SettingsScreenSingletonLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Cast before the switch. The first argument must be a Composer or null, and the second a
        // non-null Number, or every case throws.
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The ids are grouped by target class: 0 to 3 look-and-feel, 4 to 6 retro mode, 7 to 10
        // account card, 11 to 23 settings controls, 24 to 26 detail screen, 27 preview fakes, and
        // 28 plus the default promo cards. For example, classId 15 runs previewSpecialOfferBadge.
        switch (i) {
            case 0:
                return ComposableSingletons$LookAndFeelScreenKt.unitsSectionPreview(composer, intValue);
            case 1:
                return ComposableSingletons$LookAndFeelScreenKt.autoplayChoicePreview(composer, intValue);
            case 2:
                return ComposableSingletons$LookAndFeelScreenKt.appExperiencePreview(composer, intValue);
            case 3:
                return ComposableSingletons$LookAndFeelScreenKt.appExperienceDisabledPreview(composer, intValue);
            case 4:
                return ComposableSingletons$RetroModeScreenKt.retroModeDefaultPreview(composer, intValue);
            case 5:
                return ComposableSingletons$RetroModeScreenKt.retroModeDisabledPreview(composer, intValue);
            case 6:
                return ComposableSingletons$RetroModeScreenKt.retroModeEnabledPreview(composer, intValue);
            case 7:
                return ComposableSingletons$SettingsAccountCardKt.signedOutAccountPreview(composer, intValue);
            case 8:
                return ComposableSingletons$SettingsAccountCardKt.registeredAccountPreview(composer, intValue);
            case 9:
                return ComposableSingletons$SettingsAccountCardKt.registeredAccountWithActionPreview(composer, intValue);
            case 10:
                return ComposableSingletons$SettingsAccountCardKt.signedOutCopyPreview(composer, intValue);
            case 11:
                return ComposableSingletons$SettingsControlsKt.previewUnitsSection(composer, intValue);
            case 12:
                return ComposableSingletons$SettingsControlsKt.previewRetroMusicToggle(composer, intValue);
            case 13:
                return ComposableSingletons$SettingsControlsKt.previewEmailToggles(composer, intValue);
            case 14:
                return ComposableSingletons$SettingsControlsKt.previewMorningBriefCard(composer, intValue);
            case 15:
                return ComposableSingletons$SettingsControlsKt.previewSpecialOfferBadge(composer, intValue);
            case 16:
                return ComposableSingletons$SettingsControlsKt.previewNewPerkBadge(composer, intValue);
            case 17:
                return ComposableSingletons$SettingsControlsKt.previewOfferBadge(composer, intValue);
            case 18:
                return ComposableSingletons$SettingsControlsKt.previewAutoplaySection(composer, intValue);
            case 19:
                return ComposableSingletons$SettingsControlsKt.previewUnitsTile(composer, intValue);
            case 20:
                return ComposableSingletons$SettingsControlsKt.previewPushAndHapticRows(composer, intValue);
            case 21:
                return ComposableSingletons$SettingsControlsKt.previewPushCard(composer, intValue);
            case 22:
                return ComposableSingletons$SettingsControlsKt.previewHapticToggleRow(composer, intValue);
            case 23:
                return ComposableSingletons$SettingsControlsKt.previewRetroModeToggles(composer, intValue);
            case 24:
                return ComposableSingletons$SettingsDetailScreenKt.previewDataPrivacyPage(composer, intValue);
            case 25:
                return ComposableSingletons$SettingsDetailScreenKt.previewLongTitlePage(composer, intValue);
            case 26:
                return ComposableSingletons$SettingsDetailScreenKt.previewLicensesPage(composer, intValue);
            case 27:
                return ComposableSingletons$SettingsPreviewFakesKt.previewSettingsBackButton(composer, intValue);
            case 28:
                return ComposableSingletons$SettingsPromoCardsKt.promoCardAltPreview(composer, intValue);
            // Reached for 29 and for any id outside 0 to 28, so promoCardDefaultPreview is also
            // what an unknown classId produces.
            default:
                return ComposableSingletons$SettingsPromoCardsKt.promoCardDefaultPreview(composer, intValue);
        }
    }
}
