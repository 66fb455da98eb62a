/*
 * Maps an int selector to one of thirty preview bodies for the places and settings screens and
 * runs it with the Composer and changed-flags int it is given. Selectors 0 through 3 lead to
 * places previews, and 4 onward lead to settings previews grouped by screen. Each instance holds
 * only its selector, which is fixed at construction, so the selector alone decides which body
 * runs.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$AboutThisAppScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$AccountDetailsScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$AdditionalResourcesScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$DataPrivacyScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$EmailCommunicationsScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$LicenseDetailScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$LicensesScreenKt;
import com.weather.corgikit.ui.stateless.settings.ComposableSingletons$LookAndFeelScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Capture-free {@code (Composer, Int)} composable lambdas of the places and
 * settings screens; the selector picks which body is run.
 */
public final class PlacesComposableSingletonSwitch implements Function2<Object, Object, Object> {

    /**
     * Read on every call. Values 0 to 28 each pick their own body, and any other value, including
     * negatives, falls through to the last one.
     */
    public final int selector;

    public PlacesComposableSingletonSwitch(int selector) {
        this.selector = selector;
    }

    /**
     * Returns whatever the chosen body returns, passed back without change.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerValue = (Composer) composer;
        // Unboxing throws NullPointerException if the changed argument is null and
        // ClassCastException if it is not an Integer, both before any body runs.
        int changedValue = (Integer) changed;
        // Cases run screen by screen: 0 is the search screen, 1 to 3 the empty saved-places card,
        // 4 to 6 about-this-app, 7 to 10 account details, 11 to 13 additional resources, 14 to 16
        // data privacy, 17 to 20 email communications, 21 to 23 license detail, 24 to 26 licenses,
        // and 27 onward look-and-feel.
        switch (selector) {
            case 0:
                return ComposableSingletons$PlacesSearchScreenKt.previewWithCurrentLocationCard(composerValue, changedValue);
            case 1:
                return ComposableSingletons$SavedPlacesEmptyCardKt.previewAddPlace(composerValue, changedValue);
            case 2:
                return ComposableSingletons$SavedPlacesEmptyCardKt.previewNoPlacesYet(composerValue, changedValue);
            case 3:
                return ComposableSingletons$SavedPlacesEmptyCardKt.previewSpanishAddPlace(composerValue, changedValue);
            case 4:
                return ComposableSingletons$AboutThisAppScreenKt.previewAboutThisAppDefault(composerValue, changedValue);
            case 5:
                return ComposableSingletons$AboutThisAppScreenKt.previewAboutThisAppFirstVariant(composerValue, changedValue);
            case 6:
                return ComposableSingletons$AboutThisAppScreenKt.previewAboutThisAppSecondVariant(composerValue, changedValue);
            // Selector order does not follow the numbers in the method names: selector 7 runs the
            // Seven preview and selector 10 the Three preview. Callers must use the selector
            // values as written here, not derive them from names.
            case 7:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsPreviewSeven(composerValue, changedValue);
            case 8:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsPreviewSix(composerValue, changedValue);
            case 9:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsPreviewFive(composerValue, changedValue);
            case 10:
                return ComposableSingletons$AccountDetailsScreenKt.accountDetailsPreviewThree(composerValue, changedValue);
            case 11:
                return ComposableSingletons$AdditionalResourcesScreenKt.additionalResourcesPreviewThree(composerValue, changedValue);
            case 12:
                return ComposableSingletons$AdditionalResourcesScreenKt.additionalResourcesPreviewTwo(composerValue, changedValue);
            case 13:
                return ComposableSingletons$AdditionalResourcesScreenKt.additionalResourcesPreviewOne(composerValue, changedValue);
            case 14:
                return ComposableSingletons$DataPrivacyScreenKt.dataPrivacyPreviewDefault(composerValue, changedValue);
            case 15:
                return ComposableSingletons$DataPrivacyScreenKt.dataPrivacyPreviewNeither(composerValue, changedValue);
            case 16:
                return ComposableSingletons$DataPrivacyScreenKt.dataPrivacyPreviewSecond(composerValue, changedValue);
            case 17:
                return ComposableSingletons$EmailCommunicationsScreenKt.emailCommunicationsPreviewSeven(composerValue, changedValue);
            case 18:
                return ComposableSingletons$EmailCommunicationsScreenKt.emailCommunicationsPreviewSix(composerValue, changedValue);
            case 19:
                return ComposableSingletons$EmailCommunicationsScreenKt.emailCommunicationsPreviewOptedIn(composerValue, changedValue);
            case 20:
                return ComposableSingletons$EmailCommunicationsScreenKt.emailCommunicationsPreviewDefault(composerValue, changedValue);
            case 21:
                return ComposableSingletons$LicenseDetailScreenKt.licenseDetailPreviewDefault(composerValue, changedValue);
            case 22:
                return ComposableSingletons$LicenseDetailScreenKt.licenseDetailPreviewSix(composerValue, changedValue);
            case 23:
                return ComposableSingletons$LicenseDetailScreenKt.licenseDetailPreviewOne(composerValue, changedValue);
            case 24:
                return ComposableSingletons$LicensesScreenKt.licensesPreviewDefault(composerValue, changedValue);
            case 25:
                return ComposableSingletons$LicensesScreenKt.licensesPreviewTitled(composerValue, changedValue);
            case 26:
                return ComposableSingletons$LicensesScreenKt.licensesPreviewSingleLicense(composerValue, changedValue);
            case 27:
                return ComposableSingletons$LookAndFeelScreenKt.lookAndFeelDefaultPreview(composerValue, changedValue);
            case 28:
                return ComposableSingletons$LookAndFeelScreenKt.lookAndFeelTitledPreview(composerValue, changedValue);
            // Selector 29 and every value outside 0 to 28 run this look-and-feel preview, so a
            // wrong selector shows this preview instead of failing.
            default:
                return ComposableSingletons$LookAndFeelScreenKt.lookAndFeelMetricPreview(composerValue, changedValue);
        }
    }
}
