/*
 * Extends the daily forecast table so that each day cell can also show an alert severity badge.
 * Binding passes the next day's date as the end of the cell's span, so the inherited hasAlert test
 * can check whether the alert window overlaps that day. When there is no overlap, or no alerts,
 * the badge is hidden.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weather.Weather.R;
import com.weather.Weather.search.modules.SeverityBadgeUtility;
import com.weather.commons.facade.DailyWeather;

class ForecastAlertTableDailyAdapter extends ForecastTableDailyAdapter {

    ForecastAlertTableDailyAdapter(final Context context, final PlusThreeTile tile, final DataPointClickHandler dataPointClickHandler) {
        super(context, tile, dataPointClickHandler);
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The holder the superclass builds is discarded. A fresh view is inflated here so the
        // method can return the alert-aware holder.
        super.onCreateViewHolder(parent, viewType);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.daily_forecast_layout, parent, false);
        setItemWidth(parent, view, viewType);
        return new AlertDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ForecastViewHolder holder, final int position) {
        // Unlike the plain daily adapter, which passes null, this passes the following item's
        // date. hasAlert then has a closed span to test.
        holder.updateContents(forecastList.get(position), homeScreenAlerts, getTime(position));
    }

    private Long getTime(final int position) {
        // The bound uses the full list size, not getItemCount. Example: with 7 items, position 3
        // gets item 4's date, and position 6 gets null because 7 < 7 is false.
        return position + 1 < forecastList.size() ? nextDayDate(position + 1) : null;
    }

    /**
     * The position argument is already the next index. The method returns that item's own date,
     * which may be null.
     */
    private Long nextDayDate(final int position) {
        final Long dateInMs = forecastList.get(position).getDateInMs();
        return dateInMs;
    }
    /**
     * Finds the severity views in the same daily layout the base holder uses, so both layouts must
     * carry these ids.
     */
    private final class AlertDailyViewHolder extends DailyViewHolder {
        private final FrameLayout severityHolder;
        private final ImageView severityForeground;

        AlertDailyViewHolder(final View view) {
            super(view);
            severityHolder = (FrameLayout) view.findViewById(R.id.rl_severity_holder);
            severityForeground = (ImageView) view.findViewById(R.id.iv_severity_icon_foreground);
        }

        @Override
        void updateContents(final DailyWeather forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime) {
            super.updateContents(forecastItem, homeScreenAlerts, nextPositionTime);
            if (forecastItem != null) {
                addAlertBadge(forecastItem, homeScreenAlerts, nextPositionTime);
            }
        }

        private void addAlertBadge(final DailyWeather forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime) {
            // A null alerts object, or no overlap, sets the holder to GONE. This stops a recycled
            // view from keeping a badge from an earlier bind.
            if (homeScreenAlerts != null && hasAlert(forecastItem.getDateInMs(), homeScreenAlerts, nextPositionTime)) {
                SeverityBadgeUtility.updateBadgeVisibility(severityHolder, severityForeground, homeScreenAlerts.getSeverity());
            } else {
                severityHolder.setVisibility(View.GONE);
            }
        }
    }

}
