/*
 * Shows the tablet daily forecast in a RecyclerView, laid out vertically in portrait and
 * horizontally otherwise, over a blurred background. onCreate builds the list without data and
 * reads the position extra from the launch intent. Forecast data arrives through the onReceiveData
 * bus subscriber, which hands it to setData on the UI thread to rebuild the adapter and scroll to
 * that position. A location URI in a view intent is added as a location, and location-change
 * events resend the page beacon.
 */
package com.weather.Weather.tablet;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.tablet.app.TabletBackgroundManager;
import com.weather.Weather.tablet.app.TabletBaseActivity;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.locations.LocationUtils;
import com.weather.commons.ui.BackgroundSetter;
import com.weather.dal2.locations.LocationChange;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class TabletDailyForecastActivity extends TabletBaseActivity {
    private static final String TAG = TabletDailyForecastActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private DailyRecyclerAdapter adapter;
    private List<DailyWeather> forecast;
    private LinearLayoutManager layoutManager;
    private int orientation;
    private int position;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tablet_forecast_daily_layout);

        View content = findViewById(R.id.tablet_forecast_daily_layout);
        // The extra indexes the full daily list while the adapter shows entries from index 2 on
        // (see setData), so 2 is subtracted. For example, an extra of 5 scrolls to row 3, which is
        // daily entry 5; a missing extra gives -2.
        this.position =  getIntent().getIntExtra("position", 0) - 2;

        this.recyclerView = (RecyclerView) findViewById(R.id.tablet_forecast_daily_list);
        this.forecast = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(this);
        this.adapter = new DailyRecyclerAdapter(this, this.orientation, null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        orientation = getResources().getConfiguration().orientation;
        // Portrait stacks the days vertically; any other orientation scrolls them horizontally.
        // setData passes this value to each new adapter.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        else {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        getActionBar().setDisplayHomeAsUpEnabled(true);


        initAd(content, "weather.detail");

        // The beacon is sent only on a fresh start; a recreated page records its orientation
        // instead.
        if(savedInstanceState == null){
            sendDisplayPageBeacon();
        }else{
            // recreated page: record the current orientation
            int orient = this.getResources().getConfiguration().orientation;
            FlagshipApplication.compareAndSetOrientation(orient);
        }

        // Falls back to a fixed drawable when the background manager has no blurred image.
        final Drawable blurredBackground = TabletBackgroundManager.getBlurredBackground();
        if (blurredBackground != null) {
            BackgroundSetter.backgroundInterface.setBackground(content, blurredBackground);
        } else {
            content.setBackgroundResource(R.drawable.startup_blur);
        }

        final Intent intent = getIntent();
        if(intent != null){
            // A view intent carrying a location URI adds that location.
            final Uri intentUri = LocationUtils.getViewIntentUri(intent);
            if(intentUri != null){
                LocationUtils.addLocationFromUri(intentUri);
            }
        }
    }

    /**
     * Bus events may arrive off the main thread, so the adapter swap is posted to the UI thread;
     * null facades are ignored.
     */
    @Subscribe
    public void onReceiveData(@Nullable final DailyWeatherFacade dwf){
        if(dwf != null){
            try{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(dwf);
                    }
                });
            } catch (final Exception e){
                //do nothing
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar bar = this.getActionBar();
        if (bar != null) {
            // The action bar color is reapplied on every resume, as a fully opaque color.
            bar.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 21, 42, 83)));
        }
    }

    private void setData(@Nullable final DailyWeatherFacade dwf) {
        if(dwf != null){
            forecast.clear();
            // Keeps daily entries 2 through 9, eight days in all. The daily list needs at least
            // ten entries or subList throws IndexOutOfBoundsException. Clearing first stops
            // repeated updates from stacking.
            forecast.addAll(dwf.dailyWeatherList.subList(2,10));
            // Every update builds a new adapter instead of notifying the existing one, then
            // scrolls to the position computed in onCreate.
            adapter = new DailyRecyclerAdapter(this, orientation, forecast);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.scrollToPosition(position);
        }
    }

    @Subscribe
    public void onLocationChange(final LocationChange change){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendDisplayPageBeacon();
            }
        });
    }

    @Override
    public void sendDisplayPageBeacon() {
        super.sendDisplayPageBeacon();
    }
}
