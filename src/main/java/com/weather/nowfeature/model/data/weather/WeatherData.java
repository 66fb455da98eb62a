/*
 * Parses one JSON response into four records: daily forecast, hourly forecast, current observation
 * and ad targeting. Each record comes from its own createRecord factory, called on the same root
 * object. They are built once in the constructor and only read afterwards through the getters.
 * WeatherDataService builds this from its HTTP body and passes each record to a NowDataBuilder
 * step.
 */
package com.weather.nowfeature.model.data.weather;

import com.weather.baselib.model.weather.AdTargeting;
import com.weather.baselib.model.weather.DailyForecastSunRecord;
import com.weather.baselib.model.weather.DailyForecastSunRecordData;
import com.weather.baselib.model.weather.HourlyForecastSunRecord;
import com.weather.baselib.model.weather.HourlyForecastSunRecordData;
import com.weather.baselib.model.weather.ObservationSunRecord;
import com.weather.baselib.model.weather.ObservationSunRecordData;

import org.json.JSONObject;

public class WeatherData {

    private final DailyForecastSunRecord dailyForecastSunRecord;
    private final HourlyForecastSunRecord hourlyForecastSunRecord;
    private final ObservationSunRecord observationSunRecord;
    private final AdTargeting adTargeting;

    /**
     * The four factories run one after another on the same object. If any of them throws,
     * construction fails, and inside WeatherDataService.runService that ends in onError.
     */
    public WeatherData(JSONObject jsonObject) {
        this.dailyForecastSunRecord = DailyForecastSunRecordData.createRecord(jsonObject);
        this.hourlyForecastSunRecord = HourlyForecastSunRecordData.createRecord(jsonObject);
        this.observationSunRecord = ObservationSunRecordData.createRecord(jsonObject);
        this.adTargeting = AdTargeting.createRecord(jsonObject);
    }

    public DailyForecastSunRecord getDailyForecastSunRecord() {
        return dailyForecastSunRecord;
    }

    public ObservationSunRecord getObservationSunRecord() {
        return observationSunRecord;
    }

    public HourlyForecastSunRecord getHourlyForecastSunRecord() {
        return hourlyForecastSunRecord;
    }

    public AdTargeting getAdTargeting() {
        return adTargeting;
    }
}
