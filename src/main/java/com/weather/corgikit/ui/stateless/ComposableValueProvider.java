/*
 * Lets one Function0 class stand for thirty different no-argument bodies drawn from
 * screen-orientation, activities, component and daily-screen code. An instance keeps a fixed
 * index, and every invoke switches on it and returns whatever the matching static helper returns,
 * with no arguments to cast. Since the index is final, a given instance always yields from the
 * same helper.
 */
package com.weather.corgikit.ui.stateless;

import com.weather.corgikit.ui.stateless.activities.ActivitiesSignInGateData;
import com.weather.corgikit.ui.stateless.activities.CustomizeActivitiesSheetData;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$AppButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$BackButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$RoundIconButtonKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$SheetHeaderKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$TextLinkKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastStripKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyHeaderKt;

import kotlin.jvm.functions.Function0;

public final class ComposableValueProvider implements Function0 {
    /**
     * Values 0 to 28 select named helpers; any other value, including negatives, selects
     * scrollRangeEnd through the default case.
     */
    public final int index;

    /**
     * The constructor accepts any int without checking, so a mistyped index quietly runs another
     * helper rather than failing.
     */
    public ComposableValueProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // index selects which shared lambda body runs; float results are boxed
        switch (index) {
            // Case 0 is the only one outside the activities, components and daily-screen helpers;
            // it comes from ScreenOrientationKt in this package.
            case 0: return ScreenOrientationKt.defaultScreenOrientation();
            case 1: return ActivitiesSignInGateData.previewPrimaryAction();
            case 2: return ActivitiesSignInGateData.previewSecondaryAction();
            case 3: return CustomizeActivitiesSheetData.noOpDismiss();
            case 4: return CustomizeActivitiesSheetData.noOpDone();
            case 5: return ComposableSingletons$AppButtonKt.noOpKeepNotificationsOff();
            case 6: return ComposableSingletons$AppButtonKt.noOpFilledContinue();
            case 7: return ComposableSingletons$AppButtonKt.noOpSkipForNow();
            case 8: return ComposableSingletons$AppButtonKt.noOpContinue();
            case 9: return ComposableSingletons$BackButtonKt.noOpClickInBoxPreview();
            case 10: return ComposableSingletons$BackButtonKt.noOpClickWhitePreview();
            case 11: return ComposableSingletons$BackButtonKt.noOpClickKoalaPreview();
            case 12: return ComposableSingletons$BackButtonKt.noOpClickPreview();
            case 13: return ComposableSingletons$RoundIconButtonKt.emptyCloseAction();
            case 14: return ComposableSingletons$RoundIconButtonKt.emptyAddClick();
            case 15: return ComposableSingletons$RoundIconButtonKt.emptyAddAction();
            case 16: return ComposableSingletons$RoundIconButtonKt.emptyRowCloseAction();
            case 17: return ComposableSingletons$SheetHeaderKt.noOpCancelAction();
            case 18: return ComposableSingletons$SheetHeaderKt.noOpDoneAction();
            case 19: return ComposableSingletons$SheetHeaderKt.noOpCloseAction();
            case 20: return ComposableSingletons$TextLinkKt.noOpSignInClick();
            case 21: return ComposableSingletons$TextLinkKt.noOpReportIssueClick();
            case 22: return ComposableSingletons$TextLinkKt.noOpManageNotificationsClick();
            // Cases 23, 24 and 26 to 29 return values named as fractions, offsets and range
            // bounds, unlike the callback helpers around them; a caller must cast the Object to
            // the type it expects.
            case 23: return ComposableSingletons$DailyForecastStripKt.fullFraction();
            case 24: return ComposableSingletons$DailyForecastStripKt.partialFraction();
            case 25: return ComposableSingletons$DailyHeaderKt.noOpCallback();
            case 26: return ComposableSingletons$DailyHeaderKt.previewMinOffset();
            case 27: return ComposableSingletons$DailyHeaderKt.previewMaxOffset();
            case 28: return ComposableSingletons$DailyHeaderKt.scrollRangeStart();
            // Index 29 and every out-of-range index end here.
            default: return ComposableSingletons$DailyHeaderKt.scrollRangeEnd();
        }
    }
}
