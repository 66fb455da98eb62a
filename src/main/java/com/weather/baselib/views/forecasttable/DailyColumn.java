/*
 * Shows one day of the daily forecast: the day name, high and low temperatures, precipitation and
 * a weather icon, taken from a DailyData. The base class inflates the column layout into this
 * view. The constructor fills the views with an empty placeholder, and setData then replaces those
 * values whenever the table supplies real data.
 */
package com.weather.baselib.views.forecasttable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.baselib.R;
import com.weather.baselib.views.forecasttable.data.DailyData;

@SuppressLint("ViewConstructor")
class DailyColumn extends ForecastColumnContent<DailyData> {

    /**
     * A single shared placeholder with empty strings and the default icon, so a new column starts
     * blank instead of showing the layout's sample values.
     */
    private static final DailyData NULL = new DailyData();

    private final TextView dayOfWeek;
    private final TextView highTemperature;
    private final TextView lowTemperature;
    private final TextView precipitation;
    private final ImageView icon;

    DailyColumn(Context context, OnChildWidthChangedListener listener) {
        super(context, listener);
        View view = inflateAndGetView(context, R.layout.forecast_table_daily_column);
        this.dayOfWeek = (TextView) view.findViewById(R.id.day_of_week);
        this.highTemperature = (TextView) view.findViewById(R.id.high_temperature);
        this.lowTemperature = (TextView) view.findViewById(R.id.low_temperature);
        this.precipitation = (TextView) view.findViewById(R.id.precipitation);
        this.icon = (ImageView) view.findViewById(R.id.weather_icon);
        setData(NULL);
    }

    @Override
    void setData(DailyData dailyData) {
        dayOfWeek.setText(dailyData.getDayOfWeek());
        highTemperature.setText(dailyData.getHighTemperature());
        lowTemperature.setText(dailyData.getLowTemperature());
        // An empty precipitation string hides the view with INVISIBLE rather than GONE, so it
        // still takes up its space and the column keeps its height.
        if (dailyData.getPrecipitation().isEmpty()) {
            precipitation.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back explicitly because setData runs more than once, first with
            // the placeholder whose precipitation is empty.
            precipitation.setVisibility(View.VISIBLE);
            precipitation.setText(dailyData.getPrecipitation());
        }
        icon.setImageResource(dailyData.getIconResource());
    }
}
