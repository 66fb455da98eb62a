/*
 * Shows current conditions and the daily forecast for one location, either in a portrait list with
 * a header row or in a landscape grid, depending on which view the inflated layout contains. A
 * location change with the current or initial flag starts a combined weather request, and the
 * shared receiver hands a successful response to the list adapter on the UI thread. In portrait,
 * tapping an item opens an in-place hourly view and disables tabs, paging and the main layout; in
 * landscape, tapping starts a detail activity instead. A handler re-runs updateLastUpdateTime to
 * keep the "last updated" text current, and its pending messages are cleared in onPause. Ad
 * refreshes and page beacons depend on visibility and on a static flag, and the ad slot switches
 * once the hourly detail is showing.
 */
package com.weather.Weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.TabPageIndicator;
import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.dfpp.ads.AdCallData;
import com.weather.Weather.dfpp.ads.TwcAdView;
import com.weather.Weather.dfpp.ads.TwcCfgBeacons;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.Weather.util.LastUpdatedUtil;
import com.weather.util.ui.UIUtil;
import com.weather.Weather.view.ForecastListAdapter;
import com.weather.Weather.view.SwipingDisabledViewPager;
import com.weather.Weather.view.TutorialViewHelper;
import com.weather.dal.locations.LocationChange;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ExceptionUtil;
import com.weather.dal.weatherconnections.Refresh;

import java.util.EnumSet;
import java.util.Set;

/*
 * UpdateTimeableHandler manages a handler for updating the lastUpdateTime view
 * in this fragment.
 */
public class ForecastFragment extends BaseWeatherFragment implements UpdateTimeable {
    /**
     * Only these two weather types are requested, and the set is given to the receiver so each
     * combined response covers them.
     */
    private final static Set<WeatherType> weatherSet = EnumSet.of(WeatherType.CurrentConditions, WeatherType.DailyForecast);
    private static String TAG = "ForecastFragment";
    /**
     * One receiver is reused by every ComboWeatherConnection that onChange creates.
     */
    private final ForecastComboWeatherReceiver comboWeatherReceiver = new ForecastComboWeatherReceiver(weatherSet);

    /*
     * lastUpdatedView is often null. We're only interested in it when we've got a phone. We don't
     * care when there's a tablet involved. The flow of using this variable (for better or
     * for worse) is to make a test for null on it where it's used. That even includes setting
     * variables via this variable. It's null sometimes--and we know it.
     */
    private TextView lastUpdatedView;
    /**
     * Created in onCreateView and shared by whichever of the list or the grid the layout provides.
     */
    private ForecastListAdapter forecastListAdapter;
    /**
     * Non-null only when the layout has the portrait list; disableControlsOnMain and the hourly
     * display both use it.
     */
    private ListView portraitAdapterView = null;
    private RelativeLayout mainLayout = null;
    /**
     * Set to true by disableControlsOnMain once the hourly detail is shown, which switches
     * getSlotName to the detail slot; only setPortraitDetailed can clear it.
     */
    private boolean isPortraitDetailed = false;

    // controls whether or not we make ad calls on this fragment
    static boolean makeAdOrBeaconCalls = true;

    /**
     * Built in the constructor around this fragment so timed updates call back into this instance;
     * its messages are cleared in onPause.
     */
    private final UpdateTimeableHandler updateTimeableHandler;
    /**
     * Created lazily in portrait, either in onActivityCreated or on the first item click, then
     * reused, with updateLocation applied on location changes.
     */
    private HourlyForecast hourlyForecast;

    /**
     * The location is stored as a Serializable argument under "location", next to "fragmentName"
     * and "tabPosition", so the arguments survive the fragment being recreated.
     */
    public static ForecastFragment newInstance(TwcLocation location, int tabPosition) {
        ForecastFragment ff = new ForecastFragment();
        Bundle b = new Bundle();
        b.putSerializable("location", location);
        b.putString("fragmentName", "forecast fragment");
        b.putInt("tabPosition", tabPosition);
        ff.setArguments(b);
        return ff;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; the handler is built
     * here so it exists before any lifecycle callback runs.
     */
    public ForecastFragment() {
        super();
        updateTimeableHandler = new UpdateTimeableHandler(this);
    }

    /*
     * @see com.weather.Weather.activity.BaseWeatherFragment#updateOnVisible()
     */
    @Override
    public void updateOnVisible() {
        Log.i(TAG, "ads- updateOnVisible in " + getSlotName()
                + ", v?=" + isVisible()
                + ", tp=" + tabPosition
                + ", v2?=" + isActuallyVisible);
        // An ad is queued only when all four checks pass: resumed, ads allowed, visible to the
        // framework, and the fragment's own visibility flag; the slot name tells the detail view
        // from the 10-day view.
        if (isResumed && makeAdOrBeaconCalls && isVisible() && isActuallyVisible) {
            Log.i(TAG, "Ad call for fragment: " + fragmentName);
            TwcAdView.queueRefresh(this.getActivity(), new AdCallData(location, getSlotName()));
        }
    }

    @Override
    public void onChange(final LocationChange change)
    {
        super.onChange(change);
        Log.i(TAG, "ads- onChange in " + getSlotName()
                + ", v?=" + isVisible()
                + ", tp=" + tabPosition
                + ", v2?=" + isActuallyVisible
                + ", loc=" + location);
        // Only current or initial changes trigger a request; any other change is handled by the
        // superclass alone.
        if (change.getFlags().contains(LocationChange.Flags.CURRENT) || change.getFlags().contains(LocationChange.Flags.INITIAL)) {
            if (location == null) {
                Log.e(TAG, "ads- In ForecastFragment.onChange. Got location null. Investigate");
            } else {
                // request wx every time the current location changes
                Log.i(TAG, "ads- onChange request wx in " + getSlotName());
                // Each change gets a new connection, all delivering to the shared receiver, and
                // then an existing hourly view is pointed at the new location.
                ComboWeatherConnection comboWeatherConnection = new ComboWeatherConnection(comboWeatherReceiver);
                comboWeatherConnection.request(location, null, false);
                resetHourlyForecast();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "Oncreate of forecast fragment " + location);
        View v = inflater.inflate(R.layout.forecast_basic, container, false);

        // Exactly one of these lookups is expected to succeed; if the list is absent, the grid is
        // assumed to exist.
        portraitAdapterView = (ListView) v.findViewById(R.id.forecast_adapter_view);
        GridView landscapeAdapterView = (GridView) v.findViewById(R.id.forecast_adapter_view_landscape);

        forecastListAdapter = new ForecastListAdapter(getActivity().getApplicationContext());
        AbsListView adapterView = null;
        if (portraitAdapterView != null) {
            // The header takes position 0, so forecast items in the portrait list start at
            // position 1.
            portraitAdapterView.addHeaderView(inflater.inflate(R.layout.forecast_header, null));
            portraitAdapterView.setAdapter(forecastListAdapter);
            adapterView = portraitAdapterView;
        }
        else {
            landscapeAdapterView.setAdapter(forecastListAdapter);
            adapterView = landscapeAdapterView;

        }
        // The host activity must implement WeatherController, or this cast throws.
        final WeatherController wc = (WeatherController) getActivity();
        adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Orientation is read at click time, so the same listener serves both layouts.
                int orientation = ForecastFragment.this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    /* If HourlyForecast is already constructed then update the view; else construct a new one */
                    if (hourlyForecast == null) {
                        // The host must also be a SherlockFragmentActivity for this cast.
                        hourlyForecast = new HourlyForecast((SherlockFragmentActivity) getActivity(), location, ForecastFragment.this );
                    }
                    TwcAdView adView = (TwcAdView) ForecastFragment.this.getActivity().findViewById(R.id.banner_ad_view);

                    TutorialViewHelper.hideTutorialHintsInOptionsMenu(wc.getOverFlowMenu());

                    /* The portrait list starts with a header view, so today's items
                     * are at positions up to 2
                     * */
                    if (position > 2) {
                        hourlyForecast.displayHourlyForecast(position, location, portraitAdapterView, false, adView);
                    } else
                        hourlyForecast.displayHourlyForecast(position, location, portraitAdapterView, true, adView);

                    // Disabling the main controls also sets detail mode, so the following
                    // updateOnVisible requests an ad for the "weather.detail" slot.
                    disableControlsOnMain();
                    updateOnVisible();
                } else {
                    // launch an activity for user to interact with data.
                    Intent intent = new Intent(getActivity(), ForecastDetailActivity.class);
                    intent.putExtra("location", location);

                    /*
                     * also pass the hourly boolean and the position, so that the detail
                     * view will know what to display from its adapter
                     */
                    intent.putExtra("hourly", (position <= 1));
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        return v;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /*
     * @see
     * com.weather.Weather.activity.BaseWeatherFragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up in the activity's views rather than the fragment's, so it is null when the
        // activity layout lacks it, as on tablets.
        this.lastUpdatedView = (TextView) getActivity().findViewById(R.id.forecast_last_updated_time);
        /*
         * The following sets the refresh drawable on the last updated view
         */
        if (!UIUtil.isTablet(FlagshipApplication.getRootContext()) && this.lastUpdatedView != null) {
            final int refresh_bounds = (int) (getResources().getDimension(R.dimen.refresh_icon_bounds));
            final Drawable img = getResources().getDrawable(R.drawable.img_icon_refresh);
            img.setBounds(0, 0, refresh_bounds, refresh_bounds);
            lastUpdatedView.setCompoundDrawables(null, null, img, null);
        }
        int orientation = getResources().getConfiguration().orientation;

        /*
         * If the initial app mode is portrait this object is created here.
         *
         * If we are on landscape mode, then this object will be created when needed
         */
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The null check keeps an instance already made by an earlier item click.
            if (hourlyForecast == null) {
                hourlyForecast = new HourlyForecast((SherlockFragmentActivity) getActivity(),
                        location, ForecastFragment.this);
            }
        }
    }

    @Override
    protected String getSlotName()
    {
        // Ad slot used by updateOnVisible and logging: the detail slot once disableControlsOnMain
        // has run, otherwise the 10-day slot.
        return isPortraitDetailed ? "weather.detail" : "weather.10day";
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without the view there is nothing to update, so no timestamp is read.
        if (lastUpdatedView == null) {
            Log.e(TAG, "In ForecastFragment.onResume. Got lastUpdateView null. Investigate");
        }
        else {
            SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
            if (snapshot.hasLocations()) {
                // A fresh snapshot gives the current location's update time; updateLastUpdateTime
                // then shows it and schedules the next refresh.
                long lastUpdateTime = snapshot.getLastUpdatedTime(snapshot.getCurrentLocationIndex());
                lastUpdatedValue = lastUpdateTime;
                updateLastUpdateTime();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        // Pending time messages are removed before pausing so the text is not refreshed while the
        // fragment is in the background.
        updateTimeableHandler.clearTimeMessages();
        super.onPause();

    }

    @Override
    protected void updateTimeStamp(long timeStamp) {
        Log.i(TAG, "in updateTimeStamp with value: " + timeStamp);
        // The new timestamp replaces the stored one, and the text and refresh schedule are
        // recomputed from it.
        this.lastUpdatedValue = timeStamp;
        updateLastUpdateTime();
    }

    /*
     * updates the textView with the last time the current location's TWC data was updated.
     */
    @Override
    public void updateLastUpdateTime() {
        final Activity activity = getActivity();
        if (this.lastUpdatedView != null && activity != null) {
            // The string is built on the calling thread and only setText is posted with
            // runOnUiThread, so this can run off the UI thread.
            final String lastUpdatedString = LastUpdatedUtil.calculateLastUpdatedString(getActivity(), this.lastUpdatedValue);
            Log.i(TAG, "in updateLastUpdateTime before updating string with: " + lastUpdatedString);
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    lastUpdatedView.setText(lastUpdatedString);
                }
            });

            // A positive delay schedules the next call through the handler; zero or negative ends
            // the chain until something calls this again.
            long delayBeforeNextUpdate = LastUpdatedUtil.calculateDelayBeforeNextUpdate(this.lastUpdatedValue);
            if (delayBeforeNextUpdate > 0) {
                updateTimeableHandler.updateTimeDelayed(delayBeforeNextUpdate);
            }
        }
    }

    /**
     * Sends beacon for detail view and 10day view.
     */
    @Override
    protected void sendDisplayPageBeacon() {
        Log.d(TAG, "cfg- sendDisplayPageBeacon:forecastfragment");
        if (makeAdOrBeaconCalls) {
            // The detail beacon is sent only while an hourly view exists and reports itself
            // visible; otherwise the 10-day beacon is sent.
            if (hourlyForecast != null && hourlyForecast.isVisible())
                TwcCfgBeacons.sendBeacon(getActivity(), "display-page:weather:detail");
            else
                TwcCfgBeacons.sendBeacon(getActivity(), "display-page:weather:10day");
        } else {
            // The flag is restored here, so clearing it skips exactly one beacon.
            makeAdOrBeaconCalls = true;
        }
    }

    public HourlyForecast getHf() {
        return hourlyForecast;
    }

    public void setPortraitDetailed(boolean isPortraitDetailed) {
        this.isPortraitDetailed = isPortraitDetailed;
    }

    public void resetHourlyForecast() {
        // Does nothing before an hourly view exists; a later one is built with the current
        // location anyway.
        if (hourlyForecast != null) {
            hourlyForecast.updateLocation(location);
        }
    }


    public void disableControlsOnMain() {
        if (portraitAdapterView != null)
            portraitAdapterView.setEnabled(false);
        // The main layout and tab indicator are null-checked, but the pager is cast and used
        // directly, so the activity layout must contain a SwipingDisabledViewPager with this id.
        mainLayout = (RelativeLayout) getActivity().findViewById(R.id.mainLayout);
        if (mainLayout != null)
            mainLayout.setEnabled(false);
        TabPageIndicator tabIndicator = (TabPageIndicator) getActivity().findViewById(R.id.indicator);
        if (tabIndicator != null)
            tabIndicator.setEnabled(false);
        SwipingDisabledViewPager viewPager = (SwipingDisabledViewPager) getActivity().findViewById(R.id.pager);
        viewPager.setEnabled(false);
        viewPager.setPagingEnabled(false);
        // Switches the ad slot to the detail view for later ad calls.
        setPortraitDetailed(true);
    }

    /**
     * Receives results from the connections made in onChange and touches views only on the UI
     * thread.
     */
    private final class ForecastComboWeatherReceiver extends ComboWeatherReceiver {
        public ForecastComboWeatherReceiver(Set<WeatherType> weatherSet) {
            super(weatherSet);
        }

        @Override
        public void onFinished(final ComboWeatherResponse comboResponse) {
            Log.i(TAG, "ads- wx onFinished in " + getSlotName());
            // On error, only the first error is logged and the list keeps its previous data.
            if (!comboResponse.hasErrors()) {
                Activity activity = getActivity();
                // A null activity means the fragment is detached, and the response is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "ads- wx.run in " + getSlotName());
                            forecastListAdapter.dataUpdated(comboResponse);
                            if (lastUpdatedView != null) {
                                // The tap-to-refresh listener is attached only after a successful
                                // load, and a new listener replaces the old one on each response.
                                lastUpdatedView.setOnClickListener(new LastUpdateListener());
                            }
                        }
                    });
                }
            } else
                ExceptionUtil.logExceptionError(TAG, "onFinished(): ", comboResponse.getFirstError());
        }
    }

    /**
     * Static, so it holds no reference to the fragment; each tap refreshes the snapshot's current
     * location and does nothing when there are no saved locations.
     */
    static class LastUpdateListener implements View.OnClickListener {
        public LastUpdateListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            Log.i(TAG, "in lastUpdatedView.onClick");
            SavedLocationsSnapshot snapshot = SavedLocations.get().createSnapshot();
            if (snapshot.hasLocations()) {
                Refresh.get().refreshLocation(snapshot.getCurrentLocation());
            }
        }
    }
}
