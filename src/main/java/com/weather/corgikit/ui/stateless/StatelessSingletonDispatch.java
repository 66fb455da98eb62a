/*
 * Supplies thirty no-argument callbacks from one Function0 type keyed by a fixed index. Indices 0
 * to 4 return defaults for form factor, pill pager info, safe areas, window bottom inset and
 * screen orientation. Indices 5 to 8 are the activities gate and sheet callbacks, and 9 and up are
 * handlers named for the button, chip, back button, round icon button, sheet header and text link
 * samples. No argument is cast, so nothing fails here before the helper runs, and its result is
 * passed back unchanged.
 */
package com.weather.corgikit.ui.stateless;

import com.weather.corgikit.ui.stateless.activities.ActivitiesSignInGateData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetData;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppChipKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$BackButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$RoundIconButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$SheetHeaderKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$TextLinkKt;

import kotlin.jvm.functions.Function0;

/** Dispatches zero-parameter default and callback lambda bodies by case index. */
public final class StatelessSingletonDispatch implements Function0 {
    /**
     * Fixed at construction: 0 to 28 each name a case, and every other value, negative or 29 and
     * above, runs onLinkClick.
     */
    public final int $caseIndex;

    public StatelessSingletonDispatch(final int n) {
        this.$caseIndex = n;
    }

    @Override
    public final Object invoke() {
        // Defaults and callbacks share one switch, so renumbering a case changes what every
        // existing holder of that index receives.
        return switch (this.$caseIndex) {
            case 0 -> FormFactorKt.defaultFormFactor();
            case 1 -> PillPagerInfoKt.defaultPillPagerInfo();
            case 2 -> SafeAreasKt.defaultSafeAreas();
            case 3 -> SafeAreasKt.defaultWindowBottomInset();
            case 4 -> ScreenOrientationKt.defaultScreenOrientation();
            case 5 -> ActivitiesSignInGateData.noOpSignIn();
            case 6 -> ActivitiesSignInGateData.noOpDismiss();
            case 7 -> CustomizeActivitiesSheetData.noOpDismiss();
            case 8 -> CustomizeActivitiesSheetData.noOpDone();
            case 9 -> ComposableSingletons$AppButtonKt.onPrimaryClick();
            case 10 -> ComposableSingletons$AppButtonKt.onSecondaryClick();
            case 11 -> ComposableSingletons$AppButtonKt.onTertiaryClick();
            case 12 -> ComposableSingletons$AppButtonKt.onIconButtonClick();
            case 13 -> ComposableSingletons$AppChipKt.onRadarClick();
            case 14 -> ComposableSingletons$AppChipKt.onCloudsClick();
            case 15 -> ComposableSingletons$AppChipKt.onLongRadarClick();
            case 16 -> ComposableSingletons$AppChipKt.on72HourRadarClick();
            case 17 -> ComposableSingletons$AppChipKt.on48HourSnowClick();
            case 18 -> ComposableSingletons$BackButtonKt.onBackClick();
            case 19 -> ComposableSingletons$BackButtonKt.onCloseClick();
            case 20 -> ComposableSingletons$BackButtonKt.onLightBackClick();
            case 21 -> ComposableSingletons$BackButtonKt.onDarkBackClick();
            case 22 -> ComposableSingletons$RoundIconButtonKt.onSmallIconClick();
            case 23 -> ComposableSingletons$RoundIconButtonKt.onMediumIconClick();
            case 24 -> ComposableSingletons$RoundIconButtonKt.onLargeIconClick();
            case 25 -> ComposableSingletons$RoundIconButtonKt.onDisabledIconClick();
            case 26 -> ComposableSingletons$SheetHeaderKt.onSheetClose();
            case 27 -> ComposableSingletons$SheetHeaderKt.onSheetBack();
            case 28 -> ComposableSingletons$SheetHeaderKt.onSheetAction();
            // Also reached for 29 and any unlisted index.
            default -> ComposableSingletons$TextLinkKt.onLinkClick();
        };
    }
}
