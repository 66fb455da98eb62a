/*
 * Routes a call taking a Composer and an int to one of thirty preview functions, picked by
 * classId. The targets live in the email-communications, license-detail, licenses, look-and-feel,
 * retro-mode, account-card and settings-controls files. The only other captured state is the
 * changed value, which goes unaltered as each target's first argument; the call's Composer and
 * number follow it. Cases 0 through 28 are matched exactly, and every other classId runs the
 * settings-controls preview.
 */
package com.weather.corgikit.ui.stateless.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingsDetailLambda implements Function2 {
    // Selects which preview lambda this instance runs.
    public final int classId;
    public final int changed;

    /**
     * i is stored as changed and i2 as classId. Swapping them at a call site would pick a
     * different preview and pass the wrong changed value.
     */
    public SettingsDetailLambda(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Both casts run before the switch, so a first argument that is not a Composer throws
        // ClassCastException whatever classId is. So does a second argument that is not a Number,
        // and a null second argument throws NullPointerException. Any boxed numeric type is
        // accepted and reduced with intValue.
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Worked example: classId 9 runs invokeLicensesScreenPreview, 13 runs
        // sectionSeparatorLambda, and 42 falls through to invokeSettingsControlsPreview. The
        // result of the chosen target is returned as is.
        switch (i) {
            case 0:
                return EmailCommunicationsScreenKt.updatePreview(this.changed, composer, intValue);
            case 1:
                return EmailCommunicationsScreenKt.updateNoDisclaimerPreview(this.changed, composer, intValue);
            case 2:
                return EmailCommunicationsScreenKt.updateBusyPreview(this.changed, composer, intValue);
            case 3:
                return EmailCommunicationsScreenKt.updateNonUsPreview(this.changed, composer, intValue);
            case 4:
                return LicenseDetailScreenKt.invokeWithBodyPreview(this.changed, composer, intValue);
            case 5:
                return LicenseDetailScreenKt.invokeSparsePreview(this.changed, composer, intValue);
            case 6:
                return LicenseDetailScreenKt.invokePreview(this.changed, composer, intValue);
            case 7:
                return LicensesScreenKt.invokeEmptyPreview(this.changed, composer, intValue);
            case 8:
                return LicensesScreenKt.invokeSingleRowPreviewLambda(this.changed, composer, intValue);
            case 9:
                return LicensesScreenKt.invokeLicensesScreenPreview(this.changed, composer, intValue);
            case 10:
                return LookAndFeelScreenKt.lookAndFeelScreenUnitsOnlyPreviewLambda(this.changed, composer, intValue);
            case 11:
                return LookAndFeelScreenKt.settingsChoiceSectionPreviewLambda(this.changed, composer, intValue);
            case 12:
                return LookAndFeelScreenKt.lookAndFeelScreenMetricPreviewLambda(this.changed, composer, intValue);
            case 13:
                return LookAndFeelScreenKt.sectionSeparatorLambda(this.changed, composer, intValue);
            case 14:
                return LookAndFeelScreenKt.lookAndFeelScreenPreviewLambda(this.changed, composer, intValue);
            case 15:
                return LookAndFeelScreenKt.appExperienceSectionPreviewLambda(this.changed, composer, intValue);
            case 16:
                return LookAndFeelScreenKt.settingsChoiceSectionMultiSelectPreviewLambda(this.changed, composer, intValue);
            case 17:
                return LookAndFeelScreenKt.appExperienceSectionPushOnlyPreviewLambda(this.changed, composer, intValue);
            case 18:
                return RetroModeScreenKt.offPreviewContent(this.changed, composer, intValue);
            case 19:
                return RetroModeScreenKt.musicOffPreviewContent(this.changed, composer, intValue);
            case 20:
                return RetroModeScreenKt.onPreviewContent(this.changed, composer, intValue);
            case 21:
                return SettingsAccountCardKt.invokeSignedOutLongCopyPreview(this.changed, composer, intValue);
            case 22:
                return SettingsAccountCardKt.invokeLongEmailPreview(this.changed, composer, intValue);
            case 23:
                return SettingsAccountCardKt.invokeRegisteredPreview(this.changed, composer, intValue);
            case 24:
                return SettingsAccountCardKt.invokeSignedOutPreview(this.changed, composer, intValue);
            case 25:
                return SettingsControlsKt.invokeEmailSection(this.changed, composer, intValue);
            case 26:
                return SettingsControlsKt.invokePushSection(this.changed, composer, intValue);
            case 27:
                return SettingsControlsKt.invokeOffersSection(this.changed, composer, intValue);
            case 28:
                return SettingsControlsKt.invokeNewPerkSection(this.changed, composer, intValue);
            // Reached for 29 and for any classId outside 0 to 28, including negative values, so an
            // out-of-range id still calls a target instead of failing.
            default:
                return SettingsControlsKt.invokeSettingsControlsPreview(this.changed, composer, intValue);
        }
    }
}
