/*
 * Shows the Now tab for one location and keeps its last-updated label ticking. A location change
 * flagged CURRENT or INITIAL starts a combined weather request whose single shared receiver, on
 * completion, feeds the expanded now view, sets up the refresh icon and tap-to-refresh, shows or
 * hides the severe alert icon and the scrolling red alert text, and picks a background from the
 * current conditions icon. The last-updated label is looked up in onActivityCreated, sized in
 * onStart and read from the saved-locations snapshot in onResume. Its text is then redrawn by
 * updateLastUpdateTime, which reschedules itself through the handler until onPause clears pending
 * messages.
 */
package com.weather.Weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.dfpp.ads.AdCallData;
import com.weather.Weather.dfpp.ads.TwcAdView;
import com.weather.Weather.dfpp.ads.TwcCfgBeacons;
import com.weather.util.prefs.TwcPrefs;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.Weather.tablet.SevereWeatherAlertActivity;
import com.weather.Weather.util.LastUpdatedUtil;
import com.weather.util.ui.UIUtil;
import com.weather.Weather.view.ExpandedNowView;
import com.weather.Weather.view.TutorialViewHelper;
import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.WeatherAlerts;
import com.weather.dal.locations.LocationChange;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ExceptionUtil;
import com.weather.dal.weatherconnections.Refresh;

import java.util.EnumSet;
import java.util.Set;

public final class NowFragment extends AbstractSponsoredFragment implements UpdateTimeable {

    private static final String TAG = "NowFragment";
    /**
     * Weather types handed to the receiver's constructor; of these, onFinished reads only
     * CurrentConditions and WeatherAlerts from the response.
     */
    private static final Set<WeatherType> weatherSet = EnumSet.of(
            WeatherType.CurrentConditions,
            WeatherType.DailyForecast,
            WeatherType.SunriseSunset,
            WeatherType.WeatherAlerts,
            WeatherType.Wwir
    );
    /**
     * One receiver instance serves every request onChange makes, so responses for successive
     * location changes all arrive in the same onFinished.
     */
    private final NowComboWeatherReceiver comboWeatherReceiver = new NowComboWeatherReceiver(weatherSet);
    /**
     * Posts delayed calls back into this fragment's updateLastUpdateTime; onPause clears them so
     * the label stops refreshing while the fragment is paused.
     */
    private final UpdateTimeableHandler updateTimeableHandler = new UpdateTimeableHandler(this);

    // shows the last time the now screen was refreshed
    private TextView lastUpdatedView;

    /**
     * Fragment arguments are kept by the framework when it re-creates the fragment, so the
     * location, the fixed fragment name and the tab position survive recreation under these keys.
     */
    public static NowFragment newInstance(TwcLocation location, int tabPosition) {
        final NowFragment frag = new NowFragment();
        final Bundle args = new Bundle();
        args.putSerializable("location", location);
        args.putString("fragmentName", "now fragment");
        args.putInt("tabPosition" , tabPosition);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "OnCreateView of now fragment" + location);
        View v = inflater.inflate(R.layout.now_basic, container, false);
        firstTimeOverride = true;

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found in the activity's layout rather than this fragment's own view, so it stays null if
        // the host layout has no such id; onResume and updateLastUpdateTime check for that.
        lastUpdatedView = (TextView) getActivity().findViewById(R.id.last_updated_time);
    }

    @Override
    public void onPause() {
        // Clearing before super keeps a queued tick from redrawing the label after the pause;
        // onResume restarts the cycle.
        updateTimeableHandler.clearTimeMessages();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "ads- onStart");
        final Activity parent = getActivity();
        final RelativeLayout mainLayout = (RelativeLayout) parent.findViewById(R.id.mainLayout);
        // The cast requires the host activity to be a SherlockFragmentActivity and throws
        // ClassCastException otherwise.
        SherlockFragmentActivity sfa = ((SherlockFragmentActivity) getActivity());
        sfa.getSupportActionBar();
        // Shows the Now tutorial overlay over the main layout, keyed by the TUTORIAL_NOW
        // preference so it appears on first use.
        TutorialViewHelper.displayTutorialOnFirstUse(parent, mainLayout, TwcPrefs.Keys.TUTORIAL_NOW);
        setLastUpdatedViewWidth();
    }

    /**
     * Gives the label the screen width minus the clickable region's width: on a 1080 px wide
     * screen with a 300 px region the label gets 780 px.
     */
    private void setLastUpdatedViewWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int clickableRegionWidth = getResources().getDimensionPixelOffset(R.dimen.clickable_region_width);
        int lastUpdatedWidth = dm.widthPixels - clickableRegionWidth;
        lastUpdatedView.setWidth(lastUpdatedWidth);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "ads- onResume");
        if (lastUpdatedView == null) {
            Log.e(TAG, "In NowFragment.onResume. Got lastUpdateView null. Investigate");
        } else {
            // Takes the time of the snapshot's current location, not of this fragment's own
            // location; with no saved locations the label is left as it was and no tick is
            // scheduled.
            SavedLocationsSnapshot savedLocations = SavedLocations.get().createSnapshot();
            if (savedLocations.hasLocations()) {
                lastUpdatedValue = savedLocations.getLastUpdatedTime(savedLocations.getCurrentLocationIndex());
                updateLastUpdateTime();
            }
        }
    }

    private final void severeWeather() {
        // The alerts page (tablet.SevereWeatherAlertActivity, the one the tree has) takes the data
        // layer's SavedLocation of this fragment's location.
        Intent intentSW;
        intentSW = SevereWeatherAlertActivity.getIntent(getActivity(), SavedLocations.get().getSavedLocation(location));
        startActivity(intentSW);
    }

    @Override
    public void onChange(LocationChange change) {
        super.onChange(change);
        Log.i(TAG, "ads- onChange in " + getSlotName()
                + ", v?=" + isVisible() + ", tp=" + tabPosition
                + ", v2?=" + isActuallyVisible + ", loc=" + location);

        // Only CURRENT or INITIAL changes fetch weather here; every other change is left to the
        // superclass handling above.
        if ( change.getFlags().contains(LocationChange.Flags.CURRENT) || change.getFlags().contains(LocationChange.Flags.INITIAL)) {
            if (location == null) {
                Log.e(TAG, "ads- In NowFragment.onChange. Got location null. Investigate");
            } else {
                Log.i(TAG, "ads- onChange request wx in " + getSlotName());
                // A fresh connection is built per change but reports to the shared receiver.
                final ComboWeatherConnection client = new ComboWeatherConnection(comboWeatherReceiver);
                client.request(location, null, false);
            }
        }
    }

    @Override
    protected String getSlotName() {
        return "weather.now";
    }

    @Override
    protected String getLabel() {
        return "NowFragment";
    }

    @Override
    protected View getAdClickableArea() {
        return getView().findViewById(R.id.clickable_region);
    }

    /**
     * Stores the new time and redraws the label at once, which also schedules the next tick.
     */
    @Override
    protected void updateTimeStamp(long time) {
        Log.i(TAG, "in updateTimeStamp with value: " + time);
        lastUpdatedValue = time;
        updateLastUpdateTime();
    }

    @Override
    public void updateLastUpdateTime() {
        // Does nothing, and so ends the tick chain, when the label or the activity is missing.
        Activity activity = getActivity();

        if (lastUpdatedView != null && activity != null) {
            // calculate time of last 'refresh'
            final String lastUpdatedString = LastUpdatedUtil.calculateLastUpdatedString(getActivity(), lastUpdatedValue);
            Log.i(TAG, "in updateLastUpdateTime before updating string with: " + lastUpdatedString);

            // Posted to the UI thread because this method is reached from the handler, the
            // lifecycle and the weather receiver, not only from the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lastUpdatedView.setText(lastUpdatedString);
                }
            });

            // A delay of zero or less schedules no further tick, so the label keeps its last text
            // until something calls this again.
            long delay = LastUpdatedUtil.calculateDelayBeforeNextUpdate(lastUpdatedValue);
            if (delay > 0) {
                updateTimeableHandler.updateTimeDelayed(delay);
            }
        }
    }

    @Override
    public void updateOnVisible() {
        Log.i(TAG, "ads- updateOnVisible in " + getSlotName()
                + ", v?=" + isVisible() + ", tp=" + tabPosition
                + ", v2?=" + isActuallyVisible);
        // Proceeds only while resumed and visible both by the fragment's own check and by the
        // inherited flag; otherwise no view is closed and no ad is queued.
        if(!isResumed || !isActuallyVisible || !isVisible() || !isActuallyVisible ) {
            return;
        }
        // Collapses the expanded now panel each time the tab becomes visible, before the ad
        // request.
        ExpandedNowView expandedNowView = (ExpandedNowView)getActivity().findViewById(R.id.expand_view);
        expandedNowView.closeNowView(getActivity());
        Log.i(TAG, "Ad call for fragment: " + fragmentName + ", isFullscreenAd=" + isFullscreenAd());
        // A fullscreen ad hides the banner first, then the ad refresh for this slot and location
        // is queued.
        if (isFullscreenAd()) {
            showBanner(false);
        }
        TwcAdView.queueRefresh(getActivity(), new AdCallData(location, getSlotName()));
    }

    @Override
    protected void sendDisplayPageBeacon() {
        Log.d(TAG, "cfg- sendDisplayPageBeacon:nowfragment");
        TwcCfgBeacons.sendBeacon(getActivity(), "display-page:now");
    }

    /**
     * Because getActivity and isResumed can change between steps, onFinished re-checks both before
     * each UI step and quits silently when the fragment is detached or not resumed.
     */
    private final class NowComboWeatherReceiver extends ComboWeatherReceiver {

        public NowComboWeatherReceiver(Set<WeatherType> weatherTypes) {
            super(weatherTypes);
        }

        @Override
        public void onFinished(final ComboWeatherResponse dalResponse) {
            Log.i(TAG, "ads- wx onFinished in " + getSlotName());
            Log.i("twctimer", "NowFragment.wx.onFinished timer finished");
            Activity activity = getActivity();
            if (activity == null || !isResumed) {
                return;
            }

            // dataUpdated runs on the thread that delivered the response, before any of the posted
            // runnables.
            final ExpandedNowView expandedNowView = (ExpandedNowView)activity.findViewById(R.id.expand_view);
            expandedNowView.dataUpdated(dalResponse);

            activity = getActivity();
            if (activity == null || !isResumed) {
                return;
            }
            activity.runOnUiThread(new Runnable() {

                public void run() {
                    // Phones only: the refresh icon is drawn square, bounds by bounds pixels, at
                    // the label's start; tablets get no icon but still get the click listener.
                    if (!UIUtil.isTablet(FlagshipApplication.getRootContext())) {

                        try {
                            Drawable img = getResources().getDrawable(R.drawable.img_icon_refresh);
                            int bounds = (int)getResources().getDimension(R.dimen.refresh_icon_bounds);
                            img.setBounds(0, 0, bounds, bounds);
                            lastUpdatedView.setCompoundDrawables(img, null, null, null);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            return;
                        }
                    }
                    // Tapping the label asks the refresh service to reload this fragment's
                    // location.
                    lastUpdatedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "in lastUpdatedView.onClick");
                            Refresh.get().refreshLocation(location);
                        }
                    });
                }
            });
            activity = getActivity();
            if (activity == null || !isResumed) {
                return;
            }
            
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // This runnable executes later on the UI thread, so the activity and resumed
                    // state are checked again here.
                    Activity activity = getActivity();
                    if (activity == null || !isResumed) {
                        return;
                    }
                    RelativeLayout nowFrame = (RelativeLayout) activity.findViewById(R.id.now_frame);
                    final ImageView weatherAlertImage = (ImageView) nowFrame.findViewById(R.id.severeimage);
                    // Without the alert icon view nothing below runs: neither click listener is
                    // set and the alert text keeps its previous visibility.
                    if (weatherAlertImage == null) {
                        Log.e(TAG, "Got null weatherAlertIcon in NowFragment run");
                        return;
                    }
                    final TextView redAlertText = (TextView) nowFrame.findViewById(R.id.red_alert);
                    // The text and the icon open the same severe alert page and differ only in the
                    // beacon they send.
                    redAlertText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TwcCfgBeacons.sendBeacon(FlagshipApplication.getRootContext(), "tab-selected:severe");
                            severeWeather();
                        }
                    });
                    weatherAlertImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TwcCfgBeacons.sendBeacon(FlagshipApplication.getRootContext(), "tap-to-severe-alert");
                            severeWeather();
                        }
                    });
                    
                    // set the visibility of the weather alert icon and the red alert text
                    if (dalResponse.hasResponse(WeatherType.WeatherAlerts)) {
                        final WeatherAlerts result = (WeatherAlerts) dalResponse.getResponse(WeatherType.WeatherAlerts);
                        Log.i(TAG, "result size:"+ result.size());
                        // An empty alert list hides both the icon and the text.
                        if (result.size() == 0) {
                            weatherAlertImage.setVisibility(View.GONE);
                            redAlertText.setVisibility(View.GONE);
                        } else {
                            // Only a lowest severity of 2 or 3 shows the icon, selecting that
                            // level in the level-list drawable held as layer 0 of the icon's layer
                            // drawable; any other value hides the icon while the text is still
                            // handled below.
                            int sServerity = result.getLowestSeverity();
                            if (sServerity == 3 || sServerity == 2) {
                                Log.i(TAG, "severity-------"+sServerity);
                                weatherAlertImage.setVisibility(View.VISIBLE);
                                LevelListDrawable llSevere = (LevelListDrawable)((LayerDrawable)weatherAlertImage.getDrawable()).getDrawable(0);
                                llSevere.setLevel(sServerity);
                             } else {
                                 weatherAlertImage.setVisibility(View.GONE);
                             }
                            String redAlert = result.getRedAlertString();
                            // An empty red alert string hides the text even when alerts exist.
                            int length = redAlert.length();
                            if(length > 0) {
                                redAlertText.setVisibility(View.VISIBLE);
                                // Selected state is what lets a marquee-ellipsized TextView
                                // scroll.
                                redAlertText.setSelected(true);
                                redAlertText.setTextColor(Color.WHITE);
                                activity = getActivity();
                                if(activity == null){
                                    return;
                                }
                                // Shorter strings are repeated more often, joined by five spaces,
                                // to fill the scrolling line. Tablet: under 10 chars six copies,
                                // under 50 four, under 100 three, under 200 two, else one. A
                                // 40-char alert gives four copies there, 4×40 + 3×5 = 175 chars.
                                if (UIUtil.isTablet(activity)) {
                                     if(length < 10.0) {
                                         redAlertText.setText(redAlert+ "     "+redAlert+ "     "+ redAlert+ "     "+redAlert+ "     "+redAlert+ "     "+redAlert);
                                     } else  if (length < 50.0) {
                                         redAlertText.setText(redAlert + "     "+redAlert+ "     "+redAlert+ "     "+redAlert);
                                     } else if (length < 100.0) {
                                         redAlertText.setText(redAlert + "     "+redAlert+ "     "+redAlert);
                                     } else if (length < 200.0) {
                                         redAlertText.setText(redAlert + "     " + redAlert);
                                     } else {
                                         redAlertText.setText(redAlert);
                                     }
                                } else if(length < 30.0) {
                                    redAlertText.setText(redAlert+ "     "+redAlert+ "     "+ redAlert+ "     "+redAlert);
                                } else if (length < 50.0) {
                                    redAlertText.setText(redAlert + "     "+redAlert+ "     "+redAlert);
                                } else if (length < 80.0) {
                                    redAlertText.setText(redAlert + "     " + redAlert);
                                } else {
                                    redAlertText.setText(redAlert);
                                }
                            } else {
                                redAlertText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A failed alert lookup logs the response's error and hides both alert
                        // views.
                        ExceptionUtil.logExceptionWarning(TAG, "onFinished(): ", dalResponse.getError(WeatherType.WeatherAlerts));
                        weatherAlertImage.setVisibility(View.GONE);
                        redAlertText.setVisibility(View.GONE);
                    }
                }
            });
            // This step runs on the delivering thread right after the runnables are posted, so it
            // does not wait for them to execute; the icon is formatted with 44 and its ad string
            // drives the background guess.
            if (dalResponse.hasResponse(WeatherType.CurrentConditions)) {
                final CurrentConditions result = (CurrentConditions) dalResponse.getResponse(WeatherType.CurrentConditions);
                final String cnd = result.getWxIcon().getFormatted(44).getAdString();
                Log.i(TAG, "ads- wx.run slot=" + getSlotName() + ", cnd=" + cnd);
                guessBackground(false, cnd, "NF.cwr.onFinished");
            } else {
                // Without current conditions only a warning is logged and the background is left
                // unchanged.
                ExceptionUtil.logExceptionWarning(TAG, "onFinished(): ", dalResponse.getError(WeatherType.CurrentConditions));
            }
        }
    }
}
