/*
 * Forwards a two-argument composable call to one of thirty parameterless preview or sample-content
 * functions, chosen by caseIndex. The instance holds only that index; the Composer and Integer for
 * each call arrive through invoke and are cast before forwarding. Targets are grouped by
 * component: inline error, divider, pager indicators, round icon button, sheet header, subtab
 * shelf and text link, then daily-forecast placeholders and the daily forecast strip. Because no
 * per-call data is captured, two instances with the same index are interchangeable.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastStripKt;

import kotlin.jvm.functions.Function2;

/**
 * {@link Function2} without captured state that forwards to one of the composable
 * singletons, chosen by {@code caseIndex}.
 */
public final class ComposableSingletonsLambda implements Function2 {
    /**
     * Sole state of the object; it fixes the target for every later invoke.
     */
    public final int caseIndex;

    /**
     * The index is stored without validation, so out-of-range values are only noticed through
     * which branch invoke takes.
     */
    public ComposableSingletonsLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Explicit cases span 0 to 28; any other value, negative or larger, runs the default
        // branch.
        switch (this.caseIndex) {
            // Cases 0 to 2 are inline-error samples, cases 3 to 5 divider samples and cases 6 to 8
            // pager-indicator samples.
            case 0: return ComposableSingletons$InlineErrorKt.genericInlineErrorPreview((Composer) p1, (Integer) p2);
            case 1: return ComposableSingletons$InlineErrorKt.accountExistsErrorPreview((Composer) p1, (Integer) p2);
            case 2: return ComposableSingletons$InlineErrorKt.signInErrorInBoxPreview((Composer) p1, (Integer) p2);
            case 3: return ComposableSingletons$OrDividerKt.orDividerPlain((Composer) p1, (Integer) p2);
            case 4: return ComposableSingletons$OrDividerKt.orDividerPadded((Composer) p1, (Integer) p2);
            case 5: return ComposableSingletons$OrDividerKt.orDividerColumn((Composer) p1, (Integer) p2);
            case 6: return ComposableSingletons$PagerIndicatorsKt.pagerIndicatorsDefault((Composer) p1, (Integer) p2);
            case 7: return ComposableSingletons$PagerIndicatorsKt.pagerIndicatorsMiddle((Composer) p1, (Integer) p2);
            case 8: return ComposableSingletons$PagerIndicatorsKt.pagerIndicatorsSingle((Composer) p1, (Integer) p2);
            case 9: return ComposableSingletons$RoundIconButtonKt.roundIconButtonAdd((Composer) p1, (Integer) p2);
            case 10: return ComposableSingletons$RoundIconButtonKt.roundIconButtonRow((Composer) p1, (Integer) p2);
            case 11: return ComposableSingletons$RoundIconButtonKt.roundIconButtonClose((Composer) p1, (Integer) p2);
            // Cases 12 to 14 supply title content for sheet-header previews.
            case 12: return ComposableSingletons$SheetHeaderKt.deliveryTimeHeaderContent((Composer) p1, (Integer) p2);
            case 13: return ComposableSingletons$SheetHeaderKt.customizeActivitiesHeaderContent((Composer) p1, (Integer) p2);
            case 14: return ComposableSingletons$SheetHeaderKt.longTitleHeaderContent((Composer) p1, (Integer) p2);
            case 15: return ComposableSingletons$SubtabShelfKt.previewSpeciesSubtabShelf((Composer) p1, (Integer) p2);
            case 16: return ComposableSingletons$SubtabShelfKt.previewDayNightSubtabShelf((Composer) p1, (Integer) p2);
            case 17: return ComposableSingletons$SubtabShelfKt.previewForecastSubtabShelf((Composer) p1, (Integer) p2);
            case 18: return ComposableSingletons$SubtabShelfKt.previewAllSubtabShelf((Composer) p1, (Integer) p2);
            // Cases 19 to 21 are the text-link samples that close the components group.
            case 19: return ComposableSingletons$TextLinkKt.previewManageNotificationsLink((Composer) p1, (Integer) p2);
            case 20: return ComposableSingletons$TextLinkKt.previewReportIssueLink((Composer) p1, (Integer) p2);
            case 21: return ComposableSingletons$TextLinkKt.previewSignInLink((Composer) p1, (Integer) p2);
            // From case 22 on, targets live in the daily-screen package, which is why two of its
            // singleton holders are imported.
            case 22: return ComposableSingletons$DailyForecastPlaceholdersKt.stripSkeletonPreview((Composer) p1, (Integer) p2);
            case 23: return ComposableSingletons$DailyForecastPlaceholdersKt.sheetBoxDefaultPreview((Composer) p1, (Integer) p2);
            case 24: return ComposableSingletons$DailyForecastPlaceholdersKt.stripSkeletonNarrowPreview((Composer) p1, (Integer) p2);
            case 25: return ComposableSingletons$DailyForecastPlaceholdersKt.sheetBoxWidthPreview((Composer) p1, (Integer) p2);
            case 26: return ComposableSingletons$DailyForecastPlaceholdersKt.stripSkeletonDefaultPreview((Composer) p1, (Integer) p2);
            case 27: return ComposableSingletons$DailyForecastPlaceholdersKt.marqueeBoxPreview((Composer) p1, (Integer) p2);
            case 28: return ComposableSingletons$DailyForecastStripKt.PreviewStripSingleDay((Composer) p1, (Integer) p2);
            // Index 29 and every unlisted index reach PreviewSheetWithStrip.
            default: return ComposableSingletons$DailyForecastStripKt.PreviewSheetWithStrip((Composer) p1, (Integer) p2);
        }
    }
}
