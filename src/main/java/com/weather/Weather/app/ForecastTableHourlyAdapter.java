/*
 * Hourly forecast table adapter, built the same way as the daily one. Each holder caches its
 * subviews and registers click-through at creation. Binding fills in the hour label, temperature,
 * precipitation text when the chance is at least 30, and an icon from the sky code.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.commons.facade.HourlyWeather;
import com.weather.commons.facade.WxIconItem;
import com.weather.util.ui.UIUtil;

class ForecastTableHourlyAdapter extends ForecastTableAdapter<HourlyWeather> {

    ForecastTableHourlyAdapter(final Context context, final PlusThreeTile tile, final DataPointClickHandler dataPointClickHandler) {
        super(context, tile, dataPointClickHandler);
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.hourly_forecast_layout, parent, false);
        setItemWidth(parent, view, viewType);
        return new HourlyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForecastViewHolder holder, final int position) {
        // Passes null as the next time. The plain hourly cell ignores both the alerts and the next
        // time.
        holder.updateContents(forecastList.get(position), homeScreenAlerts, null);
    }

    class HourlyViewHolder extends ForecastViewHolder {
        private final TextView time;
        private final TextView temperature;
        private final TextView precipitation;
        private final ImageView iconView;

        HourlyViewHolder(final View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time_of_day);
            temperature = (TextView) view.findViewById(R.id.temperature);
            precipitation = (TextView) view.findViewById(R.id.precipitation);
            iconView = (ImageView) view.findViewById(R.id.weather_icon);
            // Registered once per holder, so rebinding a recycled cell does not add handlers.
            dataPointClickHandler.handleClickThrough(view, tile);
        }

        @Override
        void updateContents(final HourlyWeather forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime) {
            if (forecastItem != null) {
                String timeText = forecastItem.getFormattedHour();
                time.setText(timeText);

                String tempText = forecastItem.getTemperature().formatShort();
                temperature.setText(tempText);

				Integer percentage = forecastItem.getPrecipitationPercentage();
                String precipitationText = "";
                // Example: a null or 25 percent chance leaves the text empty and the view hidden,
                // while 30 shows it. INVISIBLE keeps the column's layout space.
                if (percentage != null && percentage >= 30) {
                    precipitationText = forecastItem.getFormattedPrecipitation();
                }
				if (precipitationText.isEmpty()) {
                    precipitation.setVisibility(View.INVISIBLE);
                } else {
                    precipitation.setVisibility(View.VISIBLE);
                    precipitation.setText(precipitationText);
                }
                // The drop drawable is applied only on tablets, and on every bind regardless of
                // visibility.
                if(UIUtil.isTablet(context)){
                    Drawable dropdrawable = context.getResources().getDrawable(R.drawable.ic_drop_14dp);
                    precipitation.setCompoundDrawablesWithIntrinsicBounds(dropdrawable, null, null, null);
                }

                // The sky code goes straight to WxIconItem with no null fallback, unlike the daily
                // day/night icon choice.
                Integer skyCode = forecastItem.getSky();
                int iconResId = new WxIconItem(skyCode).getIconResId();
                iconView.setImageResource(iconResId);
            }
        }
    }
}
