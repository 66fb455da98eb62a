/*
 * Lets one Function2 class stand for thirty different two-argument bodies used by previews and
 * stateless components. Each instance is built with a fixed index, and invoke switches on it,
 * casts its two untyped arguments and forwards them to one static helper, returning that helper's
 * result. Most indices take a Composer and an Integer, the pair Compose passes to composable
 * lambdas, but indices 11 and 12 take other argument types. The index is final, so a given
 * instance always runs the same body.
 */
package com.weather.corgikit.ui.stateless;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.activities.ComposableSingletons$CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.activities.ReorderableActivity;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppCheckboxKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppSwitchKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppTextFieldKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$BackButtonKt;

import kotlin.jvm.functions.Function2;

public final class ComposablePreviewDispatcher implements Function2 {
    /**
     * Values 0 to 28 map to named helpers; every other value, including negatives, falls to the
     * default case.
     */
    public final int index;

    /**
     * There is no range check, so an out-of-range value is accepted and runs the default
     * back-button in-box preview instead of failing.
     */
    public ComposablePreviewDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // index selects which shared lambda body runs
        switch (index) {
            // Cases 0 to 5 forward to the landing-experience preview helpers in this package; a
            // wrong argument type fails at the cast with ClassCastException before any helper
            // runs.
            case 0: return ComposableSingletons$LandingExperiencePreviewKt.renderSimpleScreenPreview((Composer) first, (Integer) second);
            case 1: return ComposableSingletons$LandingExperiencePreviewKt.renderDemoHomeScreen((Composer) first, (Integer) second);
            case 2: return ComposableSingletons$LandingExperiencePreviewKt.renderDemoSimpleScreen((Composer) first, (Integer) second);
            case 3: return ComposableSingletons$LandingExperiencePreviewKt.renderPlacesPreview((Composer) first, (Integer) second);
            case 4: return ComposableSingletons$LandingExperiencePreviewKt.renderInterestsPreview((Composer) first, (Integer) second);
            case 5: return ComposableSingletons$LandingExperiencePreviewKt.renderPillPagerPreview((Composer) first, (Integer) second);
            // Cases 6 to 10 forward to the customize-activities sheet previews.
            case 6: return ComposableSingletons$CustomizeActivitiesSheetKt.previewSheetDefault((Composer) first, (Integer) second);
            case 7: return ComposableSingletons$CustomizeActivitiesSheetKt.previewLegalFooter((Composer) first, (Integer) second);
            case 8: return ComposableSingletons$CustomizeActivitiesSheetKt.previewSheetWithFooter((Composer) first, (Integer) second);
            case 9: return ComposableSingletons$CustomizeActivitiesSheetKt.previewSheetSecondVariant((Composer) first, (Integer) second);
            case 10: return ComposableSingletons$CustomizeActivitiesSheetKt.previewReorderCards((Composer) first, (Integer) second);
            // Unlike the composable cases, this one reads both arguments as Integers, so first is
            // not a Composer here; for example invoke(2, 5) passes 2 and 5 to noOpMove.
            case 11: return CustomizeActivitiesSheetData.noOpMove((Integer) first, (Integer) second);
            // Here first must be an Integer and second a ReorderableActivity, and the result is
            // whatever activityItemKey returns for that pair.
            case 12: return CustomizeActivitiesSheetKt.activityItemKey((Integer) first, (ReorderableActivity) second);
            // Cases 13 to 28 and the default forward to shared component previews, grouped in
            // order as buttons, checkboxes, switches, text fields and back buttons.
            case 13: return ComposableSingletons$AppButtonKt.invokeFilledContinueContent((Composer) first, (Integer) second);
            case 14: return ComposableSingletons$AppButtonKt.invokeContinueContent((Composer) first, (Integer) second);
            case 15: return ComposableSingletons$AppButtonKt.invokeKeepNotificationsOffContent((Composer) first, (Integer) second);
            case 16: return ComposableSingletons$AppButtonKt.invokeSkipForNowContent((Composer) first, (Integer) second);
            case 17: return ComposableSingletons$AppCheckboxKt.checkedStatesContent((Composer) first, (Integer) second);
            case 18: return ComposableSingletons$AppCheckboxKt.largeCheckboxesContent((Composer) first, (Integer) second);
            case 19: return ComposableSingletons$AppCheckboxKt.basicCheckboxContent((Composer) first, (Integer) second);
            case 20: return ComposableSingletons$AppSwitchKt.composeAppSwitchesWithBackground((Composer) first, (Integer) second);
            case 21: return ComposableSingletons$AppSwitchKt.composeDoveBackgroundSwitches((Composer) first, (Integer) second);
            case 22: return ComposableSingletons$AppSwitchKt.composeSevereWeatherSwitch((Composer) first, (Integer) second);
            case 23: return ComposableSingletons$AppTextFieldKt.composeEmailField((Composer) first, (Integer) second);
            case 24: return ComposableSingletons$AppTextFieldKt.composePasswordField((Composer) first, (Integer) second);
            case 25: return ComposableSingletons$AppTextFieldKt.composeInvalidEmailField((Composer) first, (Integer) second);
            case 26: return ComposableSingletons$BackButtonKt.backButtonDefaultPreview((Composer) first, (Integer) second);
            case 27: return ComposableSingletons$BackButtonKt.backButtonKoalaPreview((Composer) first, (Integer) second);
            case 28: return ComposableSingletons$BackButtonKt.backButtonOnWhitePreview((Composer) first, (Integer) second);
            // Index 29 and any value above 28 or below 0 reach this case.
            default: return ComposableSingletons$BackButtonKt.backButtonInBoxPreview((Composer) first, (Integer) second);
        }
    }
}
