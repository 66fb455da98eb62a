/*
 * Runs one of thirty composable functions chosen by classId and returns its result. The targets
 * are held in the ComposableSingletons classes for settings promo cards, settings rows and the
 * settings screen, plus the simple-screen ComposableSingletons from a sibling package. Each
 * instance stores only classId. The call's Composer and number are cast and forwarded inside the
 * chosen branch, with no captured state added.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.simplescreen.ComposableSingletons$SimpleScreenKt;

import kotlin.jvm.functions.Function2;

public final class SettingsSimpleScreenLambda implements Function2 {
    // Selects which composable singleton this instance runs.
    public final int classId;

    /**
     * Any int is accepted. Values outside 0 to 28 are not rejected; they all run
     * marqueeHomePreview.
     */
    public SettingsSimpleScreenLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The ids are grouped by target class: 0 to 3 promo cards, 4 to 8 settings rows, 9 to 17
        // the settings screen, 18 and up the simple screen. For example, classId 12 runs
        // settingsScreenAccountPreview and 20 runs navButtonSearchPreview.
        switch (this.classId) {
            case 0:
                // Each branch does its own casts, but every branch casts both arguments the same
                // way. So a non-Composer first argument, or a null or non-Number second one,
                // throws whichever case is taken.
                return ComposableSingletons$SettingsPromoCardsKt.promoCardFirstPreview((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return ComposableSingletons$SettingsPromoCardsKt.promoCardSecondPreview((Composer) obj, ((Number) obj2).intValue());
            case 2:
                return ComposableSingletons$SettingsPromoCardsKt.promoCardThirdPreview((Composer) obj, ((Number) obj2).intValue());
            case 3:
                return ComposableSingletons$SettingsPromoCardsKt.promoCardFourthPreview((Composer) obj, ((Number) obj2).intValue());
            case 4:
                return ComposableSingletons$SettingsRowsKt.settingsGroupContent((Composer) obj, ((Number) obj2).intValue());
            case 5:
                return ComposableSingletons$SettingsRowsKt.additionalResourcesContent((Composer) obj, ((Number) obj2).intValue());
            case 6:
                return ComposableSingletons$SettingsRowsKt.dataPrivacyContent((Composer) obj, ((Number) obj2).intValue());
            case 7:
                return ComposableSingletons$SettingsRowsKt.accountFieldsContent((Composer) obj, ((Number) obj2).intValue());
            case 8:
                return ComposableSingletons$SettingsRowsKt.switchAccountsContent((Composer) obj, ((Number) obj2).intValue());
            case 9:
                return ComposableSingletons$SettingsScreenKt.settingsScreenDefaultPreview((Composer) obj, ((Number) obj2).intValue());
            case 10:
                return ComposableSingletons$SettingsScreenKt.settingsScreenSignedInPreview((Composer) obj, ((Number) obj2).intValue());
            case 11:
                return ComposableSingletons$SettingsScreenKt.settingsScreenLongPreview((Composer) obj, ((Number) obj2).intValue());
            case 12:
                return ComposableSingletons$SettingsScreenKt.settingsScreenAccountPreview((Composer) obj, ((Number) obj2).intValue());
            case 13:
                return ComposableSingletons$SettingsScreenKt.settingsScreenRetroPreview((Composer) obj, ((Number) obj2).intValue());
            case 14:
                return ComposableSingletons$SettingsScreenKt.settingsScreenEmptyPreview((Composer) obj, ((Number) obj2).intValue());
            case 15:
                return ComposableSingletons$SettingsScreenKt.settingsScreenSectionsPreview((Composer) obj, ((Number) obj2).intValue());
            case 16:
                return ComposableSingletons$SettingsScreenKt.settingsScreenLongNamePreview((Composer) obj, ((Number) obj2).intValue());
            case 17:
                return ComposableSingletons$SettingsScreenKt.settingsScreenBasePreview((Composer) obj, ((Number) obj2).intValue());
            case 18:
                // From here on the targets come from the simplescreen package rather than the
                // settings package, which is why its ComposableSingletons class is imported.
                return ComposableSingletons$SimpleScreenKt.navButtonBackPreview((Composer) obj, ((Number) obj2).intValue());
            case 19:
                return ComposableSingletons$SimpleScreenKt.feedPreview((Composer) obj, ((Number) obj2).intValue());
            case 20:
                return ComposableSingletons$SimpleScreenKt.navButtonSearchPreview((Composer) obj, ((Number) obj2).intValue());
            case 21:
                return ComposableSingletons$SimpleScreenKt.navBarPreviewDefault((Composer) obj, ((Number) obj2).intValue());
            case 22:
                return ComposableSingletons$SimpleScreenKt.feedPreviewAlt((Composer) obj, ((Number) obj2).intValue());
            case 23:
                return ComposableSingletons$SimpleScreenKt.staticHeaderScreenPreview((Composer) obj, ((Number) obj2).intValue());
            case 24:
                return ComposableSingletons$SimpleScreenKt.marqueeStaticHeaderPreview((Composer) obj, ((Number) obj2).intValue());
            case 25:
                return ComposableSingletons$SimpleScreenKt.staticHeaderMarqueePreview((Composer) obj, ((Number) obj2).intValue());
            case 26:
                return ComposableSingletons$SimpleScreenKt.marqueePreview((Composer) obj, ((Number) obj2).intValue());
            case 27:
                return ComposableSingletons$SimpleScreenKt.stickyAdPreviewAlt((Composer) obj, ((Number) obj2).intValue());
            case 28:
                return ComposableSingletons$SimpleScreenKt.stickyAdScreenPreview((Composer) obj, ((Number) obj2).intValue());
            // Covers 29 and any classId outside 0 to 28, for example -1, so an unknown id still
            // renders a preview instead of throwing.
            default:
                return ComposableSingletons$SimpleScreenKt.marqueeHomePreview((Composer) obj, ((Number) obj2).intValue());
        }
    }
}
