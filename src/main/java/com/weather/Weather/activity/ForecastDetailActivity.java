package com.weather.Weather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.view.DayNightListAdapter;
import com.weather.Weather.view.ForecastDetailListAdapter;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ExceptionUtil;

import java.util.EnumSet;

/**
 * The forecast detail of a day tapped in the landscape forecast list (the portrait list opens
 * {@link HourlyForecast}'s panel instead): the 48-hour list for today and tomorrow ("hourly"), the
 * day and night narratives for later days. Extras: "location" (TwcLocation), "hourly" (boolean),
 * "position" (the tapped row: 0 today, 1 tomorrow, ...).
 */
public class ForecastDetailActivity extends Activity {
    private static final String TAG = "ForecastDetailActivity";

    private ListView listView;
    private ForecastDetailListAdapter hourlyAdapter;
    private DayNightListAdapter dayNightAdapter;
    private boolean hourly;
    private int position;
    private boolean selectionDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forecast_detail);
        findViewById(R.id.forecast_detail_hourly_header).setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.forecast_detail_adapter_view);
        hourly = getIntent().getBooleanExtra("hourly", true);
        position = getIntent().getIntExtra("position", 0);
        TwcLocation location = (TwcLocation) getIntent().getSerializableExtra("location");
        if (hourly) {
            hourlyAdapter = new ForecastDetailListAdapter(this);
            listView.setAdapter(hourlyAdapter);
        } else {
            dayNightAdapter = new DayNightListAdapter(this);
            listView.setAdapter(dayNightAdapter);
        }
        if (location != null) {
            new ComboWeatherConnection(new DetailReceiver()).request(location, null, false);
        }
    }

    /**
     * The row to show first: the first hour for today, the first hour after the coming night for
     * tomorrow, the day's row in the day/night list.
     */
    private int getInitialSelection() {
        if (!hourly) {
            return Math.max(0, position - DayNightListAdapter.FIRST_DAY);
        }
        boolean[] nightTimes = hourlyAdapter.getNightTimes();
        if (position == 0 || nightTimes == null) {
            return 0;
        }
        boolean foundNight = false;
        for (int i = 0; i < nightTimes.length; i++) {
            foundNight |= nightTimes[i];
            if (foundNight && !nightTimes[i]) {
                return i;
            }
        }
        return 0;
    }

    private final class DetailReceiver extends ComboWeatherReceiver {
        DetailReceiver() {
            super(EnumSet.of(WeatherType.DailyForecast, WeatherType.HourlyForecast));
        }

        @Override
        public void onFinished(final ComboWeatherResponse response) {
            if (response.hasErrors()) {
                ExceptionUtil.logExceptionError(TAG, "onFinished(): ", response.getFirstError());
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (hourly) {
                        hourlyAdapter.dataUpdated(response);
                    } else {
                        dayNightAdapter.dataUpdated(response);
                    }
                    if (!selectionDone) {
                        selectionDone = true;
                        listView.setSelection(getInitialSelection());
                    }
                }
            });
        }
    }
}
