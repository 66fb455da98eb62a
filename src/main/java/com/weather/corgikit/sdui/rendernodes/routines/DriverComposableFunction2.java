/*
 * Binds a captured int index to one of thirty static composables, picked by kind. The composables
 * sit in the driver card, driver list, event name input, event name modal and input screen files.
 * invoke passes the index first, then p0 as a Composer and p1 unboxed as an int, with the same
 * shape in every case. Only kind decides which function runs, and neither field changes after
 * construction.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DriverComposableFunction2 implements Function2 {
    /**
     * Kinds 0 to 9 go to driver card functions, 10 to 12 to the driver list, 13 to 16 to event
     * name input, 17 and 18 to the event name modal, and 19 and above to the input screen; any
     * value outside 0 to 28 reaches the default.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to every target; this class neither checks nor bounds
     * it, so any range rule belongs to the callee.
     */
    public final int index;

    /**
     * The parameters come as index then kind, the reverse of the field order; swapping them at a
     * call site still compiles but picks the wrong target.
     */
    public DriverComposableFunction2(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Every case casts p0 to Composer and unboxes p1. For any kind, a null p1 throws
        // NullPointerException and a p0 that is not a Composer throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RoutinesDriverCardKt.invokeChevronPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return RoutinesDriverCardKt.invokeSwipeDeleteBackgroundPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 2:
                return RoutinesDriverCardKt.invokePlaceholderStatePreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 3:
                return RoutinesDriverCardKt.invokeSwipeableCardPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 4:
                return RoutinesDriverCardKt.invokeNonRecurringPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 5:
                return RoutinesDriverCardKt.invokeLongTextPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 6:
                return RoutinesDriverCardKt.invokeImpactBadgePreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 7:
                return RoutinesDriverCardKt.invokeCheckBackSoonPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 8:
                return RoutinesDriverCardKt.invokeActivityLargeFontPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 9:
                return RoutinesDriverCardKt.invokeImpactBadgeDarkModePreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 10:
                // Kinds 10 to 12 move from the driver card functions to the driver list module.
                return RoutinesDriverListModuleKt.renderDriverListItem(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 11:
                return RoutinesDriverListModuleKt.renderDriverListEmpty(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 12:
                return RoutinesDriverListModuleKt.renderDriverListPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 13:
                // Event name input covers kinds 13 to 16, and the event name modal follows at 17
                // and 18.
                return RoutinesEventNameInputKt.invokeEmptyPreviewLambda(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 14:
                return RoutinesEventNameInputKt.invokeErrorPreviewLambda(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 15:
                return RoutinesEventNameInputKt.invokeFilledPreviewLambda(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 16:
                return RoutinesEventNameInputKt.invokeMaxLengthPreviewLambda(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 17:
                return RoutinesEventNameModalKt.renderEventNameModal(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 18:
                return RoutinesEventNameModalKt.renderEventNameModalDark(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 19:
                return RoutinesInputScreenKt.renderInputScreenHeader(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 20:
                return RoutinesInputScreenKt.renderInputScreenFooter(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 21:
                return RoutinesInputScreenKt.renderInputScreenSummary(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 22:
                return RoutinesInputScreenKt.renderInputScreenField(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 23:
                return RoutinesInputScreenKt.renderInputScreenError(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 24:
                return RoutinesInputScreenKt.renderInputScreenLoading(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 25:
                return RoutinesInputScreenKt.renderInputScreenButton(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 26:
                return RoutinesInputScreenKt.renderInputScreenDivider(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 27:
                return RoutinesInputScreenKt.renderInputScreenPreview(this.index, (Composer) p0, ((Integer) p1).intValue());
            case 28:
                return RoutinesInputScreenKt.renderInputScreenDefault(this.index, (Composer) p0, ((Integer) p1).intValue());
            default:
                // Reached by kind 29 and by any value below 0 or above 28.
                return RoutinesInputScreenKt.renderInputScreenContent(this.index, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
