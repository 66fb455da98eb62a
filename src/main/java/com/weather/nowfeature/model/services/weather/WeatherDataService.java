/*
 * Fetches observations, forecasts and ad targeting for a coordinate from the weather API and posts
 * the outcome on the bus. In the IntentService path, runService reads latitude and longitude from
 * the intent and parses the response into WeatherData. The base class then calls onSuccess, which
 * posts NowData, or onError, which posts a WeatherDataError. runServiceAndPost does the same fetch
 * for coordinates passed directly.
 */
package com.weather.nowfeature.model.services.weather;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.weather.baselib.util.units.UnitType;
import com.weather.nowfeature.model.data.weather.NowDataBuilder;
import com.weather.nowfeature.model.data.weather.WeatherData;
import com.weather.nowfeature.model.data.weather.WeatherDataError;
import com.weather.nowfeature.model.services.InstantAppServiceHandler;
import com.weather.nowfeature.util.android.IntentWrapper;
import com.weather.nowfeature.util.net.HttpWrapper;
import com.weather.nowfeature.view.application.InstantAppApplication;

import java.util.Locale;

import org.json.JSONObject;

public class WeatherDataService extends InstantAppServiceHandler<WeatherData> {

    public WeatherDataService() {
        super(WeatherDataService.class.getName());
    }

    @Override
    protected WeatherData runService(IntentWrapper intentWrapper) throws Exception {
        // Any exception from here through parsing is caught in onHandleIntent and turned into
        // onError.
        double latitude = intentWrapper.requiredDoubleExtra("com.weather.nowfeature.model.services.location.WeatherDataServiceStarter.LATITUDE");
        double longitude = intentWrapper.requiredDoubleExtra("com.weather.nowfeature.model.services.location.WeatherDataServiceStarter.LONGITUDE");

        // %s prints each double in its toString form, so 40.7128 and -74.006 give
        // geocode=40.7128,-74.006. units=e pairs with the UnitType.ENGLISH used in onSuccess.
        String url = String.format(Locale.ENGLISH, "https://api.weather.com/v2/turbo/vt1dailyforecast;vt1hourlyforecast;vt1observation;vt1adTargeting;vt1alerts?geocode=%s,%s&format=json&language=en-US&units=e&apiKey=YOUR_API_KEY", latitude, longitude);

        // Caching is turned off both on the connection and through the Cache-Control header, so
        // each call asks for fresh data. Gzip is accepted and the wrapper is told to uncompress
        // the body.
        HttpWrapper wrapper = new HttpWrapper(url, "GET")
                        .useCaches(false)
                        .header("Cache-Control", "no-cache")
                        .acceptJson()
                        .acceptGzipEncoding()
                        .uncompress(true);

        // New Relic's instrumentation wrapper parses the response body into a JSONObject.
        JSONObject jsonObject = JSONObjectInstrumentation.init(wrapper.body());

        return new WeatherData(jsonObject);
    }


    /**
     * With type 1, the hourly step adds no rows, so the posted NowData has an empty hourly list.
     * The application context and English units are used.
     */
    @Override
    protected void onSuccess(WeatherData weatherData) {
        // forecast data type 1 builds the daily rows
        bus.post(NowDataBuilder.builder(InstantAppApplication.getApplication(), 1, UnitType.ENGLISH)
                .observations(weatherData.getObservationSunRecord())
                .daily(weatherData.getDailyForecastSunRecord())
                .hourly(weatherData.getHourlyForecastSunRecord())
                .adTargeting(weatherData.getAdTargeting())
                .build());
    }

    /**
     * Repeats runService's request on the caller's thread and calls onSuccess directly. Failures
     * propagate as exceptions instead of posting WeatherDataError.
     */
    public void runServiceAndPost(double latitude, double longitude) throws Exception {
        String url = String.format(Locale.ENGLISH, "https://api.weather.com/v2/turbo/vt1dailyforecast;vt1hourlyforecast;vt1observation;vt1adTargeting;vt1alerts?geocode=%s,%s&format=json&language=en-US&units=e&apiKey=YOUR_API_KEY", latitude, longitude);

        HttpWrapper wrapper = new HttpWrapper(url, "GET")
                .useCaches(false)
                .header("Cache-Control", "no-cache")
                .acceptJson()
                .acceptGzipEncoding()
                .uncompress(true);

        JSONObject jsonObject = JSONObjectInstrumentation.init(wrapper.body());
        WeatherData data =  new WeatherData(jsonObject);
        onSuccess(data);
    }

    /**
     * Listeners get a bare WeatherDataError with no cause attached.
     */
    @Override
    protected void onError() {
        bus.post(new WeatherDataError());
    }

}
