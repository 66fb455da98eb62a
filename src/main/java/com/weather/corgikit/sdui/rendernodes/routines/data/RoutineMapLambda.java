/*
 * Binds one routine to a map-transforming callback so it can be applied to a routines map wherever
 * a Function1 is expected. Mode 0 adds the routine, and any other mode goes through
 * withSavedRoutine.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RoutineMapLambda implements Function1 {
    public final int mode;
    public final Routine routine;

    public RoutineMapLambda(Routine routine, int i) {
        this.mode = i;
        this.routine = routine;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return MainRoutinesRepository.addRoutine(this.routine, (Map) obj);
            default:
                return MainRoutinesRepository.withSavedRoutine(this.routine, (Map) obj);
        }
    }
}
