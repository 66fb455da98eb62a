package com.weather.corgikit.ui.stateless.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

/**
 * {@link Function2} that forwards to one of the activities composables, chosen by {@code caseIndex},
 * passing the captured {@code target} along.
 */
public final class ActivitiesPreviewLambda implements Function2 {
    public final Object target;
    public final int caseIndex;

    public ActivitiesPreviewLambda(Object target, int caseIndex) {
        this.target = target;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any index other than 0 or 1 falls to the default branch. That branch reads target as a
        // State and p1 as an Integer, not a Composer.
        switch (this.caseIndex) {
            case 0: return ActivitiesPreviewFakesKt.surfaceContentLambda((Function2) this.target, (Composer) p1, (Integer) p2);
            case 1: return ActivitiesPreviewFakesKt.scaffoldContentLambda((Function2) this.target, (Composer) p1, (Integer) p2);
            default: return CustomizeActivitiesSheetKt.sheetStateContent((State) this.target, (Integer) p1, (Integer) p2);
        }
    }
}
