/*
 * Turns a variant number and a stored flags value into calls to thirty composables spread over the
 * radar screen, the radar timeline and several settings screens, all reached through one Function2
 * class. Callers create an instance with the flags and the variant. A later invoke with a Composer
 * and an Integer runs the matching case, which forwards the flags, composer and unboxed integer to
 * its target and returns its result. Variants 0 to 6 reach radar code, and variants 7 to 29 reach
 * the settings package, grouped by screen.
 */
package com.weather.corgikit.ui.stateless.radar;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.settings.AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.AdditionalResourcesScreenKt;
import com.weather.corgikit.ui.stateless.settings.DataPrivacyScreenKt;
import com.weather.corgikit.ui.stateless.settings.EmailCommunicationsScreenKt;
import com.weather.corgikit.ui.stateless.settings.LicenseDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.LicensesScreenKt;

import kotlin.jvm.functions.Function2;

public final class RadarScreenContentDispatcher implements Function2 {
    /**
     * Chosen once in the constructor. Values 0 to 28 match a case, and every other value falls
     * through to licensesScreenPreviewRestart.
     */
    public final int variant;
    /**
     * Forwarded unchanged as the first argument of every target, whichever variant runs.
     */
    public final int changedFlags;

    /**
     * Parameter order is flags then variant, although the fields are assigned the other way round.
     * A caller that swapped the two numbers would reach a different target with no error.
     */
    public RadarScreenContentDispatcher(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer. A null obj2 throws NullPointerException on
        // unboxing, and a non-Integer throws ClassCastException, before any target is entered.
        switch (this.variant) {
            case 0:
                // Cases 0 to 2 reach RadarScreenKt and cases 3 to 6 reach RadarTimelineKt; each
                // returns its target's result as is.
                return RadarScreenKt.updatePreviewMap(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return RadarScreenKt.updateFullScreenPreview(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return RadarScreenKt.updatePreviewAd(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return RadarTimelineKt.pausedPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return RadarTimelineKt.compactLoadingPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return RadarTimelineKt.speedMenuPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return RadarTimelineKt.playingPreviewContent(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // From here on the targets live in the settings package, and each screen occupies
                // a consecutive run of variants, for example 10 to 13 for account details and 20
                // to 23 for email communications. The number is the only link between a caller and
                // its target, so a new target needs a fresh number rather than a reused one.
                return AboutThisAppScreenKt.aboutThisAppScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return AboutThisAppScreenKt.aboutThisAppContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return AboutThisAppScreenKt.aboutThisAppScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return AccountDetailsScreenKt.accountDetailsScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return AccountDetailsScreenKt.accountDetailsContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return AccountDetailsScreenKt.accountDetailsRowRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return AccountDetailsScreenKt.accountDetailsScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return AdditionalResourcesScreenKt.additionalResourcesScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return AdditionalResourcesScreenKt.additionalResourcesContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return AdditionalResourcesScreenKt.additionalResourcesScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return DataPrivacyScreenKt.dataPrivacyScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return DataPrivacyScreenKt.dataPrivacyContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return DataPrivacyScreenKt.dataPrivacyScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return EmailCommunicationsScreenKt.emailCommunicationsScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return EmailCommunicationsScreenKt.emailCommunicationsContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return EmailCommunicationsScreenKt.emailCommunicationsRowRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return EmailCommunicationsScreenKt.emailCommunicationsScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return LicenseDetailScreenKt.licenseDetailScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return LicenseDetailScreenKt.licenseDetailContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return LicenseDetailScreenKt.licenseDetailScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return LicensesScreenKt.licensesScreenRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return LicensesScreenKt.licensesContentRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            // Handles variant 29 and every value the numbered cases miss. For instance, variant 30
            // or -1 also calls licensesScreenPreviewRestart rather than failing.
            default:
                return LicensesScreenKt.licensesScreenPreviewRestart(this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
