/*
 * Routes one argument to one of many static mapping helpers chosen by an int selector, casting the
 * argument to the helper's parameter type first. Most cases go to AppStateRepositoryKt and take a
 * single value of a given type: a string, boolean, integer, immutable list, location, date,
 * override params or an AppState enum. Cases 0 and 1 instead edit preferences and map an analytics
 * event. The selector is fixed at construction, and the caller must supply an argument of the
 * matching type.
 */
package com.weather.corgikit.analytics.userattributes.provider;

import com.weather.corgikit.analytics.analytics.model.AnalyticEvent;
import com.weather.corgikit.analytics.util.MainAnalyticsQueuingHelper;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.AppStateRepositoryKt;
import com.weather.corgikit.sdui.composer.sdui.OverrideParams;
import com.weather.util.datetime.DateISO8601;
import com.weather.util.persistance.preferences.Prefs;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class AppStateRepositoryDispatcher implements Function1 {
    public final int selector;

    public AppStateRepositoryDispatcher(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Many cases share a parameter type but not a target. For example, 3, 5, 10, 11, 15 and 17
        // all take an ImmutableList, and 6, 18 to 22 and 24 all take a Boolean. The selector alone
        // decides which helper runs, so a wrong selector with a well-typed argument runs a
        // different mapper without any error.
        switch (this.selector) {
            case 0:
                return AnalyticsRegisteredStatusUserAttributesProvider.editPrefs((Prefs.Editor) obj);
            case 1:
                return MainAnalyticsQueuingHelper.mapEvent((AnalyticEvent) obj);
            case 2:
                // A null argument passes the cast and reaches the helper; any handling of null is
                // left to the target.
                return AppStateRepositoryKt.mapStringValue((String) obj);
            case 3:
                return AppStateRepositoryKt.mapFirstList((ImmutableList) obj);
            case 4:
                return AppStateRepositoryKt.mapDate((DateISO8601) obj);
            case 5:
                return AppStateRepositoryKt.mapSecondList((ImmutableList) obj);
            case 6:
                return AppStateRepositoryKt.mapFirstFlag((Boolean) obj);
            case 7:
                return AppStateRepositoryKt.mapLaunchType((AppState.LaunchType) obj);
            case 8:
                return AppStateRepositoryKt.mapFirstInteger((Integer) obj);
            case 9:
                return AppStateRepositoryKt.mapSecondInteger((Integer) obj);
            case 10:
                return AppStateRepositoryKt.mapThirdList((ImmutableList) obj);
            case 11:
                return AppStateRepositoryKt.mapFourthList((ImmutableList) obj);
            case 12:
                return AppStateRepositoryKt.mapFirstLocation((AppState.Location) obj);
            case 13:
                return AppStateRepositoryKt.mapThirdInteger((Integer) obj);
            case 14:
                return AppStateRepositoryKt.mapSecondLocation((AppState.Location) obj);
            case 15:
                return AppStateRepositoryKt.mapFifthList((ImmutableList) obj);
            case 16:
                return AppStateRepositoryKt.mapFourthInteger((Integer) obj);
            case 17:
                return AppStateRepositoryKt.mapSixthList((ImmutableList) obj);
            case 18:
                return AppStateRepositoryKt.mapSecondFlag((Boolean) obj);
            case 19:
                return AppStateRepositoryKt.mapThirdFlag((Boolean) obj);
            case 20:
                return AppStateRepositoryKt.mapFourthFlag((Boolean) obj);
            case 21:
                return AppStateRepositoryKt.mapFifthFlag((Boolean) obj);
            case 22:
                return AppStateRepositoryKt.mapSixthFlag((Boolean) obj);
            case 23:
                return AppStateRepositoryKt.mapOverrideParams((OverrideParams) obj);
            case 24:
                return AppStateRepositoryKt.mapSeventhFlag((Boolean) obj);
            case 25:
                return AppStateRepositoryKt.mapBuildType((AppState.BuildType) obj);
            case 26:
                return AppStateRepositoryKt.mapOperatingMode((AppState.OperatingMode) obj);
            case 27:
                return AppStateRepositoryKt.mapDeviceOsType((AppState.DeviceOsType) obj);
            case 28:
                return AppStateRepositoryKt.mapDeviceClass((AppState.DeviceClass) obj);
            // Every selector other than 0 to 28 lands here and expects an
            // AppState.ScreenOrientation, so an out-of-range selector with any other argument type
            // throws ClassCastException.
            default:
                return AppStateRepositoryKt.mapScreenOrientation((AppState.ScreenOrientation) obj);
        }
    }
}
