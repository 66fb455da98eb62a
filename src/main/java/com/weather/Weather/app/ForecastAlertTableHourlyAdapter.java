/*
 * Extends the hourly forecast table with per-hour alert severity badges, and trims leading hours
 * so the first alerted hour appears near the start of the table. setData copies the incoming list
 * and finds the index of the first hour whose span overlaps the alert window. AlertStartPosition
 * turns that index into a count of hours to drop, and those hours are removed before the list is
 * frozen as an immutable copy. Binding then passes each hour's successor time to hasAlert, the
 * same way the daily alert adapter does.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.common.collect.ImmutableList;
import com.weather.Weather.R;
import com.weather.Weather.search.modules.SeverityBadgeUtility;
import com.weather.commons.facade.HourlyWeather;

import java.util.LinkedList;
import java.util.List;

class ForecastAlertTableHourlyAdapter extends ForecastTableHourlyAdapter {

    ForecastAlertTableHourlyAdapter(final Context context, final PlusThreeTile tile, final DataPointClickHandler dataPointClickHandler) {
        super(context, tile, dataPointClickHandler);
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        super.onCreateViewHolder(parent, viewType);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.hourly_forecast_layout, parent, false);
        setItemWidth(parent, view, viewType);
        return new AlertHourlyViewHolder(view);
    }

    @Override
    void setData(final List<HourlyWeather> forecastList, final HomeScreenAlerts homeScreenAlerts) {
        // Alerts are stored before the empty check. The scan in curateForecastList reads this
        // field, so this assignment must stay first. Alerts are also replaced when the list is
        // null or empty, and in that case no refresh is triggered.
        this.homeScreenAlerts = homeScreenAlerts;
        if (forecastList == null || forecastList.isEmpty()) {
            return;
        }
        // Copies into a mutable list, because curating clears a sublist in place and the caller's
        // list must not change.
        final List<HourlyWeather> tempList = new LinkedList<>();
        tempList.addAll(forecastList);

        curateForecastList(tempList);

        this.forecastList = ImmutableList.copyOf(tempList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ForecastViewHolder holder, final int position) {
        holder.updateContents(forecastList.get(position), homeScreenAlerts, getTime(position));
    }

    private Long getTime(final int position) {
        return position + 1 < forecastList.size() ? nextHour(position + 1, forecastList) : null;
    }

    private Long nextHour(final int position, final List<HourlyWeather> forecastList) {
        final Long dateInMs = forecastList.get(position).getDateInMs();
        return dateInMs;
    }

    private void curateForecastList(final List<HourlyWeather> tempList) {
        // Returns -1 when no hour overlaps the alert. AlertStartPosition leaves -1 unchanged, so
        // nothing is trimmed.
        final int alertStartPosition = alertStartPosition(tempList);
        final AlertStartPosition alertStartPositionNumber = new AlertStartPosition(alertStartPosition);
        if (alertStartPositionNumber.hasPositionChanged()) {
            final int startPosition = alertStartPositionNumber.getPosition();
            // Example: the first alert is at index 5, so position is 3. Indices 0 to 2 are
            // removed, and the alert hour moves to index 2. The range check keeps the clear inside
            // the list.
            if (startPosition > 0 && startPosition < tempList.size()) {
                tempList.subList(0, startPosition).clear();
            }
        }
    }

    /**
     * Scans from the start and stops at the first hour that hasAlert accepts. Each hour's span
     * runs to the next hour's time, and the last hour gets null. Returns -1 if there are no alerts
     * or no match.
     */
    private int alertStartPosition(final List<HourlyWeather> tempList) {
        int startPosition = -1;
        for (int i = 0; i < tempList.size(); i++) {
            if (homeScreenAlerts != null && hasAlert(tempList.get(i).getDateInMs(), homeScreenAlerts, i + 1 < tempList.size() ? nextHour(i + 1, tempList) : null)) {
                startPosition = i;
                break;
            }
        }
        return startPosition;
    }

    // Number of leading hours to drop so that a later alert hour shows up near the start of the table.
    private static class AlertStartPosition {

        /**
         * When no change applies, these keep their defaults of 0 and false.
         */
        private int position;
        private boolean hasPositionChanged;

        AlertStartPosition(final int initialPosition) {
            getAlertStartPositionNumber(initialPosition);
        }

        /**
         * Maps the first alert index to the number of hours to drop. Indices 3 to 11 drop index
         * minus 2, so index 11 drops 9 and the alert lands at index 2. Any index above 11 drops
         * exactly 10: index 20 drops 10 and the alert lands at index 10. Indices -1 to 2 leave
         * hasPositionChanged false.
         */
        private void getAlertStartPositionNumber(final int initialPosition) {
            if (initialPosition >= 3 && initialPosition <= 11) {
                position = initialPosition - 2;
                hasPositionChanged = true;
            } else if (initialPosition > 11) {
                position = 10;
                hasPositionChanged = true;
            }
        }

        int getPosition() {
            return position;
        }

        boolean hasPositionChanged() {
            return hasPositionChanged;
        }
    }

    private final class AlertHourlyViewHolder extends HourlyViewHolder {
        private final FrameLayout severityHolder;
        private final ImageView severityForeground;

        AlertHourlyViewHolder(final View view) {
            super(view);
            severityHolder = (FrameLayout) view.findViewById(R.id.rl_severity_holder);
            severityForeground = (ImageView) view.findViewById(R.id.iv_severity_icon_foreground);
        }

        @Override
        void updateContents(final HourlyWeather forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime) {
            super.updateContents(forecastItem, homeScreenAlerts, nextPositionTime);
            if (forecastItem != null) {
                addAlertBadge(forecastItem, homeScreenAlerts, nextPositionTime);
            }
        }

        private void addAlertBadge(final HourlyWeather forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime) {
            // Uses the same overlap rule that decided the trim. A false result sets the holder to
            // GONE so recycled cells lose any earlier badge.
            if (homeScreenAlerts != null && hasAlert(forecastItem.getDateInMs(), homeScreenAlerts, nextPositionTime)) {
                SeverityBadgeUtility.updateBadgeVisibility(severityHolder, severityForeground, homeScreenAlerts.getSeverity());
            } else {
                severityHolder.setVisibility(View.GONE);
            }
        }

    }
}
