package com.weather.Weather.dfpp.ads;

import android.util.Log;

import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.Pollen;
import com.weather.Weather.weatherconnections.WeatherAlerts;

import java.util.EnumSet;

import javax.annotation.Nonnull;

/**
 * The weather an ad call is targeted with. TwcAdView's handler sets the call's data, then
 * requests the weather with itself as the request's user data; the reply goes back to that
 * handler as the call's data and weather.
 */
final class AdComboWeatherReceiver extends ComboWeatherReceiver {
    private static final String TAG = "AdComboWeatherReceiver";

    private volatile AdCallData adCallData;

    AdComboWeatherReceiver() {
        super(EnumSet.of(WeatherType.CurrentConditions, WeatherType.WeatherAlerts, WeatherType.Pollen));
    }

    void setAdCallData(@Nonnull AdCallData adCallData) {
        this.adCallData = adCallData;
    }

    @Override
    public void onFinished(ComboWeatherResponse response) {
        final AdCallData callData = adCallData;
        final Object userData = response.getUserData();
        if (callData == null || !(userData instanceof TwcAdView.TwcAdViewHandler)) {
            Log.w(TAG, "ads- onFinished no call data or handler; skip");
            return;
        }
        // A part that failed stays null; the handler's task asks only for current conditions.
        final CurrentConditions cc = response.hasResponse(WeatherType.CurrentConditions)
                ? (CurrentConditions) response.getResponse(WeatherType.CurrentConditions) : null;
        final WeatherAlerts alerts = response.hasResponse(WeatherType.WeatherAlerts)
                ? (WeatherAlerts) response.getResponse(WeatherType.WeatherAlerts) : null;
        final Pollen pollen = response.hasResponse(WeatherType.Pollen)
                ? (Pollen) response.getResponse(WeatherType.Pollen) : null;
        ((TwcAdView.TwcAdViewHandler) userData).queueDisplayAd(callData, new TwcAdView.WxData(cc, alerts, pollen));
    }
}
