package com.weather.Weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.weatherconnections.DailyForecast;
import com.weather.dal2.weatherdata.DailyForecastItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The day and night narratives of the days past the hourly forecast's 48 hours: one row a day from
 * the third day on (the forecast list's rows from the third day open this list at row
 * day - {@link #FIRST_DAY}).
 */
public class DayNightListAdapter extends BaseAdapter {
    /**
     * Today and tomorrow are covered by the hourly list.
     */
    public static final int FIRST_DAY = 2;

    private final LayoutInflater inflater;
    private final List<DailyForecastItem> days = new ArrayList<>();

    public DayNightListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes the days of the response's daily forecast; keeps the old rows when it has none.
     */
    public void dataUpdated(ComboWeatherResponse response) {
        if (!response.hasResponse(WeatherType.DailyForecast)) {
            return;
        }
        List<DailyForecastItem> all = ForecastListAdapter.getDays((DailyForecast) response.getResponse(WeatherType.DailyForecast));
        days.clear();
        if (all.size() > FIRST_DAY) {
            days.addAll(all.subList(FIRST_DAY, all.size()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public DailyForecastItem getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.day_night_list_item, parent, false);
        DailyForecastItem day = days.get(position);
        ((TextView) row.findViewById(R.id.day_night_date)).setText(ForecastListAdapter.formatLocal(day.getValidTimeLocal(), "EEEE M/d"));
        ((TextView) row.findViewById(R.id.day_night_day_narrative)).setText(narrative(day.getDayPart()));
        ((TextView) row.findViewById(R.id.day_night_night_narrative)).setText(narrative(day.getNightPart()));
        return row;
    }

    private static String narrative(com.weather.dal2.weatherdata.DailyForecast.DayPart part) {
        return part == null || part.getNarrative() == null ? "" : part.getNarrative();
    }
}
