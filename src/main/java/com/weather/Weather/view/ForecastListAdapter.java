package com.weather.Weather.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.facade.WxIconItem;
import com.weather.Weather.weatherconnections.DailyForecast;
import com.weather.dal2.weatherdata.DailyForecastItem;
import com.weather.util.date.ValidDateISO8601;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the forecast tab's day list, one a day from today: the day, its icon, high and low
 * and chance of precipitation (of the day, or of the night once the day part is over).
 */
public class ForecastListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<DailyForecastItem> days = new ArrayList<>();

    public ForecastListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes the days of the response's daily forecast; keeps the old rows when it has none.
     */
    public void dataUpdated(ComboWeatherResponse response) {
        if (!response.hasResponse(WeatherType.DailyForecast)) {
            return;
        }
        days.clear();
        days.addAll(getDays((DailyForecast) response.getResponse(WeatherType.DailyForecast)));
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
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.card_daily_forecast_list_adapter, parent, false);
        DailyForecastItem day = days.get(position);
        com.weather.dal2.weatherdata.DailyForecast.DayPart part = day.getDayPart() != null ? day.getDayPart() : day.getNightPart();
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_date)).setText(formatLocal(day.getValidTimeLocal(), "EEE M/d"));
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_high_temperature)).setText(formatTemperature(day.getTemperatureMax()));
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_low_temperature)).setText(formatTemperature(day.getTemperatureMin()));
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_precip)).setText(part == null ? "" : formatPercent(part.getPrecipChance()));
        ((ImageView) row.findViewById(R.id.daily_forecast_adapter_skycode_icon)).setImageResource(
                new WxIconItem(part == null ? null : part.getIconCode()).getIconResId());
        return row;
    }

    /**
     * The days of a daily forecast in order (none for null).
     */
    static List<DailyForecastItem> getDays(DailyForecast dailyForecast) {
        List<DailyForecastItem> list = new ArrayList<>();
        if (dailyForecast != null) {
            for (int i = 0; i < dailyForecast.size(); i++) {
                list.add(dailyForecast.get(i).getItem());
            }
        }
        return list;
    }

    /**
     * The local time of the place (as the API writes it) in the given pattern; "" for null.
     */
    static String formatLocal(ValidDateISO8601 time, String pattern) {
        if (time == null) {
            return "";
        }
        LocalDateTime local = LocalDateTime.parse(time.getIso8601().substring(0, 19));
        return local.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()));
    }

    /**
     * The local date of the place, yyyy-MM-dd ("" for null).
     */
    static String localDate(ValidDateISO8601 time) {
        return time == null ? "" : time.getIso8601().substring(0, 10);
    }

    static String formatTemperature(Integer temperature) {
        return temperature == null ? "--" : temperature + "\u00b0";
    }

    static String formatPercent(Integer percent) {
        return percent == null ? "--" : percent + "%";
    }
}
