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
import com.weather.baselib.util.units.UnitType;
import com.weather.util.DataUnits;

/**
 * The days past the hourly forecast's 48 hours, from the third day on, one row a day with its high
 * and low and its narrative (the forecast list's row of day d opens this list at row
 * d - {@link #FIRST_DAY}).
 */
public class DayNightListAdapter extends BaseAdapter {
    /**
     * Today and tomorrow are covered by the hourly list.
     */
    public static final int FIRST_DAY = 2;

    private final LayoutInflater inflater;
    private DailyForecast dailyForecast;

    public DayNightListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes the response's daily forecast; keeps the old rows when it has none.
     */
    public void dataUpdated(ComboWeatherResponse response) {
        if (response.hasResponse(WeatherType.DailyForecast)) {
            dailyForecast = (DailyForecast) response.getResponse(WeatherType.DailyForecast);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return dailyForecast == null ? 0 : Math.max(0, dailyForecast.size() - FIRST_DAY);
    }

    @Override
    public DailyForecast.Field getItem(int position) {
        return dailyForecast.get(position + FIRST_DAY);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.day_night_list_item, parent, false);
        DailyForecast.Field day = getItem(position);
        UnitType unit = DataUnits.getCurrentUnitType();
        ((TextView) row.findViewById(R.id.day_night_date)).setText(ForecastListAdapter.formatDay(day));
        ((TextView) row.findViewById(R.id.day_night_temperatures)).setText(
                day.getTemperatures().getFormattedAsString(0, unit, ForecastListAdapter.NO_DATA) + " / "
                        + day.getTemperatures().getFormattedAsString(1, unit, ForecastListAdapter.NO_DATA));
        ((TextView) row.findViewById(R.id.day_night_narrative)).setText(day.getNarrative().getFormatted(""));
        return row;
    }
}
