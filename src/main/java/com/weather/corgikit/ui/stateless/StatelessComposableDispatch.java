/*
 * Routes thirty two-argument callbacks for stateless UI pieces through one Function2 picked by a
 * fixed index. Most cases are composable bodies taking a Composer and an Integer:
 * landing-experience preview layouts for phone and tablet in both orientations,
 * customize-activities sheet parts, and button, checkbox, chip, slider and switch samples. Two
 * cases take different argument types, a pair of Integers and an Integer with a
 * ReorderableActivity, so the caller must know which shape its index expects. The instance stores
 * only the index and returns whatever the chosen helper returns.
 */
package com.weather.corgikit.ui.stateless;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.activities.ComposableSingletons$CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetKt;
import com.weather.corgikit.ui.stateless.activities.ReorderableActivity;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppCheckboxKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppChipKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppSliderKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppSwitchKt;

import kotlin.jvm.functions.Function2;

/** Dispatches two-parameter stateless composable lambda bodies by case index. */
public final class StatelessComposableDispatch implements Function2 {
    /**
     * Values 0 to 28 select a named case, and every other value goes to the last one,
     * DisabledSwitchStates.
     */
    public final int $caseIndex;

    public StatelessComposableDispatch(final int n) {
        this.$caseIndex = n;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // For composable cases o must be the Composer and o2 the Integer argument. Passing them
        // swapped throws ClassCastException on the first cast.
        return switch (this.$caseIndex) {
            case 0 -> ComposableSingletons$LandingExperiencePreviewKt.PhonePortraitContent((Composer) o, (Integer) o2);
            case 1 -> ComposableSingletons$LandingExperiencePreviewKt.PhoneLandscapeContent((Composer) o, (Integer) o2);
            case 2 -> ComposableSingletons$LandingExperiencePreviewKt.TabletPortraitContent((Composer) o, (Integer) o2);
            case 3 -> ComposableSingletons$LandingExperiencePreviewKt.TabletLandscapeContent((Composer) o, (Integer) o2);
            case 4 -> ComposableSingletons$LandingExperiencePreviewKt.PhonePortraitSheet((Composer) o, (Integer) o2);
            case 5 -> ComposableSingletons$LandingExperiencePreviewKt.PhoneLandscapeSheet((Composer) o, (Integer) o2);
            case 6 -> ComposableSingletons$LandingExperiencePreviewKt.TabletPortraitSheet((Composer) o, (Integer) o2);
            case 7 -> ComposableSingletons$LandingExperiencePreviewKt.TabletLandscapeSheet((Composer) o, (Integer) o2);
            case 8 -> ComposableSingletons$CustomizeActivitiesSheetKt.HeaderContent((Composer) o, (Integer) o2);
            case 9 -> ComposableSingletons$CustomizeActivitiesSheetKt.DoneLabel((Composer) o, (Integer) o2);
            case 10 -> ComposableSingletons$CustomizeActivitiesSheetKt.DragHandle((Composer) o, (Integer) o2);
            case 11 -> ComposableSingletons$CustomizeActivitiesSheetKt.ActivityRowIcon((Composer) o, (Integer) o2);
            case 12 -> ComposableSingletons$CustomizeActivitiesSheetKt.SheetPreviewContent((Composer) o, (Integer) o2);
            // Here both arguments are Integers and no Composer is passed; the two values go
            // straight to noOpMove.
            case 13 -> CustomizeActivitiesSheetData.noOpMove((Integer) o, (Integer) o2);
            // The first argument is an Integer and the second a ReorderableActivity, in that
            // order, matching activityItemKey's parameters.
            case 14 -> CustomizeActivitiesSheetKt.activityItemKey((Integer) o, (ReorderableActivity) o2);
            case 15 -> ComposableSingletons$AppButtonKt.PrimaryButtonLabel((Composer) o, (Integer) o2);
            case 16 -> ComposableSingletons$AppButtonKt.SecondaryButtonLabel((Composer) o, (Integer) o2);
            case 17 -> ComposableSingletons$AppButtonKt.TertiaryButtonLabel((Composer) o, (Integer) o2);
            case 18 -> ComposableSingletons$AppButtonKt.IconButtonContent((Composer) o, (Integer) o2);
            case 19 -> ComposableSingletons$AppCheckboxKt.CheckboxStates((Composer) o, (Integer) o2);
            case 20 -> ComposableSingletons$AppCheckboxKt.DisabledCheckboxStates((Composer) o, (Integer) o2);
            case 21 -> ComposableSingletons$AppCheckboxKt.LabeledCheckboxStates((Composer) o, (Integer) o2);
            case 22 -> ComposableSingletons$AppChipKt.RadarCloudsRow((Composer) o, (Integer) o2);
            case 23 -> ComposableSingletons$AppChipKt.LockedChipsRow((Composer) o, (Integer) o2);
            case 24 -> ComposableSingletons$AppChipKt.LongRadarChip((Composer) o, (Integer) o2);
            case 25 -> ComposableSingletons$AppSliderKt.Transparency60Slider((Composer) o, (Integer) o2);
            case 26 -> ComposableSingletons$AppSliderKt.LayerTransparencySliders((Composer) o, (Integer) o2);
            case 27 -> ComposableSingletons$AppSliderKt.VolumeSlider((Composer) o, (Integer) o2);
            case 28 -> ComposableSingletons$AppSwitchKt.SwitchStates((Composer) o, (Integer) o2);
            // Catch-all for 29 and any out-of-range index such as 30 or -1, which all render
            // through the same call.
            default -> ComposableSingletons$AppSwitchKt.DisabledSwitchStates((Composer) o, (Integer) o2);
        };
    }
}
