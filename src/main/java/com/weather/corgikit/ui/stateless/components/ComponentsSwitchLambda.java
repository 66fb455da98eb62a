/*
 * Binds an int captured at construction to one of thirty component preview calls chosen by
 * caseIndex, exposing the result as a Function2 over a Composer and an Integer. Each call receives
 * the captured value first, then the two invoke arguments cast to Composer and Integer. Cases are
 * grouped by the component they preview: checkbox, switch, text field, back button, inline error,
 * divider, pager indicators, round icon button, sheet header and subtab shelf. Nothing is mutable,
 * so one instance can be invoked repeatedly with the same captured value.
 */
package com.weather.corgikit.ui.stateless.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * {@link Function2} that forwards to one of the component previews, chosen by {@code caseIndex},
 * passing the captured int {@code value} along.
 */
public final class ComponentsSwitchLambda implements Function2 {
    /**
     * Passed unchanged as the first argument of whichever preview call is selected; this class
     * neither reads nor checks its meaning.
     */
    public final int value;
    public final int caseIndex;

    /**
     * No range check happens here; an index outside 0 to 28 is accepted and later routed to the
     * default branch.
     */
    public ComponentsSwitchLambda(int value, int caseIndex) {
        this.value = value;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // For example, caseIndex 7 with value 5 calls BackButtonKt.invokePreview(5, composer,
        // flags), while caseIndex 42 behaves like 29.
        switch (this.caseIndex) {
            // Case 0 is the only checkbox target; cases 1 to 3 cover the switch in three settings.
            case 0: return AppCheckboxKt.invokeDisabledPreview(this.value, (Composer) p1, (Integer) p2);
            case 1: return AppSwitchKt.recomposeAppSwitchBarePreview(this.value, (Composer) p1, (Integer) p2);
            case 2: return AppSwitchKt.recomposeAppSwitchOnPagePreview(this.value, (Composer) p1, (Integer) p2);
            case 3: return AppSwitchKt.recomposeAppSwitchOnCardPreview(this.value, (Composer) p1, (Integer) p2);
            // Cases 4 to 6 go to the text-field previews and share the same captured value.
            case 4: return AppTextFieldKt.callPasswordPreview(this.value, (Composer) p1, (Integer) p2);
            case 5: return AppTextFieldKt.callErrorPreview(this.value, (Composer) p1, (Integer) p2);
            case 6: return AppTextFieldKt.callEmailPreview(this.value, (Composer) p1, (Integer) p2);
            case 7: return BackButtonKt.invokePreview(this.value, (Composer) p1, (Integer) p2);
            case 8: return BackButtonKt.invokeOnDarkSurfacePreview(this.value, (Composer) p1, (Integer) p2);
            case 9: return BackButtonKt.invokeOnMarqueePreview(this.value, (Composer) p1, (Integer) p2);
            case 10: return BackButtonKt.invokeSheetHeaderPreview(this.value, (Composer) p1, (Integer) p2);
            case 11: return InlineErrorKt.inlineErrorOnDarkPreviewContent(this.value, (Composer) p1, (Integer) p2);
            case 12: return InlineErrorKt.inlineErrorPreviewContent(this.value, (Composer) p1, (Integer) p2);
            case 13: return InlineErrorKt.inlineErrorLongPreviewContent(this.value, (Composer) p1, (Integer) p2);
            case 14: return OrDividerKt.invokeOrDividerPreview(this.value, (Composer) p1, (Integer) p2);
            case 15: return OrDividerKt.invokeOrDividerLongLabelPreview(this.value, (Composer) p1, (Integer) p2);
            case 16: return OrDividerKt.invokeOrDividerOnCardPreview(this.value, (Composer) p1, (Integer) p2);
            // Cases 17 to 19 cover the single, first and last pager-indicator variants.
            case 17: return PagerIndicatorsKt.invokePagerIndicatorsSinglePreview(this.value, (Composer) p1, (Integer) p2);
            case 18: return PagerIndicatorsKt.invokePagerIndicatorsFirstPreview(this.value, (Composer) p1, (Integer) p2);
            case 19: return PagerIndicatorsKt.invokePagerIndicatorsLastPreview(this.value, (Composer) p1, (Integer) p2);
            case 20: return RoundIconButtonKt.roundIconButtonSizesPreviewUpdate(this.value, (Composer) p1, (Integer) p2);
            case 21: return RoundIconButtonKt.roundIconButtonPreviewUpdate(this.value, (Composer) p1, (Integer) p2);
            case 22: return RoundIconButtonKt.roundIconButtonBarePreviewUpdate(this.value, (Composer) p1, (Integer) p2);
            case 23: return SheetHeaderKt.invokeBothActionsPreview(this.value, (Composer) p1, (Integer) p2);
            case 24: return SheetHeaderKt.invokeLongTitlePreview(this.value, (Composer) p1, (Integer) p2);
            case 25: return SheetHeaderKt.invokeClosePreview(this.value, (Composer) p1, (Integer) p2);
            case 26: return SubtabShelfKt.restartOverflowingPreview(this.value, (Composer) p1, (Integer) p2);
            case 27: return SubtabShelfKt.restartDisabledTabPreview(this.value, (Composer) p1, (Integer) p2);
            case 28: return SubtabShelfKt.restartSubtabShelfPreview(this.value, (Composer) p1, (Integer) p2);
            // Index 29 and every unlisted index end here at the single-tab subtab shelf preview.
            default: return SubtabShelfKt.restartSingleTabPreview(this.value, (Composer) p1, (Integer) p2);
        }
    }
}
