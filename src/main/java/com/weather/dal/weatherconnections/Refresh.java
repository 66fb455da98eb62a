package com.weather.dal.weatherconnections;

import android.util.Log;

import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.dal.locations.LocationChangeBroadcaster;
import com.weather.dal.locations.TwcLocation;

import java.util.EnumSet;

import javax.annotation.Nullable;

/**
 * The user's "refresh": fetches a place's weather again (past the data already received) and, once
 * new data came, posts the place as updated through {@link LocationChangeBroadcaster}.
 */
public final class Refresh {
    private static final String TAG = "Refresh";
    private static final Refresh INSTANCE = new Refresh();

    private Refresh() {
    }

    public static Refresh get() {
        return INSTANCE;
    }

    public void refreshLocation(@Nullable final TwcLocation location) {
        if (location == null) {
            Log.w(TAG, "refreshLocation: no location");
            return;
        }
        new ComboWeatherConnection(new ComboWeatherReceiver(EnumSet.of(WeatherType.CurrentConditions)) {
            @Override
            public void onFinished(ComboWeatherResponse response) {
                if (response.hasErrors()) {
                    Log.w(TAG, "refreshLocation " + location.getKey() + " failed", response.getFirstError());
                } else {
                    LocationChangeBroadcaster.get().postUpdated(location);
                }
            }
        }).request(location, null, true);
    }
}
