/*
 * Routes one invoke call to one of nine static helpers. Each helper receives the two strings fixed
 * at construction, followed by the invocation argument. The index chosen in the constructor
 * decides two things: which helper runs, and which type the argument is cast to. That type is a
 * SQLiteConnection for the storage cases, a Map for the attribute check and a
 * SemanticsPropertyReceiver for the two semantics cases.
 */
package com.weather.b2c.mobile.flagshipdata.cache;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.diagnostics.usecases.ExperimentBucketingUseCase;
import com.weather.corgikit.sdui.database.FeatureFlagDao_Impl;
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao_Impl;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;
import com.weather.corgikit.ui.stateless.components.AppSliderKt;
import com.weather.weatherkit.persistence.WeatherResponseCacheDao_Impl;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Shared Function1 that forwards the two captured strings and the argument
 * to one of several lambda bodies, chosen by the case index.
 */
public final class CacheDaoDispatcher implements Function1 {
    /**
     * Set once in the constructor. Values 0 through 7 pick a named case, and every other value,
     * including negatives, falls to the default deletion helper.
     */
    public final int caseIndex;
    /**
     * Always passed as the first argument to whichever helper the index selects.
     */
    public final String firstArg;
    public final String secondArg;

    public CacheDaoDispatcher(String firstArg, String secondArg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p) {
        // The argument is cast only inside the selected case. A mismatched argument, such as a Map
        // passed with index 0, throws ClassCastException before the helper runs.
        switch (caseIndex) {
            case 0: return WeatherCacheDao_Impl.queryWithKeys(firstArg, secondArg, (SQLiteConnection) p);
            case 1: return WeatherCacheDao_Impl.deleteWithKeys(firstArg, secondArg, (SQLiteConnection) p);
            case 2: return ExperimentBucketingUseCase.matchesAttribute(firstArg, secondArg, (Map) p);
            case 3: return FeatureFlagDao_Impl.executeDelete(firstArg, secondArg, (SQLiteConnection) p);
            case 4: return RoutinesDao_Impl.runRoutineStatement(firstArg, secondArg, (SQLiteConnection) p);
            case 5: return AgendaZeroStateCarouselKt.applyItemSemantics(firstArg, secondArg, (SemanticsPropertyReceiver) p);
            case 6: return AppSliderKt.applySemantics(firstArg, secondArg, (SemanticsPropertyReceiver) p);
            case 7: return WeatherResponseCacheDao_Impl.queryResponse(firstArg, secondArg, (SQLiteConnection) p);
            // For example, index 8, 42 or -1 all end here.
            default: return WeatherResponseCacheDao_Impl.deleteResponse(firstArg, secondArg, (SQLiteConnection) p);
        }
    }
}
