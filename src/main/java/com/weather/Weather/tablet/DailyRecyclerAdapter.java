package com.weather.Weather.tablet;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.commons.facade.DailyWeather;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The days of the tablet's daily forecast screen: a row each in portrait (the list runs down), a
 * column each otherwise (the list runs across).
 */
public class DailyRecyclerAdapter extends RecyclerView.Adapter<DailyRecyclerAdapter.DayViewHolder> {

    private final LayoutInflater inflater;
    private final int orientation;
    private final List<DailyWeather> days;

    public DailyRecyclerAdapter(Context context, int orientation, @Nullable List<DailyWeather> days) {
        this.inflater = LayoutInflater.from(context);
        this.orientation = orientation;
        this.days = days == null ? Collections.<DailyWeather>emptyList() : days;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tablet_forecast_daily_item, parent, false);
        view.getLayoutParams().width = orientation == Configuration.ORIENTATION_PORTRAIT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        DailyWeather day = days.get(position);
        holder.day.setText(day.formatDay());
        holder.temperatures.setText(formatTemperature(day.getHighTemperature()) + " / "
                + formatTemperature(day.getLowTemperature()));
        Integer precipitation = day.getPrecipitationInt();
        holder.precipitation.setText(precipitation == null ? "" : precipitation + "%");
        holder.narrative.setText(day.getNarrative() == null ? "" : day.getNarrative());
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    private static String formatTemperature(@Nullable Integer temperature) {
        return temperature == null ? "--" : temperature + "\u00B0";
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView temperatures;
        final TextView precipitation;
        final TextView narrative;

        DayViewHolder(View view) {
            super(view);
            day = (TextView) view.findViewById(R.id.tablet_daily_day);
            temperatures = (TextView) view.findViewById(R.id.tablet_daily_temperatures);
            precipitation = (TextView) view.findViewById(R.id.tablet_daily_precipitation);
            narrative = (TextView) view.findViewById(R.id.tablet_daily_narrative);
        }
    }
}
