/*
 * Stateless one-argument function that passes an AppState, Integer, Map or Prefs.Editor to one of
 * eleven static helpers, with the branch fixed by the id given at construction. It holds no
 * receiver, so one instance per id can be reused freely. The caller must pass the type that branch
 * casts to, or the call throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import com.weather.corgikit.context.AppState;
import com.weather.util.persistance.preferences.Prefs;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NotificationManagementMapper implements Function1 {
    public final int id;

    public NotificationManagementMapper(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object p0) {
        // Ids 2, 3 and 5 to 8 all take an AppState and differ only in which
        // NotificationManagementViewModel helper they call.
        switch (this.id) {
            case 0:
                return NotificationManagementViewModel$onDataChanged$1.toAppStateFilter((AppState) p0);
            case 1:
                // Casting null to Integer succeeds, so a null argument reaches defaultToggleState
                // as null.
                return NotificationManageModuleKt.defaultToggleState((Integer) p0);
            case 2:
                return NotificationManagementViewModel.mapNotificationState((AppState) p0);
            case 3:
                return NotificationManagementViewModel.mapAlertState((AppState) p0);
            case 4:
                return NotificationManagementViewModel.persistEditor((Prefs.Editor) p0);
            case 5:
                return NotificationManagementViewModel.mapSettingsState((AppState) p0);
            case 6:
                return NotificationManagementViewModel.mapOtherState((AppState) p0);
            case 7:
                return NotificationManagementViewModel.mapLocationState((AppState) p0);
            case 8:
                return NotificationManagementViewModel.mapCityState((AppState) p0);
            case 9:
                return NotificationManagementViewModel.mapAlertMap((Map) p0);
            // Id 10, and any id outside 0 to 9 including negatives, ends up here and calls
            // persistEditorAll, whereas id 4 calls persistEditor with the same argument type.
            default:
                return NotificationManagementViewModel.persistEditorAll((Prefs.Editor) p0);
        }
    }
}
