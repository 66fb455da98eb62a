/*
 * Binds one routine id to a single-argument callback whose mode picks the work. Mode 0 maps a
 * routines map through withoutRoutine, mode 1 writes saved timings through a Prefs editor, and any
 * other mode writes the serialized map.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data;

import com.weather.util.persistance.preferences.Prefs;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RoutineNotificationSaveLambda implements Function1 {
    public final int mode;
    public final String routineId;

    public RoutineNotificationSaveLambda(String str, int i) {
        this.mode = i;
        this.routineId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type depends on mode: a Map for mode 0 and a Prefs.Editor for every other
        // value.
        switch (this.mode) {
            case 0:
                return MainRoutinesRepository.withoutRoutine(this.routineId, (Map) obj);
            case 1:
                return RoutineNotificationPrefsStore.putSavedTimings(this.routineId, (Prefs.Editor) obj);
            default:
                return RoutineNotificationPrefsStore.putSerializedMap(this.routineId, (Prefs.Editor) obj);
        }
    }
}
