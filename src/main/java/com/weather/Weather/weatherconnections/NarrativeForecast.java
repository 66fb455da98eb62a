package com.weather.Weather.weatherconnections;

import com.weather.dal2.weatherdata.DailyForecast;
import com.weather.dal2.weatherdata.DailyForecastItem;
import com.weather.dal2.weatherdata.DayOrNight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The forecast's narratives by day part (the day and night halves of the data layer's daily
 * forecast, in order, from the first half still ahead): each part's name and its phrase.
 */
public final class NarrativeForecast {
    private final List<String> names;
    private final List<String> phrases;

    public NarrativeForecast(DailyForecast forecast) {
        List<String> names = new ArrayList<>();
        List<String> phrases = new ArrayList<>();
        for (DailyForecastItem item : forecast.getDailyForecast()) {
            String weekday = new DateField(item.getValidTimeLocal()).getDayOfWeek();
            for (DailyForecast.DayPart part : new DailyForecast.DayPart[]{item.getDayPart(), item.getNightPart()}) {
                if (part != null) {
                    names.add(part.getDayOrNight() == DayOrNight.NIGHT ? weekday + " Night" : weekday);
                    phrases.add(part.getNarrative() != null ? part.getNarrative() : String.valueOf(part.getWxPhraseLong()));
                }
            }
        }
        this.names = Collections.unmodifiableList(names);
        this.phrases = Collections.unmodifiableList(phrases);
    }

    /** The number of day parts. */
    public int size() {
        return names.size();
    }

    /** The name of day part {@code index} ("Monday", "Monday Night"). */
    public String getDayPart(int index) {
        return names.get(index);
    }

    /** The narrative of day part {@code index}. */
    public String getPhrase(int index) {
        return phrases.get(index);
    }

    @Override
    public String toString() {
        return "NarrativeForecast" + names;
    }
}
