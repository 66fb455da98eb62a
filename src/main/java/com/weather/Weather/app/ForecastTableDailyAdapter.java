/*
 * Daily forecast table adapter. For each visible day it inflates a cell, and the holder caches its
 * subviews and registers click-through once at creation. Binding fills in the day name, high and
 * low temperature, precipitation text when the chance is at least 30, and a weather icon. Alerts
 * are passed through, but this holder does not use them.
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
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.WxIconItem;
import com.weather.util.ui.UIUtil;

class ForecastTableDailyAdapter extends ForecastTableAdapter<DailyWeather> {

    ForecastTableDailyAdapter(final Context context, final PlusThreeTile tile, final DataPointClickHandler dataPointClickHandler) {
        super(context, tile, dataPointClickHandler);
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.daily_forecast_layout, parent, false);
        // Width and edge padding depend on the view type, so both must come from the same
        // getItemViewType result.
        setItemWidth(parent, view, viewType);
        return new DailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForecastViewHolder holder, final int position) {
        // Passes null as the next time, because the plain daily cell shows no alert badge.
        holder.updateContents(forecastList.get(position), homeScreenAlerts, null);
    }

    class DailyViewHolder extends ForecastViewHolder {
        private final TextView dayOfWeek;
        private final TextView highTemperature;
        private final TextView lowTemperature;
        private final TextView precipitation;
        private final ImageView iconView;

        DailyViewHolder(final View view) {
            super(view);
            dayOfWeek = (TextView) view.findViewById(R.id.day_of_week);
            highTemperature = (TextView) view.findViewById(R.id.high_temperature);
            lowTemperature = (TextView) view.findViewById(R.id.low_temperature);
            precipitation = (TextView) view.findViewById(R.id.precipitation);
            iconView = (ImageView) view.findViewById(R.id.weather_icon);
            // Click-through is registered once per holder rather than on each bind, with the tile
            // shared by every cell.
            dataPointClickHandler.handleClickThrough(view, tile);
        }

        @Override
        void updateContents(final DailyWeather forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime) {
            // A null item returns without touching any view, so a recycled cell keeps its previous
            // contents.
            if (forecastItem != null) {
                final String dayOfWeekText = forecastItem.formatDay();
                dayOfWeek.setText(dayOfWeekText);

                final String hiTempText = forecastItem.getHiTemp().formatShort();
                highTemperature.setText(hiTempText);

                final String lowTempText = forecastItem.getLoTemp().formatShort();
                lowTemperature.setText(lowTempText);

                String precipitationText = "";
                Integer precipitationIn = forecastItem.getPrecipitationInt();
                // Example: 20 gives empty text and the view is hidden, while 40 shows the
                // formatted precipitation. INVISIBLE keeps the view's layout space, unlike GONE.
                if (precipitationIn != null && precipitationIn >= 30) {
                    precipitationText = forecastItem.getPrecipitation().format();
                }
                if (precipitationText.isEmpty()) {
                    precipitation.setVisibility(View.INVISIBLE);
                } else {
                    precipitation.setVisibility(View.VISIBLE);
                    precipitation.setText(precipitationText);
                }
                // Tablets also get a drop icon to the left of the precipitation text. It is set on
                // every bind, even when the text is hidden.
                if(UIUtil.isTablet(context)){
                    Drawable dropdrawable = context.getResources().getDrawable(R.drawable.ic_drop_14dp);
                    precipitation.setCompoundDrawablesWithIntrinsicBounds(dropdrawable, null, null, null);
                }


                // Falls back to the night icon when the day icon is null. The result may still be
                // null when it is passed to WxIconItem.
                Integer weatherIcon = forecastItem.getDayIcon();
                if (weatherIcon == null) {
                    weatherIcon = forecastItem.getNightIcon();
                }
                final int iconResId = new WxIconItem(weatherIcon).getIconResId();
                iconView.setImageResource(iconResId);
            }
        }
    }


}
