package com.weather.Weather.dag;

import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.DailyForecast;
import com.weather.Weather.weatherconnections.NarrativeForecast;
import com.weather.Weather.weatherconnections.WeatherAlerts;
import com.weather.baselib.util.units.UnitType;
import com.weather.dal2.weatherdata.WeatherForLocation;
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata;
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * The answer to a {@link ComboWeatherConnection} request: for each weather type asked for, either
 * its data ({@link #getResponse}) or the error why there is none ({@link #getError}), and the
 * request's user data.
 */
public final class ComboWeatherResponse {
    private final Map<WeatherType, Object> responses;
    private final Map<WeatherType, Throwable> errors;
    @Nullable private final Object userData;

    private ComboWeatherResponse(Map<WeatherType, Object> responses, Map<WeatherType, Throwable> errors, @Nullable Object userData) {
        this.responses = Collections.unmodifiableMap(responses);
        this.errors = Collections.unmodifiableMap(errors);
        this.userData = userData;
    }

    /**
     * The rule: each type of {@code types} gets its product from {@code weather} (see {@link
     * WeatherType}); a product the data does not hold is an error, and a failed fetch is the
     * fetch's error for every type.
     */
    static ComboWeatherResponse of(Set<WeatherType> types, WeatherForLocation weather, @Nullable Object userData) {
        if (weather.getMetadata() instanceof WeatherForLocationFailureMetadata) {
            return failed(types, ((WeatherForLocationFailureMetadata) weather.getMetadata()).getThrown(), userData);
        }
        UnitType unit = weather.getMetadata() instanceof WeatherForLocationSuccessMetadata
                ? ((WeatherForLocationSuccessMetadata) weather.getMetadata()).getUnitType() : null;
        Map<WeatherType, Object> responses = new EnumMap<>(WeatherType.class);
        Map<WeatherType, Throwable> errors = new EnumMap<>(WeatherType.class);
        for (WeatherType type : types) {
            Object product = product(type, weather, unit);
            if (product == null) {
                errors.put(type, new IllegalStateException("no " + type + " in the weather data of "
                        + weather.getMetadata().getLocation().getLocationKey()));
            } else {
                responses.put(type, product);
            }
        }
        return new ComboWeatherResponse(responses, errors, userData);
    }

    /** Every type of {@code types} failed with {@code error}. */
    static ComboWeatherResponse failed(Set<WeatherType> types, Throwable error, @Nullable Object userData) {
        Map<WeatherType, Throwable> errors = new EnumMap<>(WeatherType.class);
        for (WeatherType type : types) {
            errors.put(type, error);
        }
        return new ComboWeatherResponse(new EnumMap<WeatherType, Object>(WeatherType.class), errors, userData);
    }

    @Nullable
    private static Object product(WeatherType type, WeatherForLocation weather, @Nullable UnitType unit) {
        switch (type) {
            case CurrentConditions:
                return weather.getCurrentConditions() == null ? null : new CurrentConditions(weather.getCurrentConditions(), unit);
            case DailyForecast:
                return weather.getDailyForecast() == null ? null : new DailyForecast(weather.getDailyForecast(), unit);
            case NarrativeForecast:
                return weather.getDailyForecast() == null ? null : new NarrativeForecast(weather.getDailyForecast());
            case SunriseSunset:
                return weather.getDailyForecast();
            case HourlyForecast:
                return weather.getHourlyForecast();
            case WeatherAlerts:
                return weather.getAlertHeadlines() == null ? null : new WeatherAlerts(weather.getAlertHeadlines());
            case Wwir:
                return weather.getWhenWillItRainForecast();
            default:
                return null;
        }
    }

    /** Whether any type asked for has no data. */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /** The error of the first type (in {@link WeatherType} order) that has no data, null if none. */
    @Nullable
    public Throwable getFirstError() {
        return errors.isEmpty() ? null : errors.values().iterator().next();
    }

    public boolean hasResponse(WeatherType type) {
        return responses.containsKey(type);
    }

    /** The data of {@code type} (its class is named in {@link WeatherType}), null when there is none. */
    @Nullable
    public Object getResponse(WeatherType type) {
        return responses.get(type);
    }

    /** Why {@code type} has no data, null when it has. */
    @Nullable
    public Throwable getError(WeatherType type) {
        return errors.get(type);
    }

    /** The user data given to {@link ComboWeatherConnection#request}. */
    @Nullable
    public Object getUserData() {
        return userData;
    }

    @Override
    public String toString() {
        return "ComboWeatherResponse{responses=" + responses.keySet() + ", errors=" + errors.keySet() + '}';
    }
}
