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
import com.weather.baselib.util.units.UnitType;
import com.weather.util.DataUnits;

/**
 * The rows of the forecast tab's day list, one a day from today: the day, its icon, high and low.
 */
public class ForecastListAdapter extends BaseAdapter {
    static final String NO_DATA = "--";

    private final LayoutInflater inflater;
    private DailyForecast dailyForecast;

    public ForecastListAdapter(Context context) {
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
        return dailyForecast == null ? 0 : dailyForecast.size();
    }

    @Override
    public DailyForecast.Field getItem(int position) {
        return dailyForecast.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.card_daily_forecast_list_adapter, parent, false);
        DailyForecast.Field day = dailyForecast.get(position);
        UnitType unit = DataUnits.getCurrentUnitType();
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_date)).setText(formatDay(day));
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_high_temperature)).setText(day.getTemperatures().getFormattedAsString(0, unit, NO_DATA));
        ((TextView) row.findViewById(R.id.daily_forecast_adapter_low_temperature)).setText(day.getTemperatures().getFormattedAsString(1, unit, NO_DATA));
        ((ImageView) row.findViewById(R.id.daily_forecast_adapter_skycode_icon)).setImageResource(day.getWxIcon().getFormatted(WxIconItem.NO_DATA).getIconResId());
        return row;
    }

    /**
     * The day's weekday and day of the month ("Monday 14").
     */
    static String formatDay(DailyForecast.Field day) {
        return day.getDate().getDayOfWeek() + " " + day.getDate().getDayOfMonth();
    }
}
