package com.weather.Weather.daybreak;

import com.weather.Weather.R;
import com.weather.dal2.weatherdata.Alert;
import com.weather.dal2.weatherdata.AlertHeadlines;
import com.weather.dal2.weatherdata.AlertSeverity;
import com.weather.dal2.weatherdata.CurrentConditions;
import com.weather.dal2.weatherdata.DayOrNight;
import com.weather.dal2.weatherdata.WeatherForLocation;
import com.weather.dal2.weatherdata.WeatherForLocationRepo;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

/**
 * The home screen's background for the weather on the data bus: the severe background while an
 * extreme or severe alert is in force, else the day or the night gradient of the current
 * conditions. A new subscriber gets the gradient of the latest weather first; an unchanged
 * gradient is not emitted again.
 */
@Singleton
public class DaybreakGradientProvider {

    private final Observable<GradientItem> currentGradientItem;

    @Inject
    public DaybreakGradientProvider() {
        this(new WeatherForLocationRepo());
    }

    public DaybreakGradientProvider(WeatherForLocationRepo weatherForLocationRepo) {
        currentGradientItem = weatherForLocationRepo.getWeatherStream()
                .map(DaybreakGradientProvider::gradientFor)
                .distinctUntilChanged();
    }

    public Observable<GradientItem> getCurrentGradientItem() {
        return currentGradientItem;
    }

    static GradientItem gradientFor(WeatherForLocation weather) {
        if (hasSevereAlert(weather.getAlertHeadlines())) {
            return new GradientItem(R.drawable.severe_feed_background, R.color.severe_feed_background_top, true);
        }
        CurrentConditions current = weather.getCurrentConditions();
        if (current != null && current.getDayOrNight() == DayOrNight.NIGHT) {
            return new GradientItem(R.drawable.daybreak_gradient_night, R.color.daybreak_gradient_night_top, false);
        }
        return new GradientItem(R.drawable.daybreak_gradient_day, R.color.daybreak_gradient_day_top, false);
    }

    private static boolean hasSevereAlert(AlertHeadlines headlines) {
        if (headlines == null) {
            return false;
        }
        for (Alert alert : headlines.getAlerts()) {
            if (alert.getSeverity() == AlertSeverity.EXTREME || alert.getSeverity() == AlertSeverity.SEVERE) {
                return true;
            }
        }
        return false;
    }
}
