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
import com.weather.dal2.weatherdata.HourlyForecast;
import com.weather.dal2.weatherdata.HourlyForecastItem;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the 48-hour forecast: one an hour, with its time, icon, temperature and chance of
 * precipitation. It also tells, for each hour, whether it is night, which day of the daily forecast
 * it falls on and which day part of the narrative forecast it belongs to (a new day part begins
 * each time day turns to night or back).
 */
public class ForecastDetailListAdapter extends BaseAdapter {
    private static final int MAX_HOURS = 48;

    private final LayoutInflater inflater;
    private final List<HourlyForecastItem> hours = new ArrayList<>();
    private boolean[] nightTimes;
    private int[] dayParts;
    private int[] days;

    public ForecastDetailListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes the response's hourly forecast (and the daily forecast's days); keeps the old rows when
     * it has no hourly forecast.
     */
    public void dataUpdated(ComboWeatherResponse response) {
        if (!response.hasResponse(WeatherType.HourlyForecast)) {
            return;
        }
        HourlyForecast hourlyForecast = (HourlyForecast) response.getResponse(WeatherType.HourlyForecast);
        List<String> dailyDays = new ArrayList<>();
        if (response.hasResponse(WeatherType.DailyForecast)) {
            DailyForecast dailyForecast = (DailyForecast) response.getResponse(WeatherType.DailyForecast);
            for (int i = 0; i < dailyForecast.size(); i++) {
                dailyDays.add(dailyForecast.get(i).getDate().getDayOfMonth());
            }
        }
        List<HourlyForecastItem> items = hourlyForecast.getHourlyForecastItems();
        int count = Math.min(items.size(), MAX_HOURS);
        hours.clear();
        hours.addAll(items.subList(0, count));
        nightTimes = new boolean[count];
        dayParts = new int[count];
        days = new int[count];
        // The narrative's first day part is the first half of a day still ahead: night hours before
        // the morning belong to no day part, so the morning begins day part 0.
        int dayPart = count > 0 && !hours.get(0).getDayOrNight().isDay() && localHour(hours.get(0)) < 12 ? -1 : 0;
        for (int i = 0; i < count; i++) {
            HourlyForecastItem hour = hours.get(i);
            nightTimes[i] = !hour.getDayOrNight().isDay();
            if (i > 0 && nightTimes[i] != nightTimes[i - 1]) {
                dayPart++;
            }
            dayParts[i] = Math.max(dayPart, 0);
            // The days of a 15-day forecast have distinct days of the month.
            int day = dailyDays.indexOf(String.valueOf(localDateTime(hour).getDayOfMonth()));
            days[i] = Math.max(day, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * The hour's time at the place (as the API writes it).
     */
    private static LocalDateTime localDateTime(HourlyForecastItem hour) {
        return LocalDateTime.parse(hour.getValidTimeLocal().getIso8601().substring(0, 19));
    }

    private static int localHour(HourlyForecastItem hour) {
        return localDateTime(hour).getHour();
    }

    /**
     * Whether each hour is at night (null before the first data).
     */
    public boolean[] getNightTimes() {
        return nightTimes;
    }

    public boolean getIsNight(int position) {
        return nightTimes != null && position >= 0 && position < nightTimes.length && nightTimes[position];
    }

    /**
     * The narrative forecast's day part of the hour at position (0 = the first day part).
     */
    public int getDayPart(int position) {
        return dayParts == null || dayParts.length == 0 ? 0 : dayParts[clamp(position)];
    }

    /**
     * The daily forecast's day (0 = today) of the hour at position.
     */
    public int getFirstHours(int position) {
        return days == null || days.length == 0 ? 0 : days[clamp(position)];
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, hours.size() - 1));
    }

    @Override
    public int getCount() {
        return hours.size();
    }

    @Override
    public HourlyForecastItem getItem(int position) {
        return hours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.card_hourly_forecast_list_adapter, parent, false);
        HourlyForecastItem hour = hours.get(position);
        ((TextView) row.findViewById(R.id.hourly_forecast_adapter_date)).setText(
                localDateTime(hour).format(DateTimeFormatter.ofPattern("EEE h a", Locale.getDefault())));
        // The hourly forecast comes in the unit it was fetched in, the one the app shows.
        ((TextView) row.findViewById(R.id.hourly_forecast_adapter_temperature)).setText(hour.getTemperature() + "\u00b0");
        ((TextView) row.findViewById(R.id.hourly_forecast_adapter_precip)).setText(hour.getPrecipChance() + "%");
        ((ImageView) row.findViewById(R.id.hourly_forecast_adapter_skycode_icon)).setImageResource(new WxIconItem(hour.getIconCode()).getIconResId());
        return row;
    }
}
