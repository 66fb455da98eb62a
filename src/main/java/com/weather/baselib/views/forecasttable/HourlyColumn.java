/*
 * Shows one hour of the hourly forecast: the time, temperature, precipitation and a weather icon
 * from an HourlyData. It mirrors the daily column: it inflates its own layout, starts blank with a
 * shared placeholder, and is refilled through setData.
 */
package com.weather.baselib.views.forecasttable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.baselib.R;
import com.weather.baselib.views.forecasttable.data.HourlyData;

@SuppressLint("ViewConstructor")
class HourlyColumn extends ForecastColumnContent<HourlyData> {

    /**
     * A shared placeholder with empty strings and the default icon, used so the column starts
     * blank before real data is bound.
     */
    private static final HourlyData NULL = new HourlyData();

    private final TextView time;
    private final TextView temperature;
    private final TextView precipitation;
    private final ImageView icon;

    HourlyColumn(Context context, OnChildWidthChangedListener listener) {
        super(context, listener);
        View view = inflateAndGetView(context, R.layout.forecast_table_hourly_column);
        this.time = (TextView) view.findViewById(R.id.time_of_day);
        this.temperature = (TextView) view.findViewById(R.id.temperature);
        this.precipitation = (TextView) view.findViewById(R.id.precipitation);
        this.icon = (ImageView) view.findViewById(R.id.weather_icon);
        setData(NULL);
    }

    @Override
    void setData(HourlyData hourlyData) {
        time.setText(hourlyData.getTime());
        temperature.setText(hourlyData.getTemperature());
        // INVISIBLE keeps the precipitation row's space when the value is empty, and the else
        // branch restores visibility after an earlier empty value.
        if (hourlyData.getPrecipitation().isEmpty()) {
            precipitation.setVisibility(View.INVISIBLE);
        } else {
            precipitation.setVisibility(View.VISIBLE);
            precipitation.setText(hourlyData.getPrecipitation());
        }
        // The boxed icon value is unboxed here, so it must not be null.
        icon.setImageResource(hourlyData.getIconResource());
    }
}
