/*
 * Single-selector Function1 that serves two groups of callers. Kinds 0 to 4 pull one piece of a
 * WeatherDataModel (current, daily, hourly, NWS alert or WWIR) for fetchSduiKitSnapshot's deferred
 * lookups. Kinds 5 and above run whole-table widget and location DAO operations on a
 * SQLiteConnection.
 */
package com.weather.Weather.widgets.repository;

import androidx.sqlite.SQLiteConnection;

import com.weather.b2c.mobile.flagshipdata.WeatherDataModel;

import kotlin.jvm.functions.Function1;

public final class WidgetSnapshotDispatchFunction implements Function1 {
    /**
     * No other state is captured, so each kind behaves the same on every call; 7 and every higher
     * value reach getAllWidgetLocations.
     */
    public final int kind;

    public WidgetSnapshotDispatchFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 expect a WeatherDataModel argument; passing a SQLiteConnection to
                // them fails at this cast.
                result = WidgetRepository$fetchSduiKitSnapshot$2$currentDeferred$1.extract((WeatherDataModel) obj);
                break;
            case 1:
                result = WidgetRepository$fetchSduiKitSnapshot$2$dailyDeferred$1.extract((WeatherDataModel) obj);
                break;
            case 2:
                result = WidgetRepository$fetchSduiKitSnapshot$2$hourlyDeferred$1.extract((WeatherDataModel) obj);
                break;
            case 3:
                result = WidgetRepository$fetchSduiKitSnapshot$2$nwsAlertDeferred$1.extract((WeatherDataModel) obj);
                break;
            case 4:
                result = WidgetRepository$fetchSduiKitSnapshot$2$wwirDeferred$1.extract((WeatherDataModel) obj);
                break;
            case 5:
                // Kinds 5 and 6 read and clear the whole widget table, taking no id or row.
                result = WidgetDataDao_Impl.getAllWidgetData((SQLiteConnection) obj);
                break;
            case 6:
                result = WidgetDataDao_Impl.deleteAllWidgetData((SQLiteConnection) obj);
                break;
            default:
                result = WidgetLocationDao_Impl.getAllWidgetLocations((SQLiteConnection) obj);
                break;
        }
        return result;
    }
}
