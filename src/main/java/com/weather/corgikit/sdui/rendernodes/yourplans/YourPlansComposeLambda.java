/*
 * Routes one Compose call to one of thirty fixed functions, chosen by the `id` given at
 * construction. Each call sends the stored `changed` value, the current `Composer` and the call's
 * integer flags to that target, and returns whatever the target returns. Ids 0–7 call
 * `YourPlansContentKt`, 8–13 call `YourPlansFlightCardKt`, and 14 and up call agenda functions
 * from the youtabs package. Nothing changes after construction, so one instance always calls the
 * same target.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaActivitiesZeroStateKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaDateGroupHeaderKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaEmptyStateFooterKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;

import kotlin.jvm.functions.Function2;

public final class YourPlansComposeLambda implements Function2 {

    /**
     * Picks the branch `invoke` runs. Only 0–28 map to their own case. Any other value, including
     * negatives and 29 or more, falls through to the carousel call.
     */
    public final int id;
    /**
     * Set once and sent unchanged as the first argument to every target. The per-call flags come
     * from `invoke`'s second argument instead.
     */
    public final int changed;

    /**
     * The parameter order is (changed, id), the reverse of the field order. Both are int, so
     * swapped arguments still compile but run the wrong branch. For example, `new
     * YourPlansComposeLambda(0, 9)` calls `fullPreviewLambda` with `changed` 0.
     */
    public YourPlansComposeLambda(int changed, int id) {
        this.id = id;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Reads the field into a local once, so the switch below works on a single value.
        int id = this.id;
        // A caller that passes anything other than a `Composer` gets a `ClassCastException` here,
        // before any branch runs.
        Composer composer = (Composer) composerObject;
        // The second argument must be a boxed Integer. Null throws `NullPointerException` on
        // unboxing, and any other type throws `ClassCastException`.
        int flags = ((Integer) flagsObject).intValue();
        // Every branch forwards the same three values in the same order, so adding a target only
        // needs a new case and a new id. An existing number must not be reused, or current callers
        // would switch targets.
        switch (id) {
            case 0:
                return YourPlansContentKt.collapsedPreviewUpdate(this.changed, composer, flags);
            case 1:
                return YourPlansContentKt.emptyWithAddFlightPreviewUpdate(this.changed, composer, flags);
            case 2:
                return YourPlansContentKt.populatedMixedPreviewUpdate(this.changed, composer, flags);
            case 3:
                return YourPlansContentKt.missingDataPreviewUpdate(this.changed, composer, flags);
            case 4:
                return YourPlansContentKt.emptyPreviewUpdate(this.changed, composer, flags);
            case 5:
                return YourPlansContentKt.populatedSinglePreviewUpdate(this.changed, composer, flags);
            case 6:
                return YourPlansContentKt.populatedStackedPreviewUpdate(this.changed, composer, flags);
            case 7:
                return YourPlansContentKt.emptyLongCopyPreviewUpdate(this.changed, composer, flags);
            case 8:
                return YourPlansFlightCardKt.earlyHoursMinutesPreviewLambda(this.changed, composer, flags);
            case 9:
                return YourPlansFlightCardKt.fullPreviewLambda(this.changed, composer, flags);
            case 10:
                return YourPlansFlightCardKt.returnLongTitlePreviewLambda(this.changed, composer, flags);
            case 11:
                return YourPlansFlightCardKt.delayedHoursPreviewLambda(this.changed, composer, flags);
            case 12:
                return YourPlansFlightCardKt.statusUnavailablePreviewLambda(this.changed, composer, flags);
            case 13:
                return YourPlansFlightCardKt.datesOnlyPreviewLambda(this.changed, composer, flags);
            case 14:
                return AgendaActivitiesZeroStateKt.agendaActivitiesZeroStateRecompose(this.changed, composer, flags);
            case 15:
                return AgendaActivitiesZeroStateKt.agendaActivitiesZeroStatePreviewRecompose(this.changed, composer, flags);
            case 16:
                return AgendaActivitiesZeroStateKt.zeroStateIllustrationRecompose(this.changed, composer, flags);
            case 17:
                return AgendaActivitiesZeroStateKt.zeroStateMessageRecompose(this.changed, composer, flags);
            case 18:
                return AgendaConveyorAnimationKt.conveyorAnimationRecompose(this.changed, composer, flags);
            case 19:
                return AgendaConveyorAnimationKt.conveyorAnimationPreviewRecompose(this.changed, composer, flags);
            case 20:
                return AgendaConveyorAnimationKt.conveyorItemRecompose(this.changed, composer, flags);
            case 21:
                return AgendaConveyorAnimationKt.conveyorTrackRecompose(this.changed, composer, flags);
            case 22:
                return AgendaDateGroupHeaderKt.dateGroupHeaderRecompose(this.changed, composer, flags);
            case 23:
                return AgendaDateGroupHeaderKt.dateGroupHeaderPreviewRecompose(this.changed, composer, flags);
            case 24:
                return AgendaDateGroupHeaderKt.todayHeaderPreviewRecompose(this.changed, composer, flags);
            case 25:
                return AgendaDateGroupHeaderKt.tomorrowHeaderPreviewRecompose(this.changed, composer, flags);
            case 26:
                return AgendaEmptyStateFooterKt.emptyStateFooterRecompose(this.changed, composer, flags);
            case 27:
                return AgendaEmptyStateFooterKt.emptyStateFooterPreviewRecompose(this.changed, composer, flags);
            case 28:
                return AgendaEmptyStateFooterKt.emptyStateFooterDarkPreviewRecompose(this.changed, composer, flags);
            // Catch-all: id 29 and every unlisted id reach `zeroStateCarouselRecompose`. An
            // out-of-range id therefore draws the carousel instead of failing.
            default:
                return AgendaZeroStateCarouselKt.zeroStateCarouselRecompose(this.changed, composer, flags);
        }
    }
}
