/*
 * Generic base for the horizontal forecast-table adapters. It holds the context, tile, click
 * handler, the current immutable forecast list and the alerts. It caps the row at the tile's
 * column count and gives the first and last cells edge padding through their view types. It also
 * provides the overlap test between an item's time span and an alert window. Subclasses inflate
 * cells and bind items through ForecastViewHolder.updateContents.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableList;
import com.weather.Weather.R;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.ui.UIUtil;

import java.util.List;

abstract class ForecastTableAdapter<T> extends RecyclerView.Adapter<ForecastTableAdapter<T>.ForecastViewHolder> {
    /**
     * Computed once when the class loads, from the application root context: 6 on tablets and 5
     * otherwise. It only sets the divisor for cell width; how many cells show comes from
     * noOfColumns.
     */
    final static int VISIBLE_COLUMNS = UIUtil.isTablet(AbstractTwcApplication.getRootContext()) ? 6 : 5;

    final PlusThreeTile tile;
    final Context context;
    final DataPointClickHandler dataPointClickHandler;
    /**
     * Stays null until setData receives a non-empty list, and getItemCount dereferences it.
     */
    List<T> forecastList;
    HomeScreenAlerts homeScreenAlerts;
    private final int noOfColumns;
    private final int padding;

    ForecastTableAdapter(final Context context, final PlusThreeTile tile, final DataPointClickHandler dataPointClickHandler) {
        this.context = context;
        this.tile = tile;
        this.dataPointClickHandler = dataPointClickHandler;
        noOfColumns = tile.getTableColumns();
        padding = context.getResources().getDimensionPixelSize(R.dimen.alignment_padding);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: 24 hourly items with 5 tile columns gives 5 cells.
        return Math.min(forecastList.size(), noOfColumns);
    }


    @Override
    public int getItemViewType(final int position) {
        // Position 0 is type 0, the last counted cell is type 2, and everything else is type 1. A
        // single-item row gets type 0, because the first test wins.
        return position == 0 ? 0 : position == getItemCount() - 1 ? 2 : 1;
    }

    /**
     * A null or empty list keeps the previous list and skips the refresh. Alerts are always
     * replaced, but replacing them alone does not notify.
     */
    void setData(final List<T> forecastList, final HomeScreenAlerts homeScreenAlerts) {
        if (forecastList != null && !forecastList.isEmpty()) {
            this.forecastList = ImmutableList.copyOf(forecastList);
            notifyDataSetChanged();
        }
        this.homeScreenAlerts = homeScreenAlerts;
    }

    void setItemWidth(final ViewGroup parent, final View view, final int viewType) {
        // Relies on the parent already being measured. Example: a 1080 px parent on a phone gives
        // a 216 px minimum width. An unmeasured parent gives 0.
        final int itemWidth = parent.getMeasuredWidth() / VISIBLE_COLUMNS;
        if (viewType == 0) {
            view.setPadding(padding, 0, 0, 0);
        } else if (viewType == 2) {
            view.setPadding(0, 0, padding, 0);
        }
        view.setMinimumWidth(itemWidth);
    }

    /**
     * Returns false with no alerts, a null item time or a null end time. With a begin time, it
     * returns true if the item starts inside [begin, end], or if the next start is inside (begin,
     * end], or if the whole alert fits inside [item, next]. A next time of -1 counts as absent.
     * Example: item 10:00, next 11:00 and alert 10:20 to 10:40 matches only the third test. With
     * no begin time, any item at or before the end matches.
     */
    boolean hasAlert(final Long itemTime, final HomeScreenAlerts homeScreenAlerts, final Long nextItemTime) {
        boolean hasAlert = false;
        final Long alertBeginTime = homeScreenAlerts.getEffectiveTime();
        final Long alertEndTime = homeScreenAlerts.getEndTime();
        if (homeScreenAlerts.hasAlerts() && itemTime != null && alertEndTime != null) {
            if (alertBeginTime != null) {
                if (itemTime >= alertBeginTime && itemTime <= alertEndTime) {
                    hasAlert = true;
                } else if (nextItemTime != null && nextItemTime != -1 && (nextItemTime > alertBeginTime && nextItemTime <= alertEndTime)) {
                    hasAlert = true;
                } else if (nextItemTime != null && nextItemTime != -1 && (alertEndTime >= itemTime && alertBeginTime >= itemTime && alertBeginTime <= nextItemTime && alertEndTime <= nextItemTime)) {
                    hasAlert = true;
                }
            } else if (itemTime <= alertEndTime) {
                hasAlert = true;
            }
        }
        return hasAlert;
    }

    abstract class ForecastViewHolder extends RecyclerView.ViewHolder {
        ForecastViewHolder(final View view) {
            super(view);
        }

        /**
         * nextPositionTime is null when the caller has no following item, or does not track one.
         */
        abstract void updateContents(final T forecastItem, final HomeScreenAlerts homeScreenAlerts, final Long nextPositionTime);
    }

}
